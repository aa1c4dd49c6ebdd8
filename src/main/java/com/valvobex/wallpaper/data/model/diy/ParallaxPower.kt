/*
 * X and Y strength pair for a parallax layer, copied, compared and parcelled as two floats and
 * converted to the parallax3d Power by toPower.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.kk.parallax3d.model.Power

class ParallaxPower() : Parcelable {
    var powerX = 0f
    var powerY = 0f


    constructor(parcel: Parcel) : this() {
        powerX = parcel.readFloat()
        // powerX must be read first, matching writeToParcel.
        powerY = parcel.readFloat()
    }

    fun clone(): ParallaxPower {
        return ParallaxPower().apply {
            powerX = this@ParallaxPower.powerX
            powerY = this@ParallaxPower.powerY
        }
    }

    fun toPower(): Power {
        return Power(powerX, powerY)
    }

    override fun toString(): String {
        return "ParallaxPower(powerX=$powerX, powerY=$powerY)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxPower) return false

        // Float fields compare by value, so two powers built separately with the same numbers are
        // equal, and ParallaxLayer.equals treats their layers as equal when index and url also
        // match.
        if (powerX != other.powerX) return false
        if (powerY != other.powerY) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both floats' hashes with 31, mirroring the two fields equals checks.
        var result = powerX.hashCode()
        result = 31 * result + powerY.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(powerX)
        parcel.writeFloat(powerY)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxPower> {
        override fun createFromParcel(parcel: Parcel): ParallaxPower {
            return ParallaxPower(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxPower?> {
            return arrayOfNulls(size)
        }
    }
}
