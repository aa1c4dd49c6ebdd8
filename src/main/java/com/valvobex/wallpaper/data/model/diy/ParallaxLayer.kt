/*
 * One parallax layer: a stacking index, an image URL and a ParallaxPower holding its X and Y
 * strengths. The power is nested, so cloning, equality, hashing and parcelling all delegate to
 * ParallaxPower, and toLayer converts the whole layer to the parallax3d library's Layer.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.kk.parallax3d.model.Layer

class ParallaxLayer() : Parcelable {
    var index = 0
    var url = ""
    var power = emptyParallaxPower()


    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        url = parcel.readString() ?: ""
        // readParcelable needs ParallaxPower's class loader to resolve the class that
        // writeParcelable stored; a null result falls back to emptyParallaxPower() so power is
        // never null.
        power = parcel.readParcelable(ParallaxPower::class.java.classLoader)
            ?: emptyParallaxPower()
    }

    fun clone(): ParallaxLayer {
        return ParallaxLayer().apply {
            index = this@ParallaxLayer.index
            url = this@ParallaxLayer.url
            // Power is cloned too, so changing the copy's strengths leaves this layer unchanged.
            power = this@ParallaxLayer.power.clone()
        }
    }

    fun toLayer(): Layer {
        return Layer(index, url, power.toPower(), null)
    }

    override fun toString(): String {
        return "ParallaxLayer(index=$index, url=$url, power=$power)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxLayer) return false

        if (index != other.index) return false
        if (url != other.url) return false
        if (power != other.power) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + url.hashCode()
        result = 31 * result + power.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(url)
        // Written last, after index and url, matching the read order in the Parcel constructor.
        parcel.writeParcelable(power, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxLayer> {
        override fun createFromParcel(parcel: Parcel): ParallaxLayer {
            return ParallaxLayer(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxLayer?> {
            return arrayOfNulls(size)
        }
    }
}
