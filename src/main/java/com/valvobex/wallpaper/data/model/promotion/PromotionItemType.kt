/*
 * Source-only IntDef naming the two allowed PromotionItem type codes, 0 for switch-tab and 1 for
 * promotion; lint checks annotated type uses, and nothing of it exists at run time.
 */
package com.valvobex.wallpaper.data.model.promotion

import androidx.annotation.IntDef
import com.valvobex.wallpaper.data.model.promotion.PromotionItemType.Companion.TYPE_PROMOTION
import com.valvobex.wallpaper.data.model.promotion.PromotionItemType.Companion.TYPE_SWITCH_TAB

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
@IntDef(TYPE_SWITCH_TAB, TYPE_PROMOTION)
annotation class PromotionItemType {

    companion object {
        const val TYPE_SWITCH_TAB = 0
        const val TYPE_PROMOTION = 1
    }
}
