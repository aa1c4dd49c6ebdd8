/*
 * Shows the subscription page. The view model feeds plan items to the adapter and a subscribed
 * flag that swaps the plan list and continue button for a result view. Tapping continue buys the
 * adapter's selected SKU through the view model. The launch source read from the intent goes into
 * the view model's extra bundle and into the show, click and close reports. The billing repository
 * and a pulsing continue-button animation are attached to the activity lifecycle.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.valvobex.util.LifecycleAnimator
import com.valvobex.util.showToast
import com.valvobex.util.transparentStatusBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.databinding.SubscribeActivityBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportSubscribeClickContinueButton
import com.valvobex.wallpaper.misc.report.reportSubscribeClosePage
import com.valvobex.wallpaper.misc.report.reportSubscribeShowPage
import com.valvobex.wallpaper.ui.base.BaseBindActivity

class SubscribeActivity : BaseBindActivity<SubscribeActivityBinding>() {
    companion object {
        const val KEY_SOURCE = "source"
        /**
         * The source tag travels as an intent extra; onCreate falls back to unknown when it is
         * absent.
         */
        fun start(activity: Activity, source: String) {
            val intent = Intent(activity, SubscribeActivity::class.java)
            intent.putExtra(KEY_SOURCE, source)
            activity.startActivity(intent)
        }
    }

    private val viewModel: SubscriptionViewModel by viewModels { getViewModelFactory(this) }
    private lateinit var adapter: SubscribeAdapter
    private lateinit var source: String
    /**
     * Makes the scroll adjustment run only on the first window focus gain, when views already have
     * measured sizes.
     */
    private var adaptedUI = false

    // Scrolls so that the middle of the plan list lines up with the bottom edge of the scroll view
    private fun adaptUI() {
        with(binding) {
            val scrollViewHeight = scrollView.height
            val listCenterY = (subsRV.top + subsRV.bottom) / 2
            // Example: a list spanning 900 to 1300 centers at 1100, and with an 800-high scroll
            // view scrollY is 300. A zero or negative value means the center already shows above
            // the bottom edge, so no scroll happens.
            val scrollY = listCenterY - scrollViewHeight
            if (scrollY > 0) {
                scrollView.scrollTo(0, scrollY)
            }
        }
    }

    private fun createCtaAnim(): AnimatorSet {
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.continueLayout, "scaleX", 1f, 0.9f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.continueLayout, "scaleY", 1f, 0.9f, 1f)
        // Both animators repeat forever. The set's 1300 ms duration applies to each cycle of
        // shrinking to 90% and growing back.
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
        return AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
            duration = 1300
            interpolator = LinearInterpolator()
        }
    }

    override fun initObserves() {
        viewModel.items.observe(this) {
            adapter.submitList(it)
        }
        viewModel.subscribed.observe(this) { subscribed ->
            binding.resultGroup.isVisible = subscribed
            binding.subsRV.isVisible = !subscribed
            binding.ctaGroup.isVisible = !subscribed
        }
        viewModel.subscribeToastEvent.observe(this, EventObserver {
            showToast(it)
        })
        binding.closeIV.setOnClickListener {
            finish()
        }
        binding.continueLayout.setOnClickListener {
            // When nothing is selected, the tap does nothing and no click is reported.
            val sku = adapter.getSelectedSku() ?: return@setOnClickListener
            viewModel.purchase(this@SubscribeActivity, sku)
            reportSubscribeClickContinueButton(source)
        }
        // The billing repository and the animation wrapper both receive this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel.billingRepository)
        lifecycle.addObserver(LifecycleAnimator(createCtaAnim()))
    }


    override fun initView() {
        adapter = SubscribeAdapter(viewModel)
        binding.subsRV.adapter = adapter
        // With no item animator, list updates and selection changes redraw without change
        // animations.
        binding.subsRV.itemAnimator = null
    }

    override fun getViewBinding(): SubscribeActivityBinding {
        return SubscribeActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(this)
        // This field is lateinit and is read by the click report and onDestroy, so it is set right
        // after super.onCreate; a missing extra becomes unknown.
        source = intent?.getStringExtra(KEY_SOURCE) ?: "unknown"
        viewModel.extraBundle.putString(KEY_SOURCE, source)
        reportSubscribeShowPage(source)
    }

    override fun onDestroy() {
        super.onDestroy()
        reportSubscribeClosePage(source)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !adaptedUI) {
            adaptedUI = true
            adaptUI()
        }
    }
}
