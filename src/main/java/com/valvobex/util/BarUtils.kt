/*
 * Lets content draw under the status bar by switching the window to a layout that extends behind
 * the bar and giving the bar a color, and can size a placeholder view to the bar's height to push
 * content down. Every transparentStatusBar variant ends in transparentStatusBar(window, color),
 * and the bar height is read once from system resources and cached.
 */
package com.valvobex.util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Cache for getStatusBarHeight(); it stays null until the first lookup.
 */
private var statusBarHeight: Int? = null

/**
 * Looks up the platform's status_bar_height dimension in system resources and stores it, so later
 * calls skip the lookup.
 */
fun getStatusBarHeight() = statusBarHeight ?: Resources.getSystem().run {
    getDimensionPixelSize(
        getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
    )
}.also { statusBarHeight = it }

fun setupFakeStatusBarHeight(fakeStatusBar: View) {
    // Changes the view's current layout params in place, so the view must already have some.
    fakeStatusBar.layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = getStatusBarHeight()
    }
}

fun transparentStatusBar(activity: Activity, @ColorInt statusBarColor: Int = Color.TRANSPARENT) {
    // Returns without change when the activity has no window.
    transparentStatusBar(activity.window ?: return, statusBarColor)
}

fun transparentStatusBar4Drawer(
    activity: Activity,
    drawer: DrawerLayout,
    fakeStatusBar: View
) {
    transparentStatusBar(activity.window ?: return)
    // fitsSystemWindows is turned off on the drawer and its direct children so none of them pads
    // itself for the status bar; the fake bar takes that space instead.
    drawer.fitsSystemWindows = false
    drawer.children.forEach { v ->
        v.fitsSystemWindows = false
    }
    setupFakeStatusBarHeight(fakeStatusBar)
}

fun transparentStatusBar(activity: Activity, fakeStatusBar: View) {
    transparentStatusBar(activity)
    setupFakeStatusBarHeight(fakeStatusBar)
}

fun transparentStatusBar(window: Window, @ColorInt statusBarColor: Int = Color.TRANSPARENT) {
    window.apply {
        // statusBarColor takes effect only with translucent status cleared and system bar
        // backgrounds drawn by the window.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 允许绘制系统栏的背景
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // ORs onto the current flags instead of replacing them.
        decorView.systemUiVisibility = (
                decorView.systemUiVisibility
                        // 设置布局全屏 会被状态栏 ActionBar覆盖。
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // 保持布局稳定
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        this.statusBarColor = statusBarColor
    }
}

/**
 * Extension form of [transparentStatusBar] for an activity's window.
 */
@JvmName("transparentStatusBarExt")
fun Activity.transparentStatusBar(@ColorInt statusBarColor: Int = Color.TRANSPARENT) {
    transparentStatusBar(this, statusBarColor)
}

/**
 * Extension form of [transparentStatusBar] that also sizes [fakeStatusBar] to the status bar.
 */
@JvmName("transparentStatusBarExt")
fun Activity.transparentStatusBar(fakeStatusBar: View) {
    transparentStatusBar(this, fakeStatusBar)
}

/**
 * Extension form of [transparentStatusBar] for a window, such as a dialog's.
 */
@JvmName("transparentStatusBarExt")
fun Window.transparentStatusBar(@ColorInt statusBarColor: Int = Color.TRANSPARENT) {
    transparentStatusBar(this, statusBarColor)
}
