/*
 * Parcelable promotion entry whose every field has a default, so a bare constructor call yields a
 * switch-tab item with empty strings and select 0.
 */
package com.valvobex.wallpaper.data.model.promotion

import android.os.Parcelable
import com.valvobex.wallpaper.data.model.promotion.PromotionItemType.Companion.TYPE_SWITCH_TAB
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionItem(
    val type: Int = TYPE_SWITCH_TAB,
    val name: String = "",
    val imgUrl: String = "",
    val select: Int = 0,
    val refer: String = "",
    val applicationId: String = "",
) : Parcelable
