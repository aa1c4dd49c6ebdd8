/*
 * Lucky is one prize slot of a lucky draw. It has a type, a title, an optional value and
 * probability, and a mutable state, and it can be passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package com.valvobex.wallpaper.data.model.coin

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class Lucky(
    val type: Int,
    val title: String?,
    val value: Int? = null,
    val probability: Double? = 0.0
) : Parcelable {

    @LuckyState
    var state: Int = 0

    /**
     * The nullable value and probability go through readValue and writeValue so that a null
     * survives the round trip. The state is read last because writeToParcel writes it last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double
    ) {
        state = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeValue(value)
        parcel.writeValue(probability)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lucky> {
        override fun createFromParcel(parcel: Parcel): Lucky {
            return Lucky(parcel)
        }

        override fun newArray(size: Int): Array<Lucky?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Lucky(type=$type, title=$title, value=$value, probability=$probability, " +
                "state=$state)"
    }
}
