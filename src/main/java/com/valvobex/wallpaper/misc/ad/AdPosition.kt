package com.valvobex.wallpaper.misc.ad

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson builds it through the no-argument constructor and a position
 * that omits count or refill gets these defaults.
 */
@Keep
data class AdPosition(
    val oid: String = "",
    @SerializedName("ads") val adIds: List<List<AdId>> = emptyList(),
    val format: Int? = null,
    val count: Int = 1,
    val refill: Int = 0,
)
