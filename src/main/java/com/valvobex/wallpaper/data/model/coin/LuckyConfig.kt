/*
 * LuckyConfig holds a stored lucky-draw setup: a config state, a count, a countdown start time,
 * the prize list, a list of already drawn ints and two ad-exemption figures. Every field is
 * mutable and has a default. The Parcel constructor fills the fields in the same order
 * writeToParcel writes them, so a new field must go at the same position in both.
 */
package com.valvobex.wallpaper.data.model.coin

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 幸运抽奖配置
 */
@SuppressLint("ParcelCreator")
class LuckyConfig() : Parcelable {
    @LuckyConfigState
    var configState: Int = 0
    var luckNumber: Int = 0
    var startCountDownTime: Long = 0
    var alreadyLotteryList: List<Int>? = null
    var luckyList: List<Lucky>? = null
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0

    /**
     * This is true when either list is null or empty, so three prizes with no drawn entries still
     * count as empty.
     */
    fun isEmpty() = luckyList.isNullOrEmpty() || alreadyLotteryList.isNullOrEmpty()

    constructor(parcel: Parcel) : this() {
        configState = parcel.readInt()
        luckNumber = parcel.readInt()
        startCountDownTime = parcel.readLong()
        luckyList = parcel.createTypedArrayList(Lucky.CREATOR)
        // The int list travels as an IntArray. A null list is written as a null array and reads
        // back as null, not as an empty list.
        alreadyLotteryList = parcel.createIntArray()?.toList()
        exemptAdNumber = parcel.readInt()
        exemptAdTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(configState)
        parcel.writeInt(luckNumber)
        parcel.writeLong(startCountDownTime)
        parcel.writeTypedList(luckyList)
        parcel.writeIntArray(alreadyLotteryList?.toIntArray())
        parcel.writeInt(exemptAdNumber)
        parcel.writeLong(exemptAdTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckyConfig> {
        override fun createFromParcel(parcel: Parcel): LuckyConfig {
            return LuckyConfig(parcel)
        }

        override fun newArray(size: Int): Array<LuckyConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "LuckyConfig(configState=$configState, luckNumber=$luckNumber, " +
                "startCountDownTime=$startCountDownTime,  alreadyLotteryList=$alreadyLotteryList," +
                " luckyList=$luckyList, exemptAdNumber=$exemptAdNumber, " +
                "exemptAdTime=$exemptAdTime)"
    }

}
