/*
 * Wraps the plan list, which Gson reads from the JSON key subs.
 */
package com.valvobex.wallpaper.ui.subscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubsConfig(
    @SerializedName("subs")
    val subs: List<Subs>
)
