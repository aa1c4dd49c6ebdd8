package com.valvobex.wallpaper.misc.ad

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AdPosition(
    val oid: String,
    @SerializedName("ads") val adIds: List<List<AdId>>,
    val format: Int? = null,
    val count: Int = 1,
    val refill: Int = 0,
)
