/*
 * Shows a full-screen preview of a DIY wallpaper read from KVParams and lets the user either save
 * it, which then opens the completion screen, or apply it through a dialog, depending on the
 * preview mode. initView reads the parameters and wires up the buttons. initObserves hands the
 * wallpaper to the view model, shows or closes a loading dialog as the model's loading state
 * changes, and sets up the preview view. onResume attaches a bottom native ad unless ads are
 * removed. Every analytics event shares one bundle carrying a source derived from diyType.
 */
package com.valvobex.wallpaper.ui.diy.preview

import android.os.Bundle
import androidx.activity.viewModels
import com.valvobex.util.screenRatio
import com.valvobex.view.closeDialog
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyPreviewBinding
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeAd
import com.valvobex.wallpaper.misc.ad.DiyPreviewAd
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.setShowExitResult
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.dialog.LoadingDialog
import com.valvobex.wallpaper.ui.diy.DiyPreviewMode
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.apply.DiyApplyDialogFragment
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.transparentStatusBarForWhile
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.ad.listener.AdListener

class DiyPreviewActivity : BaseBindActivity<ActivityDiyPreviewBinding>() {

    /**
     * Set in initView. initObserves reads it, so initView must run first or the lateinit access
     * throws.
     */
    private lateinit var diyWallpaper: DiyWallpaper
    private var loadingDialog: LoadingDialog? = null
    private var diyApplyDialogFragment: DiyApplyDialogFragment? = null
    private val viewModel by viewModels<DiyPreviewViewModel>()
    private var source: String = ""
    private var previewMode: Int = 0
    private var diyType = 1
    /**
     * Its "source" entry is filled in initObserves. Events sent before that carry an empty bundle.
     */
    private val reportBundle = Bundle()

    override fun onResume() {
        super.onResume()
        prepareLoadDiyAd(this)
        val ad = DiyBottomNativeAd
        val adLayout = binding.adLayout
        if (!isRemoveAD()) {
            nativeAdList.add(adLayout)
            // A filled layout already holds an ad, so later resumes do not show or load a second
            // one.
            if (adLayout.childCount <= 0) {
                if (ad.hasCache()) {
                    ad.show(lifecycle,adLayout)
                } else {
                    ad.addAdListener(object : AdListener() {
                        override fun onAdLoaded(oid: String) {
                            // The load can finish after the screen has left the resumed state. In
                            // that case the ad is not shown.
                            if (!isAtResume()) return
                            ad.show(lifecycle, adLayout)
                        }
                    })
                    ad.load(this@DiyPreviewActivity)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityDiyPreviewBinding {
        return ActivityDiyPreviewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        transparentStatusBarForWhile(this)
        DiyPreviewAd.show(this, false)
            // Missing keys fall back to "", type 1 and mode 0. A missing wallpaper becomes
            // emptyDiyWallpaper().
            source = KVParams.getString("source", "")
            diyType = KVParams.getInt("diy_type", 1)
            previewMode = KVParams.getInt("diy_preview_mode", 0)
            diyWallpaper =
                KVParams.getOrDefault<DiyWallpaper>("diy_wallpaper") ?: emptyDiyWallpaper()
        // The phone frame takes the screen's own ratio, so the preview matches the device's
        // proportions.
        binding.flDiyPhone.ratio = mContext.screenRatio()
            if (previewMode == 2) {
                setShowExitResult()
            }
        binding.ivBack.setOnClickListener {reportGeneralQuickEvent("diy_preview",
                "back_click", reportBundle)
            finish()
        }
        binding.tvNegative.setOnClickListener {reportGeneralQuickEvent("diy_preview", "back_click",
                reportBundle)
            finish()
        }
        binding.tvPositive.setOnClickListener { saveDiyWallpaper() }
        binding.tvApply.setOnClickListener { applyDiyWallpaper() }
    }

    private fun showLoadingDialog() {
        loadingDialog = LoadingDialog.newInstance(getString(R.string.save))
        loadingDialog?.showDialog(supportFragmentManager, TAG)
    }

    override fun initObserves() {
        reportBundle.putString("source",DiyType.toEventType(diyType))
        reportGeneralQuickEvent("diy_preview", "show", reportBundle)
        viewModel.curWallpaper = diyWallpaper
        viewModel.loadingState.observe(this) {
            // true creates and shows a fresh loading dialog. false closes the current one if it
            // exists.
            if (it) showLoadingDialog() else loadingDialog?.closeDialog()
        }

        initDiyPreviewUI()
        binding.diyPreview.previewType = 1
        binding.diyPreview.initPreviewLayout(lifecycle, diyWallpaper)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reported after super, so the event is sent even though the default handling may already
        // be finishing the activity.
        reportGeneralQuickEvent("diy_preview", "back_click", reportBundle)
    }

    private fun initDiyPreviewUI() {
        when {
            // Apply mode shows only the Apply button. Every other mode shows the Cancel and Save
            // pair instead.
            DiyPreviewMode.isApply(previewMode) -> {
                binding.tvApply.show()
                binding.tvNegative.gone()
                binding.tvPositive.gone()
            }

            else -> {
                binding.tvApply.gone()
                binding.tvNegative.show()
                binding.tvPositive.show()
            }
        }
    }

    private fun saveDiyWallpaper() {
            // The result arrives later through the callback, so save_click is reported before the
            // outcome is known.
            viewModel.saveWallpaperToCache { saveDiyWallpaperResult(it) }
        reportGeneralQuickEvent("diy_preview", "save_click",reportBundle)
    }

    private fun saveDiyWallpaperResult(isSuccess: Boolean) {
        // On failure the user stays on this screen and nothing is routed. The dialog is still
        // closed through loadingState.
        if (!isSuccess) return
            val target = viewModel.currentWallpaper

            // Stores the type back into KVParams before navigating, then finishes so back does not
            // return to this preview.
            KVParams.put("diy_type", diyType)
            Routes.goDiyCompleteActivity(this, source, target)
            finish()
    }

    private fun applyDiyWallpaper() {
            // Uses the view model's currentWallpaper rather than the diyWallpaper field.
            diyApplyDialogFragment = DiyApplyDialogFragment.newInstance(viewModel.currentWallpaper)
            diyApplyDialogFragment?.showDialog(supportFragmentManager, TAG)
    }
}
