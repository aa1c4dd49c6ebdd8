/*
 * Wraps system calls for wallpaper, keyboard, activity launches and toasts so that a failure shows
 * up as null or false, or only as a printed stack trace, instead of an exception; the wallpaper
 * check builds on getCurrentWallpaperInfo().
 */
package com.valvobex.util

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KClass

/**
 * 获取当前的动态壁纸信息
 */
fun Context.getCurrentWallpaperInfo(): WallpaperInfo? {
    // Any exception from the wallpaper service is printed and turned into null.
    return try {
        (getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager).wallpaperInfo
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 判断是否设置了app的该服务为壁纸
 */
fun <T : WallpaperService> Context.hasWallpaperServiceAlreadyWorking(
    serviceClazz: KClass<T>
): Boolean = try {
    // True only when the live wallpaper's package is this app's and its service name equals the
    // class's qualified name; no wallpaper info gives false.
    val info = getCurrentWallpaperInfo()
    info != null &&
            TextUtils.equals(
                info.packageName,
                packageName
            ) &&
            TextUtils.equals(
                info.serviceName,
                serviceClazz.qualifiedName
            )
} catch (e: Throwable) {
    e.printStackTrace()
    false
}

fun Activity.hideSoft() {
    // Does nothing when no view in the window has focus.
    val currentView = currentFocus ?: return
    val manager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(currentView.windowToken, 0)
}

fun Activity.launcherTargetPackageName(
    packageName: String
): Boolean {
    var result = false
    try {
        // Any throwable from getting or starting the launch intent is swallowed without logging,
        // and the result stays false.
        startActivity(
            this.packageManager.getLaunchIntentForPackage(packageName)
        )
        result = true
    } catch (e: Throwable) {
    }
    return result
}

fun Context.openActivity(intent: Intent): Boolean {
    var result = false
    // result becomes true only if startActivity returns normally; ActivityNotFoundException and
    // every other throwable are printed and give false.
    try {
        startActivity(intent)
        result = true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result
}

fun AppCompatActivity.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, resId, duration).show()
}

fun AppCompatActivity.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, text, duration).show()
}
