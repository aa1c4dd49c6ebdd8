/*
 * Builds the analytics bundles for coin screens and dialogs and hands each to report along with a
 * layout constant and an item constant. Events keyed by source start from sourceExtra, which
 * copies the caller's bundle, then add the balance through coinExtra and any type, count or reward
 * on top. Numbers are always put in as strings. The checkout and not-enough dialog events instead
 * pass the caller's bundle through untouched, null included.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle

import com.valvobex.wallpaper.data.model.Wallpaper

/** The coin center shown from [source] with a balance of [balance]. */
fun reportCoinsPageShow(source: String, balance: Int, extra: Bundle?) =
    report(LAYOUT_COIN_CENTER, ITEM_SHOW, coinExtra(balance, bundle = sourceExtra(source, extra)))

/** A coin task of [type] tapped with a balance of [balance]. */
fun reportCoinTaskClick(source: String, type: Int, balance: Int, extra: Bundle? = null) =
    report(LAYOUT_COIN_CENTER, ITEM_TASK_CLICK, coinExtra(balance, bundle = sourceExtra(source, extra)).apply {
        // Put after coinExtra returns, so it replaces any EXTRA_TYPE that extra already held; type
        // 3 is sent as "3".
        putString(EXTRA_TYPE, type.toString())
    })

fun reportContinuousCheckInDialogShow(balance: Int) =
    report(LAYOUT_CONTINUOUS_CHECK_IN_DIALOG, ITEM_SHOW, coinExtra(balance))

/**
 * Example: source "coins", type 2, count 1, total 3 gives EXTRA_SOURCE "coins", EXTRA_TYPE "2",
 * EXTRA_CNT "1" and EXTRA_TOTAL "3", plus whatever extra held.
 */
private fun moreAdExtra(source: String, type: Int, count: Int, total: Int, extra: Bundle?) =
    sourceExtra(source, extra).apply {
        putString(EXTRA_TYPE, type.toString())
        putString(EXTRA_CNT, count.toString())
        putString(EXTRA_TOTAL, total.toString())
    }

/** The "watch another ad" dialog shown after [count] of [total] ads of task [type]. */
fun reportMoreAdDialogShow(source: String, type: Int, count: Int, total: Int, extra: Bundle?) =
    report(LAYOUT_MORE_COIN_REWARD_DIALOG, ITEM_SHOW, moreAdExtra(source, type, count, total, extra))

fun reportMoreAdDialogClick(source: String, type: Int, count: Int, total: Int, extra: Bundle?) =
    report(LAYOUT_MORE_COIN_REWARD_DIALOG, ITEM_OK_CLICK, moreAdExtra(source, type, count, total, extra))

fun reportNewUserRewardPageShow(source: String) = report(LAYOUT_NEW_REWARD_DIALOG, ITEM_SHOW, sourceExtra(source))

fun reportNewUserRewardButtonClick(source: String) =
    report(LAYOUT_NEW_REWARD_DIALOG, ITEM_BUTTON_CLICK, sourceExtra(source))

/** The lucky spin page shown with a balance of [coinNumber], opened for [wallpaper] if any. */
fun reportLuckySpinPagerShow(source: String, coinNumber: Int, wallpaper: Wallpaper?) =
    report(LAYOUT_COIN_SPIN, ITEM_SHOW, coinExtra(coinNumber, bundle = wallpaper.reportExtra(source)))

/** A spin won [rewardPoint] coins on a balance of [coinNumber]. */
fun reportLuckySpinAward(source: String, coinNumber: Int, rewardPoint: Int, wallpaper: Wallpaper?) =
    report(LAYOUT_COIN_SPIN, ITEM_ADD_COIN, coinExtra(coinNumber, bundle = wallpaper.reportExtra(source)).apply {
        // A null wallpaper still yields a bundle holding the source, so the reward is always
        // attached.
        putString(EXTRA_REWARD, rewardPoint.toString())
    })

/**
 * The caller builds the whole bundle; nothing here copies it or adds to it.
 */
fun reportCoinCheckoutDialogShow(extra: Bundle?) = report(LAYOUT_COIN_CHECKOUT_DIALOG, ITEM_SHOW, extra)

fun reportCoinCheckoutDialogOkClick(extra: Bundle?) = report(LAYOUT_COIN_CHECKOUT_DIALOG, ITEM_OK_CLICK, extra)

fun reportCoinCheckoutDialogCancelClick(extra: Bundle?) =
    report(LAYOUT_COIN_CHECKOUT_DIALOG, ITEM_CANCEL_CLICK, extra)

fun reportCoinNotEnoughDialogShow(extra: Bundle?) = report(LAYOUT_COIN_NOT_ENOUGH_DIALOG, ITEM_SHOW, extra)

fun reportCoinNotEnoughDialogGetMoreClick(extra: Bundle?) =
    report(LAYOUT_COIN_NOT_ENOUGH_DIALOG, ITEM_GET_MORE_CLICK, extra)
