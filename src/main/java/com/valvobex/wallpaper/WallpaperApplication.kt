/*
 * Stores the application in the companion's context. It then initializes Firebase, performance
 * tracking, remote config, ads and billing, in that order, once per process.
 */
package com.valvobex.wallpaper

import android.app.Application
import android.content.Context

import com.google.firebase.FirebaseApp

import com.valvobex.wallpaper.misc.ad.Ad
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.performance.initialAppPerf
import com.xm.play.billing.Billing
import com.xm.play.billing.BillingConfig

import kotlinx.coroutines.MainScope

/**
 * The app's process entry: keeps the application context for the code that reads
 * [WallpaperApplication.context] and starts what the rest of the app expects to be ready
 * (Firebase, remote-config defaults, the ad SDKs, billing).
 */
class WallpaperApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first so the calls below can read it. Reading context before onCreate throws, since
        // it is lateinit.
        context = this
        FirebaseApp.initializeApp(this)
        initialAppPerf(this)
        RemoteConfig.init(this)
        Ad.init(this)
        Billing.initBilling(BillingConfig(BuildConfig.DEBUG).apply {
            application = this@WallpaperApplication
            // MainScope runs on the main dispatcher with a supervisor job, and nothing here
            // cancels it.
            defaultScope = MainScope()
            publicKey = ""
        })
    }

    companion object {
        lateinit var context: Context
    }
}
