/*
 * Forms the common base for the app's screens. onCreate runs a fixed order: install the
 * view-factory hook, call super, set contentView, register with ActivityControl, then call
 * initView and initObserves, so subclasses can use their views in both. onDestroy unregisters the
 * activity and destroys native ads in every container collected by loadNativeAdToViewGroup. That
 * method fills a container from cache or after an async load.
 */
package com.valvobex.wallpaper.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.valvobex.ad.listener.AdListener
import com.valvobex.wallpaper.misc.ad.NativeAd
import com.valvobex.wallpaper.misc.ad.destroyNativeAd
import com.valvobex.wallpaper.performance.hookCreateViewFactory
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Resolves to the runtime subclass's simple name, not BaseActivity.
     */
    val TAG: String = this.javaClass.simpleName

    val nativeAdList = mutableListOf<ViewGroup>()

    abstract val contentView: View

    lateinit var mContext: Context

    abstract fun initView()
    abstract fun initObserves()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate: AppCompat installs its own inflater factory there, and only one can be set.
        hookCreateViewFactory(this)
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        ActivityControl.addActivity(this)
        mContext = applicationContext
        initView()
        initObserves()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityControl.removeActivity(this)
        nativeAdList.destroyNativeAd()
    }

    open fun isAtLeast(state: Lifecycle.State) =
        lifecycle.currentState.isAtLeast(state)

    fun isAtCreate() =
        isAtLeast(Lifecycle.State.CREATED)

    fun isAtStart() =
        isAtLeast(Lifecycle.State.STARTED)

    fun isAtResume() =
        isAtLeast(Lifecycle.State.RESUMED)

    fun isAtDestroy() =
        isAtLeast(Lifecycle.State.DESTROYED)

    /**
     * Skips block entirely once finish() has been called on this activity.
     */
    inline fun lifeFinishing(block: () -> Unit) {
        if (isFinishing) {
            return
        }
        block()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun <N : NativeAd> loadNativeAdToViewGroup(
        nativeAd: N,
        parent: ViewGroup,
        complete: () -> Unit = {}
    ) {
        if (isRemoveAD()) {// subscribers get no native ads
            complete()
            return
        }
        // The container is recorded before the early exits below, so onDestroy tears down ads in
        // it even when it was already filled or served from cache.
        nativeAdList.add(parent)
        if (parent.childCount > 0) {//ad view already attached
            complete()
            return
        }
        if (nativeAd.hasCache()) { //cache
            nativeAd.show(lifecycle, parent)
            complete()
            return
        }
        nativeAd.addAdListener(object : AdListener() {
            override fun onAdLoaded(oid: String) {
                // If the ad arrives while the activity is not resumed, it is not shown and
                // complete is not called for this load.
                if (!isAtResume()) return
                nativeAd.show(lifecycle, parent)
                complete()
            }
        })
        // A false return from load calls complete at once, so the caller is not left waiting.
        if (!nativeAd.load(this)) {
            complete()
        }
    }
}
