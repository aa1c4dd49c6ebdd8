/*
 * Shows the launch screen and then hands off to MainActivity. initView sets the logo position and
 * either starts the view model straight away or first waits for the privacy dialog to be accepted.
 * The view model receives a suspend ad-loading function through blockTask. Its loading flag
 * toggles the progress bar, and its completion event triggers gotoMain, which forwards the
 * "destination" extra and finishes this activity.
 */
package com.valvobex.wallpaper.ui.splash

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.valvobex.util.screenHeight
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.databinding.ActivitySplashBinding
import com.valvobex.wallpaper.misc.ad.SplashInterAd
import com.valvobex.wallpaper.misc.report.reportSplashShow
import com.valvobex.wallpaper.misc.util.isApkIncomplete
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.privacy.PrivacyDialogFragment
import com.valvobex.wallpaper.ui.privacy.isEu
import com.valvobex.wallpaper.ui.privacy.privacyPolicyNotAccepted

class SplashActivity : BaseBindActivity<ActivitySplashBinding>() {

    private val viewModel: SplashViewModel by viewModels { getViewModelFactory(this) }

    private fun gotoMain() {
        // A completion event that arrives after the activity has started finishing does nothing,
        // so MainActivity is not started a second time.
        if (isFinishing) {
            return
        }
        // The extra is read from the activity's own launch intent before the local intent declared
        // next hides that property.
        val destination = intent.getStringExtra("destination")
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("show_inter", true)
        intent.putExtra("destination", destination)
        startActivity(intent)
        finish()
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    private suspend fun loadSplashInterAd() {
        SplashInterAd.suspendLoad(this)
    }

    override fun initObserves() {
        // The view model is given a reference to the ad loader, which captures this activity, and
        // onDestroy clears that reference again.
        viewModel.blockTask = ::loadSplashInterAd
        viewModel.dataLoading.observe(this) { loading ->
            binding.loadingBar.isVisible = loading
        }
        viewModel.dataLoadComplete.observe(this, EventObserver { gotoMain() })
    }

    override fun initView() {
        // Without a logo drawable the splash screen is closed right away
        val logoDrawable = isApkIncomplete(applicationContext) ?: run {
            finish()
            return
        }

        val layoutParams = (binding.tvSplashLogo.layoutParams) as ViewGroup.MarginLayoutParams
        // The logo's top margin is 23 percent of the screen height, so a 2000-pixel screen gives a
        // margin of 460 pixels.
        layoutParams.topMargin = (mContext.screenHeight() * MARGIN_TOP_PERCENT).toInt()
        binding.tvSplashLogo.layoutParams = layoutParams
        binding.tvSplashLogo.setCompoundDrawablesWithIntrinsicBounds(null, logoDrawable, null, null)

        if (isEu(mContext) && privacyPolicyNotAccepted()) {
            // The listener is registered before the dialog is shown, and it is tied to this
            // activity's lifecycle.
            supportFragmentManager.setFragmentResultListener("privacyPolicy", this) { _, bundle ->
                if (!bundle.getBoolean("accepted")) {
                    // If the result is not an acceptance, start is never called, so the splash
                    // screen stays on screen without moving on.
                    return@setFragmentResultListener
                }
                viewModel.start(intent?.extras)
            }
            PrivacyDialogFragment().showDialog(supportFragmentManager, TAG)
        } else {
            viewModel.start(intent?.extras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference lets the view model, which can outlive this activity, no longer
        // hold on to the destroyed activity.
        viewModel.blockTask = null
    }

    override fun onResume() {
        super.onResume()
        // The report runs on every resume, not only on the first display.
        reportSplashShow()
    }

    companion object {
        private const val MARGIN_TOP_PERCENT = 0.23f
    }
}
