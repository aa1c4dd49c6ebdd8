package com.valvobex.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun Long?.formatTime(): String {
    return try {
        // Null, zero or negative input, or a formatting failure, gives an empty string.
        if (this != null && this > 0) {
            // 秒级时间戳转为毫秒
            val time = if (this.toString().length < 13) this!! * 1000 else this
            StringExtension.SMD.format(Date(time))
        } else {
            ""
        }
    } catch (e: Exception) {
        ""
    }
}

@SuppressLint("SimpleDateFormat")
fun Long.isToday(targetTime: Long): Boolean {
    // Compares calendar days in the default time zone, using the same seconds-to-milliseconds
    // rule.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val lNow = if (this.toString().length < 13) this * 1000 else this
    val now = simpleDateFormat.format(Date(lNow))
    val lTarget = if (targetTime.toString().length < 13) targetTime * 1000 else targetTime
    val target = simpleDateFormat.format(Date(lTarget))
    return now == target
}

/**
 * Seconds left from this timestamp to the end of its day (local time zone). The timestamp may be
 * in seconds or in milliseconds (13 digits), as for isToday.
 */
fun Long.getToDayResidueTime(): Long {
    val millis = if (this.toString().length < 13) this * 1000 else this
    val endOfDay = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis
    return (endOfDay - millis) / 1000
}
