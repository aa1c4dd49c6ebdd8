/*
 * Identifies one ad unit by its numeric format, unit id string and priority, which defaults to
 * zero.
 */
package com.valvobex.ad.model

data class AdId(
    val format: Int,
    val value: String,
    val priority: Int = 0
)
