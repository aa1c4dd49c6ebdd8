/*
 * Helpers that launch other apps or check the device. Each opener builds an intent, hands it to
 * openActivity and passes back its Boolean result. Intents started from a plain Context carry
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the caller is not an Activity.
 */
package com.valvobex.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat

private const val PLAY_STORE_PACKAGE = "com.android.vending"

/**
 * Opens the Play Store page of [packageName], in the Play Store app when it is installed and
 * otherwise in a browser. [utm] is an already percent-encoded referrer such as
 * "utm_source%3Dx%26utm_medium%3Dy". Returns false when nothing could be opened.
 */
fun Context.launchPlayStoreWithPackageName(packageName: String, utm: String? = null): Boolean {
    // Example: packageName "com.a.b" and utm "x" give "id=com.a.b&referrer=x". utm goes in
    // unchanged, so an unencoded & or = in it would split into separate parameters.
    val query = "id=$packageName" + if (utm.isNullOrEmpty()) "" else "&referrer=$utm"
    // setPackage limits the intent to the Play Store app, so no other market app answers it.
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?$query"))
        .setPackage(PLAY_STORE_PACKAGE)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The installed check comes first because an intent bound to a package resolves nothing
    // without that app. On either failure, the same query opens on the web.
    if (isPackageInstalled(PLAY_STORE_PACKAGE, packageManager) && openActivity(market)) return true
    return open("https://play.google.com/store/apps/details?$query")
}

/**
 * Plain-call form of [Context.launchPlayStoreWithPackageName].
 */
@JvmName("launchPlayStoreWithPackageNameOf")
fun launchPlayStoreWithPackageName(context: Context, packageName: String, channel: String? = null): Boolean =
    context.launchPlayStoreWithPackageName(packageName, channel)

/**
 * Opens [url] in a browser (or any app that handles it). Returns false when none can.
 */
fun Context.open(url: String): Boolean =
    openActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/**
 * Opens a mail app with a new message to [email] about [subject]. Returns false when no app
 * takes it.
 */
fun composeEmail(context: Context, email: String, subject: String): Boolean {
    // SENDTO with a bare mailto: lets only mail apps answer, and EXTRA_EMAIL takes an array of
    // addresses.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return context.openActivity(intent)
}

/**
 * Opens this app's page in the system settings, where the user can grant a denied permission.
 */
fun openAppSettings(activity: Activity): Boolean = activity.openActivity(
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
)

/**
 * True when every one of [permissions] is granted.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
    // An empty array gives true, since all holds for no elements.
    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
}

/**
 * True when an app with [packageName] is installed.
 */
@Suppress("DEPRECATION")
fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
