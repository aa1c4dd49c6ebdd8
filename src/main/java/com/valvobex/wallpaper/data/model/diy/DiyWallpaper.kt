/*
 * Base DIY wallpaper record holding a numeric type, a creation time and an image URL, usable as a
 * feed item and passed between Android components as a Parcelable. CREATOR rebuilds instances
 * through the Parcel constructor, which reads what writeToParcel wrote.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.FeedItem

open class DiyWallpaper(
    val type: Int = 0
) : FeedItem, Parcelable {

    var diyTime: Long = 0

    var imgUrl: String? = ""

    /**
     * Reads type, diyTime and imgUrl in the exact order writeToParcel writes them; reordering
     * either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        diyTime = parcel.readLong()
        imgUrl = parcel.readString()
    }

    override fun toString(): String {
        return "DiyWallpaper(type=$type, diyTime=$diyTime, imgUrl=$imgUrl)"
    }

    open fun clone(): DiyWallpaper {
        return DiyWallpaper(type).apply {
            imgUrl = this@DiyWallpaper.imgUrl
            diyTime = this@DiyWallpaper.diyTime
        }
    }

    open fun isEmpty(): Boolean {
        return imgUrl.isNullOrEmpty()
    }

    open fun clear() {
        // Only imgUrl is reset; type and diyTime keep their values, so the base isEmpty returns
        // true afterwards.
        this.imgUrl = ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(diyTime)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyWallpaper) return false

        if (type != other.type) return false
        if (diyTime != other.diyTime) return false
        if (imgUrl != other.imgUrl) return false

        return true
    }

    /**
     * Combines type, time and URL with the usual 31 multiplier, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + diyTime.hashCode()
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<DiyWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyWallpaper {
            return DiyWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<DiyWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
