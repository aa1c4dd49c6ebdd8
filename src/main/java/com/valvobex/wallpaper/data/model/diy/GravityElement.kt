/*
 * One body for a gravity wallpaper, described by image URL, density and shape code. It can be
 * copied, compared by value, sent through a Parcel and turned into a jbox2d Element for the
 * physics side.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.jbox2d.Element

class GravityElement() : Parcelable {
    var url = ""
    var density = 0f
    var shape = 0


    constructor(parcel: Parcel) : this() {
        // A null string from the Parcel becomes empty so url stays non-null; fields are read in
        // writeToParcel order: url, density, shape.
        url = parcel.readString() ?: ""
        density = parcel.readFloat()
        shape = parcel.readInt()
    }

    fun clone(): GravityElement {
        return GravityElement().apply {
            url = this@GravityElement.url
            density = this@GravityElement.density
            shape = this@GravityElement.shape
        }
    }

    fun toElement(): Element {
        // Arguments are positional, so they depend on Element's parameter order.
        return Element(url, density, shape)
    }

    override fun toString(): String {
        return "GravityElement(url=$url, density=$density, shape=$shape)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GravityElement) return false

        if (url != other.url) return false
        if (density != other.density) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash mixes the same three fields equals checks, so equal elements hash alike.
        var result = url.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + shape
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeFloat(density)
        parcel.writeInt(shape)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GravityElement> {
        override fun createFromParcel(parcel: Parcel): GravityElement {
            return GravityElement(parcel)
        }

        override fun newArray(size: Int): Array<GravityElement?> {
            return arrayOfNulls(size)
        }
    }
}
