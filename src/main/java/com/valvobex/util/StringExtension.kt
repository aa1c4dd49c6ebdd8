package com.valvobex.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shared date formats for turning timestamps into text.
 */
object StringExtension {

    /** Date and time to the minute, e.g. "2024-05-01 13:45". */
    val SMD = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
}
