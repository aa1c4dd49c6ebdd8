/*
 * A Parcelable holder for a version code, an update time and a nullable list of DiyWallpaper
 * resources. The parcel constructor rebuilds an instance from data written by writeToParcel,
 * reading the fields in the same order: int, then long, then typed list.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

class DiyConfig() : Parcelable {
    var versionCode: Int = 1
    var updateTime: Long = 0L
    var resources: List<DiyWallpaper>? = null

    /**
     * The read order must match writeToParcel exactly; changing one side alone shifts and misreads
     * every later field.
     */
    constructor(parcel: Parcel) : this() {
        versionCode = parcel.readInt()
        updateTime = parcel.readLong()
        resources = parcel.createTypedArrayList(DiyWallpaper)
    }

    override fun toString(): String {
        return "DiyConfig(versionCode=$versionCode, updateTime=$updateTime, resources=$resources)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(versionCode)
        parcel.writeLong(updateTime)
        parcel.writeTypedList(resources)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyConfig> {
        override fun createFromParcel(parcel: Parcel): DiyConfig {
            return DiyConfig(parcel)
        }

        override fun newArray(size: Int): Array<DiyConfig?> {
            return arrayOfNulls(size)
        }
    }
}
