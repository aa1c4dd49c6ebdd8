/*
 * Builds display titles for subscription plans. A period code from 1 to 4 picks a localized
 * frequency string and a localized unit string. These fill the subscribe_plan template around the
 * price. SkuDetails titles derive the code from substrings of the SKU, while Subs titles use their
 * stored period.
 */
@file:JvmName("SubsConfigKt")

package com.valvobex.wallpaper.ui.subscribe

import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.valvobex.wallpaper.R

/**
 * Each SKU here contains a period word, so SkuDetails.title maps weekly to 1, monthly to 2 and
 * both yearly SKUs to 4.
 */
internal val knownSubscriptionSKUs = listOf(
    "app_full_sub_weekly",
    "app_full_sub_monthly",
    "app_full_sub_yearly",
    "app_sub_remove_ads_yearly"
)

/**
 * @param period 1:每周 2:每月 3:每季度 4:每年
 */
internal fun frequency(context: Context, period: Int): String {
    return when (period) {
        1 -> context.getString(R.string.weekly)
        2 -> context.getString(R.string.monthly)
        3 -> context.getString(R.string.quarter)
        4 -> context.getString(R.string.yearly)
        else -> ""
    }
}

/**
 * @param period 1:每周 2:每月 3:每季度 4:每年
 */
internal fun literalPeriod(context: Context, period: Int): String {
    return when (period) {
        1 -> context.getString(R.string.week)
        2 -> context.getString(R.string.month)
        3 -> context.getString(R.string.quarterly)
        4 -> context.getString(R.string.year)
        else -> ""
    }
}

internal fun SkuDetails.title(context: Context): String {
    // The first matching substring wins. An SKU with none of them gets 0, so frequency and
    // literalPeriod both return empty strings and the template gets blanks.
    val period = when {
        sku.contains("week") -> 1
        sku.contains("month") -> 2
        sku.contains("quarter") -> 3
        sku.contains("year") -> 4
        else -> 0
    }
    val frequency = frequency(context, period)
    val literalPeriod = literalPeriod(context, period)
    return context.getString(R.string.subscribe_plan, frequency, price, literalPeriod)
}

internal fun Subs.title(context: Context): String {
    val frequency = frequency(context, period)
    val literalPeriod = literalPeriod(context, period)
    return context.getString(R.string.subscribe_plan, frequency, price, literalPeriod)
}
