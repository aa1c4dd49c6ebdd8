/*
 * Holds the shared bundle helpers and the report calls for app-wide screens: splash, main page,
 * tabs, drawer, promotion, privacy prompt, rating and server time. sourceExtra and reportExtra are
 * internal, so the coin, subscribe and wallpaper report files build on them. Each returns a fresh
 * Bundle, and reportExtra copies extra before Wallpaper.extra sees it. A null third argument to
 * reportGeneralQuickEvent resolves to the Bundle overload, because source is non-null.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle

import androidx.core.os.bundleOf

import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * A copy of [extra] (or a new bundle) with [source] under [EXTRA_SOURCE]; the caller's bundle is
 * never changed.
 */
internal fun sourceExtra(source: String?, extra: Bundle? = null): Bundle =
    (if (extra == null) Bundle() else Bundle(extra)).apply {
        // A null source leaves the key untouched, so an EXTRA_SOURCE already in extra survives; a
        // non-null source overwrites it.
        if (source != null) putString(EXTRA_SOURCE, source)
    }

/**
 * [Wallpaper.extra] for a wallpaper that may be missing: then only [source] is set.
 */
internal fun Wallpaper?.reportExtra(source: String, extra: Bundle? = null): Bundle =
    this?.extra(source, if (extra == null) null else Bundle(extra)) ?: sourceExtra(source, extra)

/** Any screen: event [type] of [layout] with an optional ready-made bundle. */
fun reportGeneralQuickEvent(layout: String, type: String, extraBundle: Bundle? = null) =
    report(layout, type, extraBundle)

/** Any screen: event [type] of [layout] opened from [source]. */
fun reportGeneralQuickEvent(layout: String, type: String, source: String) =
    report(layout, type, sourceExtra(source))

/**
 * Passes only the layout and the item, with no bundle.
 */
fun reportSplashShow() = report(LAYOUT_SPLASH, ITEM_SHOW)

fun reportMainPageShow() = report(LAYOUT_MAIN_PAGE, ITEM_SHOW)

/** A wallpaper tapped in the feed tab [from] ("home", "video", "parallax"). */
fun reportMainPageWallpaperClick(wallpaper: Wallpaper, from: String) =
    report(LAYOUT_MAIN_PAGE, ITEM_WALLPAPER_CLICK, wallpaper.extra(from))

/** The main pager moved to the tab named [tab]. */
fun reportPageTabChange(tab: String) = report(LAYOUT_PAGE, ITEM_TAB_FRAGMENT, bundleOf(EXTRA_NAME to tab))

/** A section chip of the home feed tapped; [extra] holds its position and target. */
fun reportHomePageNaviClick(extra: Bundle) = report(LAYOUT_PAGE_NAVI, ITEM_NAVI_CLICK, extra)

/** A drawer entry tapped; [item] names it, e.g. [ITEM_RATE_CLICK]. */
fun reportNavClick(item: String) = report(LAYOUT_NAV, item)

/**
 * The three promotion events carry no bundle; only the item constant tells them apart.
 */
fun reportWallpaperPromotionTabShow() = report(LAYOUT_WALLPAPER_PRODUCTION, ITEM_TAB_SHOW)

fun reportWallpaperPromotionButtonClick() = report(LAYOUT_WALLPAPER_PRODUCTION, ITEM_BUTTON_CLICK)

fun reportWallpaperPromotionPicClick() = report(LAYOUT_WALLPAPER_PRODUCTION, ITEM_PIC_CLICK)

/**
 * Maps the flag to one of two constants, so all four privacy events carry the same EXTRA_EU key.
 */
private fun euExtra(isEu: Boolean) = bundleOf(EXTRA_EU to if (isEu) EXTRA_EU_YES else EXTRA_EU_NO)

fun reportPrivacyPopShow(isEu: Boolean) = report(LAYOUT_PRIVACY_POP, ITEM_POP_SHOW, euExtra(isEu))

fun reportPrivacyPositiveClick(isEu: Boolean) = report(LAYOUT_PRIVACY_POP, ITEM_OK_CLICK, euExtra(isEu))

fun reportPrivacyNegativeClick(isEu: Boolean) = report(LAYOUT_PRIVACY_POP, ITEM_CANCEL_CLICK, euExtra(isEu))

fun reportPrivacyBackClick(isEu: Boolean) = report(LAYOUT_PRIVACY_POP, ITEM_BACK_CLICK, euExtra(isEu))

fun reportRateDialogShow(source: String) = report(LAYOUT_RATE, ITEM_SHOW, sourceExtra(source))

/** The rate button pressed with [score] stars. */
fun reportRateButtonClick(source: String, score: Int) =
    report(LAYOUT_RATE, ITEM_RATE_CLICK, sourceExtra(source).apply { putString(EXTRA_CNT, score.toString()) })

/** The server time could not be read, so the device clock is used. */
fun reportGetServerTimeFail() = report(LAYOUT_SERVER_TIME, ITEM_FAILED)
