/*
 * Holds a set of mutable time and timezone fields and moves them through an Android Parcel.
 * writeToParcel writes each field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Every string field starts as an empty string but
 * may become null after reading a parcel.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class ServerTime() : Parcelable {
    var abbreviation: String? = ""
    var client_ip: String? = ""
    var datetime: String? = ""
    var day_of_week: Int = 0
    var day_of_year: Int = 0
    var dst = false
    var dst_offset: Int = 0
    var raw_offset: Int = 0
    var timezone: String? = ""
    var unixtime: Long = 0
    var utc_datetime: String? = ""
    var utc_offset: String? = ""
    var week_number: Int = 0

    /**
     * Reads must follow writeToParcel's order exactly; a Parcel carries no field names, so
     * reordering either side shifts every later field and corrupts the values.
     */
    constructor(parcel: Parcel) : this() {
        abbreviation = parcel.readString()
        client_ip = parcel.readString()
        datetime = parcel.readString()
        day_of_week = parcel.readInt()
        day_of_year = parcel.readInt()
        // dst travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        dst = parcel.readByte() != 0.toByte()
        dst_offset = parcel.readInt()
        raw_offset = parcel.readInt()
        timezone = parcel.readString()
        unixtime = parcel.readLong()
        utc_datetime = parcel.readString()
        utc_offset = parcel.readString()
        week_number = parcel.readInt()
    }

    override fun toString(): String {
        return "ServerTime(abbreviation=$abbreviation, client_ip=$client_ip, datetime=$datetime, day_of_week=$day_of_week, day_of_year=$day_of_year, dst=$dst, dst_offset=$dst_offset, raw_offset=$raw_offset, timezone=$timezone, unixtime=$unixtime, utc_datetime=$utc_datetime, utc_offset=$utc_offset, week_number=$week_number)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abbreviation)
        parcel.writeString(client_ip)
        parcel.writeString(datetime)
        parcel.writeInt(day_of_week)
        parcel.writeInt(day_of_year)
        parcel.writeByte(if (dst) 1 else 0)
        parcel.writeInt(dst_offset)
        parcel.writeInt(raw_offset)
        parcel.writeString(timezone)
        parcel.writeLong(unixtime)
        parcel.writeString(utc_datetime)
        parcel.writeString(utc_offset)
        parcel.writeInt(week_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerTime> {
        override fun createFromParcel(parcel: Parcel): ServerTime {
            return ServerTime(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ServerTime?> {
            return arrayOfNulls(size)
        }
    }
}
