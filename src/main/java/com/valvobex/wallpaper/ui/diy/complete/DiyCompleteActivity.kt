/*
 * Shows the screen reached after a DIY wallpaper is finished, with a choice to go back or to
 * upload the result. initView reads the source, DIY type and wallpaper from KVParams and wires the
 * buttons. The back arrow, the negative button and the system back key all lead through
 * diyCompleteAgain to the user's DIY wallpapers. The positive button routes to the upload screen.
 * Every analytics event shares one bundle, filled in initObserves. onResume fills the native ad
 * slot.
 */
package com.valvobex.wallpaper.ui.diy.complete

import android.os.Bundle
import com.valvobex.ad.listener.AdListener
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyCompleteBinding
import com.valvobex.wallpaper.misc.ad.DiyCompleteNativeAd
import com.valvobex.wallpaper.misc.ad.DiySaveEnterAd
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.asDiyType
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.toMyDiyWallpaper
import com.valvobex.wallpaper.ui.diy.transparentStatusBarForWhile
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class DiyCompleteActivity : BaseBindActivity<ActivityDiyCompleteBinding>() {

    private lateinit var diyWallpaper: DiyWallpaper
    private var source: String = ""
    private var diyType: Int = 1
    /**
     * Shared by every event from this screen, so each report carries the same "source" value set
     * in initObserves.
     */
    private val reportBundle = Bundle()

    override fun initObserves() {
        // diyWallpaper is lateinit and assigned in initView, so reading it here throws unless
        // initView has already run.
        reportBundle.putString(
            "source",
            DiyType.toEventType(diyWallpaper.asDiyType())
        )
        reportGeneralQuickEvent("diy_result", "show", reportBundle)
    }

    override fun initView() {
        transparentStatusBarForWhile(this)
        DiySaveEnterAd.show(this, false)
        source = KVParams.getString("source", "")
        diyType = KVParams.getInt("diy_type", 1)
        // Falls back to emptyDiyWallpaper() when nothing is stored under "diy_wallpaper", so later
        // code never handles null.
        diyWallpaper = KVParams.getOrDefault<DiyWallpaper>("diy_wallpaper") ?: emptyDiyWallpaper()
        binding.ivBack.setOnClickListener {
            diyCompleteAgain()
            reportGeneralQuickEvent("diy_result", "back_click", reportBundle)
        }
        binding.tvNegative.setOnClickListener {
            diyCompleteAgain()
            reportGeneralQuickEvent("diy_result", "back_click", reportBundle)
        }
        binding.tvPositive.setOnClickListener {
            uploadWallpaper()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        reportGeneralQuickEvent("diy_result", "back_click", reportBundle)
        diyCompleteAgain()
    }

    /**
     * Passes the current wallpaper to toMyDiyWallpaper and then finishes this screen, so all three
     * exit paths behave the same.
     */
    private fun diyCompleteAgain() {
        toMyDiyWallpaper(mContext, diyWallpaper)
        finish()
    }

    private fun uploadWallpaper() {
        reportGeneralQuickEvent("diy_result", "upload_click", reportBundle)
        // Forwards the values read in initView; the finish call that follows keeps this screen off
        // the back stack behind the upload screen.
        Routes.goDiyUploadActivity(this, source, diyWallpaper, diyType)
        finish()
    }

    override fun onResume() {
        super.onResume()
        prepareLoadDiyAd(this)
        val ad = DiyCompleteNativeAd
        val adLayout = binding.adLayout
        // When isRemoveAD() is true the slot is left untouched and no ad is loaded.
        if (!isRemoveAD()) {
            nativeAdList.add(adLayout)
            // Only fill the ad slot when it is still empty
            if (adLayout.childCount <= 0) {
                if (ad.hasCache()) {
                    ad.show(lifecycle, adLayout)
                } else {
                    // Without a cached ad, the listener waits for the load and shows the ad only
                    // if the activity is still resumed when it arrives, so a late load does not
                    // attach to a hidden screen.
                    ad.addAdListener(object : AdListener() {
                        override fun onAdLoaded(oid: String) {
                            if (!isAtResume()) {
                                return
                            }
                            ad.show(lifecycle, adLayout)
                        }
                    })
                    ad.load(this)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityDiyCompleteBinding =
        ActivityDiyCompleteBinding.inflate(layoutInflater, null, false)

}
