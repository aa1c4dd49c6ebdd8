/*
 * Reports wallpaper detail, unlock, like, set-success, history, liked and DIY events. Most start
 * from reportExtra, which copes with a null wallpaper by sending only the source. They then add
 * the coin balance through coinExtra and event-specific keys with putString. Any key put after the
 * base bundle is built overwrites a key of the same name from the wallpaper fields or the caller's
 * extra.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle

import com.valvobex.wallpaper.data.model.Wallpaper

fun reportWallpaperDetailPageShow(wallpaper: Wallpaper?, source: String) =
    report(LAYOUT_WALLPAPER_DETAIL, ITEM_SHOW, wallpaper.reportExtra(source))

fun reportWallpaperDetailPageSetAsClick(wallpaper: Wallpaper?, source: String) =
    report(LAYOUT_WALLPAPER_DETAIL, ITEM_SET_AS_CLICK, wallpaper.reportExtra(source))

/**
 * The outcome of setting a wallpaper: [which] screen ("wallpaper", "lockscreen", "both") and
 * [result] ("ok" or "fail").
 */
fun reportWallpaperDetailPageSetAs(wallpaper: Wallpaper?, source: String, which: String, result: String) =
    report(LAYOUT_WALLPAPER_DETAIL, ITEM_SET_AS, wallpaper.reportExtra(source).apply {
        // Both values go in last; which and result are sent as given, without being checked
        // against the expected words.
        putString(EXTRA_WHICH, which)
        putString(EXTRA_REASON, result)
    })

/** The coin unlock button tapped with a balance of [coins]. */
fun reportWallpaperDetailCoinUnlockClick(wallpaper: Wallpaper?, source: String, coins: Int) =
    report(LAYOUT_WALLPAPER_DETAIL, ITEM_COIN_UNLOCK_CLICK, coinExtra(coins, bundle = wallpaper.reportExtra(source)))

/**
 * A wallpaper unlocked by [unlockBy] ("gift", "coin", ...) for [coinCount] coins; [extra] adds
 * to the wallpaper's fields.
 */
fun reportWallpaperUnlock(wallpaper: Wallpaper?, source: String, unlockBy: String, coinCount: Int, extra: Bundle? = null) =
    report(LAYOUT_WALLPAPER, ITEM_UNLOCK, wallpaper.reportExtra(source, extra).apply {
        // Written after the caller's extra is merged, so these override any EXTRA_REASON or
        // EXTRA_REWARD_CNT it held; 50 coins is sent as "50".
        putString(EXTRA_REASON, unlockBy)
        putString(EXTRA_REWARD_CNT, coinCount.toString())
    })

/** The gift (mystery) unlock of this wallpaper tapped, for [reason]. */
fun Wallpaper.reportClickMysteryWallPaper(source: String, reason: String) =
    report(LAYOUT_WALLPAPER_DETAIL, ITEM_GIFT_UNLOCK_CLICK, extra(source).apply { putString(EXTRA_REASON, reason) })

/** A wallpaper liked or unliked for [reason]; [total] is the coin balance. */
fun reportLikedWallpaper(source: String, reason: String, total: Int, wallpaper: Wallpaper?) =
    report(LAYOUT_LIKED, ITEM_LIKED, coinExtra(total, bundle = wallpaper.reportExtra(source)).apply {
        // The reason is added after coinExtra, so it sits beside the balance without replacing it.
        putString(EXTRA_REASON, reason)
    })

/** The like button tapped on screen [layout] with a balance of [balance]. */
fun reportLikedWallpaperClick(layout: String, source: String, balance: Int, wallpaper: Wallpaper?) =
    report(layout, ITEM_LIKED_CLICK, coinExtra(balance, bundle = wallpaper.reportExtra(source)))

/** The unlock-with-subscription button tapped on screen [layout]. */
fun reportVipUnlockClick(layout: String, extra: Bundle?) = report(layout, VIP_UNLOCK_CLICK, extra)

/**
 * As with the other set-success events, a null wallpaper still sends the source alone.
 */
fun reportSetWpSuccessShow(wallpaper: Wallpaper?, source: String) =
    report(LAYOUT_SET_SUCCESS, ITEM_SHOW, wallpaper.reportExtra(source))

/** A recommended wallpaper tapped on the set-success page. */
fun reportSetWpSuccessClickMore(wallpaper: Wallpaper?, source: String) =
    report(LAYOUT_SET_SUCCESS, ITEM_WALLPAPER_CLICK, wallpaper.reportExtra(source))

fun reportSetWpSuccessClickHistory(wallpaper: Wallpaper?, source: String) =
    report(LAYOUT_SET_SUCCESS, ITEM_HISTORY_CLICK, wallpaper.reportExtra(source))

fun reportSetWpSuccessClose(wallpaper: Wallpaper?, source: String) =
    report(LAYOUT_SET_SUCCESS, ITEM_CLOSE, wallpaper.reportExtra(source))

/**
 * Count is the only addition; 12 items gives EXTRA_N "12" next to the source.
 */
private fun countExtra(count: Int, source: String) = sourceExtra(source).apply { putString(EXTRA_N, count.toString()) }

/** The history (or saved) list shown with [count] wallpapers. */
fun reportHistoryShow(count: Int, source: String) = report(LAYOUT_HISTORY, ITEM_SHOW, countExtra(count, source))

/**
 * No bundle is passed; the layout and the item alone identify the tap.
 */
fun reportHistoryStartButtonClick() = report(LAYOUT_HISTORY, ITEM_START_BUTTON_CLICK)

/**
 * LAYOUT_HISTORY doubles as the source, so callers pass no source of their own.
 */
fun reportHistoryWallpaperClick(wallpaper: Wallpaper) =
    report(LAYOUT_HISTORY, ITEM_WALLPAPER_CLICK, wallpaper.extra(LAYOUT_HISTORY))

/** The liked list shown with [count] wallpapers. */
fun reportLikedShow(count: Int, source: String) = report(LAYOUT_LIKED, ITEM_SHOW, countExtra(count, source))

/** The list of the user's DIY wallpapers shown with [count] items. */
fun reportDiyShow(count: Int, source: String) = report(LAYOUT_DIY, ITEM_SHOW, countExtra(count, source))
