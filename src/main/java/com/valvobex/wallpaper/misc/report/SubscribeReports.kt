/*
 * Page events wrap the source with sourceExtra, while pay events pass the caller's bundle through
 * unchanged, null included. The SKU lookup builds its own bundle from the SKU and a reason of
 * EXTRA_OK or EXTRA_FAIL.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle

import androidx.core.os.bundleOf

fun reportSubscribeShowPage(source: String) = report(LAYOUT_SUBS_PAGE, ITEM_SHOW, sourceExtra(source))

fun reportSubscribeClickContinueButton(source: String) = report(LAYOUT_SUBS_PAGE, ITEM_BUTTON_CLICK, sourceExtra(source))

fun reportSubscribeClosePage(source: String) = report(LAYOUT_SUBS_PAGE, ITEM_CLOSE, sourceExtra(source))

/**
 * extra goes to report exactly as given, so any purchase details must already be in it.
 */
fun reportSubscribePayStart(extra: Bundle?) = report(LAYOUT_BUY_SUBS, ITEM_START, extra)

fun reportSubscribePayCancel(extra: Bundle?) = report(LAYOUT_BUY_SUBS, ITEM_CANCEL, extra)

fun reportSubscribePayFailed(extra: Bundle?) = report(LAYOUT_BUY_SUBS, ITEM_FAILED, extra)

fun reportSubscribePaySuccess(extra: Bundle?) = report(LAYOUT_BUY_SUBS, ITEM_SUCCESS, extra)

/** The price lookup of [sku] answered ([success]) or not. */
fun reportSubscribeRequestSku(success: Boolean, sku: String) =
    report(LAYOUT_SUBS_PAGE, ITEM_SKU_REQUEST, bundleOf(SUBSCRIBE_SKU to sku, EXTRA_REASON to if (success) EXTRA_OK else EXTRA_FAIL))
