/*
 * Int constants, checked only at compile time, marking whether a page shows an ad on exit;
 * hasShowExitAd is true only for 2, and any other value gives false.
 */
package com.valvobex.wallpaper.ui.base

import androidx.annotation.IntDef

/**
 * 页面退出时展示广告状态
 */
@IntDef(ShowExitAdState.STATE_DEFAULT, ShowExitAdState.STATE_SHOW_EXIT_AD)
@Retention(AnnotationRetention.SOURCE)
annotation class ShowExitAdState {
    companion object {
        const val STATE_DEFAULT = 0// 默认状态
        const val STATE_SHOW_EXIT_AD = 2 // 展示广告状态

        fun hasShowExitAd(@ShowExitAdState state: Int): Boolean {
            // 2 展示广告状态
            return state == STATE_SHOW_EXIT_AD
        }
    }
}
