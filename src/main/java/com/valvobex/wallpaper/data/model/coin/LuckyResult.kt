/*
 * LuckyResult carries the outcome of a wheel draw as a Parcelable. It has the same config-style
 * fields as LuckyConfig plus a reset flag, the remaining countdown time and a server time. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them. In both,
 * luckyList comes before alreadyLotteryList, although the fields are declared the other way round.
 */
package com.valvobex.wallpaper.data.model.coin

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 轮盘抽奖结果
 */
@SuppressLint("ParcelCreator")
class LuckyResult() : Parcelable {

    var isResetLucky = false
    @LuckyConfigState
    var configState = 0
    var startCountDownTime = 0L
    var residueCountTime = 0L
    var alreadyLotteryList: List<Int>? = null
    var luckyList: List<Lucky>? = null
    var serverTime = 0L
    var luckNumber: Int = 0
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0

    constructor(parcel: Parcel) : this() {
        // The Boolean is stored as a byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isResetLucky = parcel.readByte() != 0.toByte()
        configState = parcel.readInt()
        startCountDownTime = parcel.readLong()
        residueCountTime = parcel.readLong()
        // A null luckyList written with writeTypedList reads back as null; a non-null list is
        // rebuilt item by item through Lucky.CREATOR.
        luckyList = parcel.createTypedArrayList(Lucky.CREATOR)
        alreadyLotteryList = parcel.createIntArray()?.toList()
        serverTime = parcel.readLong()
        luckNumber = parcel.readInt()
        exemptAdNumber = parcel.readInt()
        exemptAdTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isResetLucky) 1 else 0)
        parcel.writeInt(configState)
        parcel.writeLong(startCountDownTime)
        parcel.writeLong(residueCountTime)
        parcel.writeTypedList(luckyList)
        parcel.writeIntArray(alreadyLotteryList?.toIntArray())
        parcel.writeLong(serverTime)
        parcel.writeInt(luckNumber)
        parcel.writeInt(exemptAdNumber)
        parcel.writeLong(exemptAdTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckyResult> {
        override fun createFromParcel(parcel: Parcel): LuckyResult {
            return LuckyResult(parcel)
        }

        override fun newArray(size: Int): Array<LuckyResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "LuckyResult(isResetLucky=$isResetLucky, configState=$configState, " +
                "startCountDownTime=$startCountDownTime, residueCountTime=$residueCountTime, " +
                "alreadyLotteryList=$alreadyLotteryList, luckyList=$luckyList, " +
                "serverTime=$serverTime, luckNumber=$luckNumber, exemptAdNumber=$exemptAdNumber, " +
                "exemptAdTime=$exemptAdTime)"
    }
}
