/*
 * Runs the lucky-spin screen. View-model events switch between a loading view, an error view with
 * retry, and the wheel, and a loaded LuckyResult configures the wheel, the spin button and
 * luckyControl. Each spin either starts at once when the exemption threshold is met, or first goes
 * through a reward ad; the view model's wait flag lets the shared ad listener ignore ad loads this
 * screen did not ask for. When the wheel stops, luckySpinEnd updates counters, may start a
 * countdown, shows the award dialog and reports the award. In onStop the wheel history, list and
 * countdown state are written back to the cached config.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.showToast
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.data.model.coin.toProbabilityList
import com.valvobex.wallpaper.databinding.ActivityLuckyBinding
import com.valvobex.wallpaper.databinding.LayoutLuckyViewBinding
import com.valvobex.wallpaper.databinding.LayoutNetworkErrorBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.OnFunctionCallBackListener
import com.valvobex.wallpaper.misc.ad.LuckySpinNativeAd
import com.valvobex.wallpaper.misc.ad.LuckySpinRewardAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.report.reportLuckySpinAward
import com.valvobex.wallpaper.misc.report.reportLuckySpinPagerShow
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.coins.lucky.view.OnLuckyStateListener
import com.valvobex.wallpaper.ui.coins.lucky.view.luckyList
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OnFunctionCallBackListener<Int> so that LuckyAwardDialogFragment can call
 * onFunCallBack once the user closes or acts on the award dialog.
 */
class LuckyActivity : BaseBindActivity<ActivityLuckyBinding>(), OnFunctionCallBackListener<Int> {

    /**
     * Read from KVParams in initView and sent with both analytics reports, the page-show report in
     * onPostCreate and the award report in luckySpinEnd.
     */
    private lateinit var source: String
    private var wallpaper: Wallpaper? = null

    private lateinit var errorBinding: LayoutNetworkErrorBinding
    private lateinit var luckyBinding: LayoutLuckyViewBinding

    private val viewModel: LuckyViewModel by viewModels { getViewModelFactory(this) }
    /**
     * Holds the prize probabilities and the list of prizes already drawn, which it uses to pick
     * where each spin stops; it is cleared on a reset result and in onDestroy.
     */
    private val luckyControl = LuckyControl()

    /**
     * Kept so that onDestroy can detach this activity as the dialog's callback listener.
     */
    internal var awardDialogFragment: LuckyAwardDialogFragment? = null

    /**
     * LuckySpinRewardAd is shared, so load callbacks are acted on only while
     * viewModel.hasWaitLuckySpinAd() is true, which means a spin on this screen is waiting for an
     * ad.
     */
    private val luckySpinRewardAdListener = object : RewardAdListener() {
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            // Clearing the wait flag here means the follow-up load started in onAdLoaded will not
            // trigger a second automatic show.
            viewModel.finishWaitLuckySpinAd()
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            lifeFinishing {
                viewModel.finishWaitLuckySpinAd()
                // The spin only runs if the reward was earned; otherwise prepareLuckySpin puts the
                // button back to SPIN_NORMAL.
                prepareLuckySpin(rewardEarned)
            }
        }

        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            if (!viewModel.hasWaitLuckySpinAd()) {
                return
            }

            // Shows the ad the moment it loads for the waiting spin, then loads the next one
            // straight away so a later spin can find it cached.
            lifeFinishing {
                LuckySpinRewardAd.apply {
                    show(this@LuckyActivity)
                    load(this@LuckyActivity)
                }
            }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            if (!viewModel.hasWaitLuckySpinAd()) {
                return
            }

            // A failed load for a waiting spin cancels that spin and unlocks the wheel, as if no
            // ad had been requested.
            lifeFinishing {
                viewModel.finishWaitLuckySpinAd()
                showToast(R.string.network_error)
                luckyBinding.luckSpin.changeSpinState(LuckySpinLayout.SPIN_NORMAL)
                luckyBinding.luckLayout.isLuckySpinWorking = false
            }
        }
    }

    override fun getViewBinding(): ActivityLuckyBinding {
        return ActivityLuckyBinding.inflate(layoutInflater, null, false)
    }

    override fun initObserves() {
        // The existing listeners are removed before this one is added, so running initObserves
        // again does not leave this listener registered twice.
        LuckySpinRewardAd.apply {
            removeAdListeners()
            addAdListener(luckySpinRewardAdListener)
        }

        viewModel.coinBalance.observe(this) { value ->
            luckyBinding.coinLayout.setBalanceText("$value")
        }

        // While loading, both the error view and the wheel are hidden. When loading ends, only the
        // loading view is hidden, and the empty or result event then decides what becomes visible.
        viewModel.loadingDataEvent.observe(this) {
            binding.loadingView.isVisible = it
            if (it) {
                errorBinding.root.gone()
                luckyBinding.root.gone()
            }
        }

        viewModel.emptyDataEvent.observe(this, EventObserver {
            binding.loadingView.gone()
            luckyBinding.root.gone()
            binding.errorView.root.show()
        })

        viewModel.luckyResultEvent.observe(this) { result ->
            binding.loadingView.gone()
            errorBinding.root.gone()
            luckyBinding.root.show()
            initLuckyConfig(result)
        }
    }

    override fun initView() {
        transparentStatusBar()
        // wallpaper may be null when the caller passed none; the reports accept it as nullable.
        source = KVParams.getString("source")
        wallpaper = KVParams.getOrDefault<Wallpaper>("wallpaper") as Wallpaper?

        errorBinding = binding.errorView
        luckyBinding = binding.luckyGroup

        // The spin button observes the activity lifecycle itself.
        lifecycle.addObserver(luckyBinding.luckSpin)

        binding.ivClose.setOnClickListener {
            finish()
        }

        // The wheel calls back with the index where the animation stopped, and all post-spin
        // handling starts from there.
        luckyBinding.luckLayout.luckyStateListener = (object : OnLuckyStateListener {
            override fun luckyComplete(position: Int) {
                luckySpinEnd(position)
            }
        })

        errorBinding.retryBtn.setOnClickListener {
            viewModel.retryLoadLuckyConfig()
        }

        // The button passes back its current state, so a click in SPIN_COUNT_DOWN only shows a
        // hint.
        luckyBinding.luckSpin.onSpinClick = { verifyForLuckSpinState ->
            luckSpin(verifyForLuckSpinState)
        }
    }

    override fun onDestroy() {
        awardDialogFragment?.onFunctionCallBackListener = null
        luckyControl.cleared()
        LuckySpinRewardAd.removeAdListeners()
        super.onDestroy()
    }

    /**
     * Form 2 comes from the dialog's spin-again path: after the balance animation it starts a spin
     * with SPIN_NORMAL, which goes through a reward ad. Any other value only animates the balance.
     */
    override fun onFunCallBack(form: Int) {
        if (form == 2) {
            startCoinBalanceAnime {
                luckSpin(LuckySpinLayout.SPIN_NORMAL)
            }
        } else {
            startCoinBalanceAnime()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        reportLuckySpinPagerShow(
            source = source,
            coinNumber = viewModel.currentCoinValue,
            wallpaper = wallpaper
        )
    }

    override fun onResume() {
        super.onResume()
        // The reward ad is loaded again on every resume so that the next spin can show it from
        // cache.
        LuckySpinRewardAd.load(this)
        LuckySpinNativeAd.apply {
            val adLayout = luckyBinding.adLayout
            if (!isRemoveAD()) {
                nativeAdList.add(adLayout)
                // A native ad is placed only into an empty container. Without a cached ad, a
                // listener shows it after loading, but only while the activity is still resumed.
                if (adLayout.childCount <= 0) {
                    if (hasCache()) {
                        show(lifecycle, adLayout)
                    } else {
                        addAdListener(object : AdListener() {
                            override fun onAdLoaded(oid: String) {
                                if (isAtResume()) {
                                    show(lifecycle, adLayout)
                                }
                            }
                        })
                        load(this@LuckyActivity)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        luckyBinding.luckLayout.start()
    }

    override fun onStop() {
        super.onStop()
        luckyBinding.luckLayout.stop()
        // The three fields are set first, and then the config is saved in run. Because luckyList
        // is copied into a new ArrayList, later changes to it do not alter the saved snapshot.
        viewModel.currentCacheConfig.let {
            it.alreadyLotteryList = luckyControl.getAlreadyLotteryList()
            it.luckyList = ArrayList(luckyList)
            it.configState = getLuckyConfigState()
        }.run {
            viewModel.saveLuckyConfigToCache()
        }
    }

    /**
     * Once the spin-count threshold is reached, the wheel is locked while the view model starts
     * the countdown. Its callback unlocks the wheel and, unless the time is -1, shows the
     * countdown on the button; the count is then restarted. Below the threshold, the spin is
     * restarted only when luckyControl reports no achieved lucky.
     */
    private fun checkLuckySpinState() {
        if (viewModel.hasLuckyNumberForThreshold()) {
            // The parameter is named disabled, so true puts the button into SPIN_LOADING and
            // blocks the wheel.
            toggleLuckySpinEnabled(true)
            viewModel.startCountDownLuckySpinTime { countDownTime ->
                toggleLuckySpinEnabled(false)
                if (countDownTime != -1L) {
                    luckyBinding.luckSpin.startCountDownTime(countDownTime)
                }
            }
            viewModel.reStartAccumulationLuckyNumber()
        } else if (!luckyControl.hasAchieveLucky()) {
            viewModel.reStartLuckySpin()
        }
    }

    // 1 when the spin button is counting down, otherwise 0
    private fun getLuckyConfigState(): Int {
        return if (luckyBinding.luckSpin.spinState == LuckySpinLayout.SPIN_COUNT_DOWN) {
            1
        } else {
            0
        }
    }

    // SPIN_EXEMPT_AD: spin without an ad, SPIN_NORMAL: spin after a reward ad
    private fun getVerifyForLuckSpinState(): Int {
        return if (viewModel.hasLuckyExemptAdForThreshold()) {
            LuckySpinLayout.SPIN_EXEMPT_AD
        } else {
            LuckySpinLayout.SPIN_NORMAL
        }
    }

    /**
     * The result is synced into the cached config before anything else. On a reset, the draw
     * history is cleared before the new probabilities and history are applied. The button state is
     * set before the countdown check, so a result with configState 1 ends in the countdown and
     * restarts it with the remaining time.
     */
    private fun initLuckyConfig(result: LuckyResult) {
        val luckSpinList = result.luckyList
        viewModel.syncResultToCacheConfig(result)

        if (result.isResetLucky) {
            luckyControl.cleared()
        }

        luckyBinding.luckSpin.changeSpinState(getVerifyForLuckSpinState())

        if (luckSpinList != null) {
            luckyControl.setProbability(luckSpinList.toProbabilityList())
            luckyControl.syncHistoryControl(result.alreadyLotteryList)
            luckyBinding.luckLayout.refreshLucky(luckSpinList)
        }

        if (result.configState == 1) {
            val residueCountTime = result.residueCountTime
            luckyBinding.luckSpin.startCountDownTime(residueCountTime)
        }
    }

    /**
     * Any other state, such as SPIN_LOADING while a spin or an ad is pending, leaves the click
     * without effect.
     */
    private fun luckSpin(verifyForLuckSpinState: Int) {
        when (verifyForLuckSpinState) {
            LuckySpinLayout.SPIN_NORMAL -> startLuckSpinWork(false)

            LuckySpinLayout.SPIN_EXEMPT_AD -> startLuckSpinWork(true)

            LuckySpinLayout.SPIN_COUNT_DOWN -> showToast(R.string.lucky_count_down_hint)

            else -> {}
        }
    }

    private fun startLuckSpinWork(hasExemptAd: Boolean) {
        // The button shows loading first, so repeated clicks during the ad request fall into the
        // ignored branch of luckSpin.
        luckyBinding.luckSpin.changeSpinState(LuckySpinLayout.SPIN_LOADING)
        if (hasExemptAd) {
            luckyBinding.luckLayout.isLuckySpinWorking = true
            prepareLuckySpin(true)
        } else {
            // If the ad can neither show nor load, the spin is undone and the button returns to
            // SPIN_NORMAL.
            if (startLuckySpinAd()) {
                luckyBinding.luckLayout.isLuckySpinWorking = true
            } else {
                luckyBinding.luckLayout.isLuckySpinWorking = false
                luckyBinding.luckSpin.changeSpinState(LuckySpinLayout.SPIN_NORMAL)
            }
        }
    }

    /**
     * The wait flag is set before show or load so that the listener's callbacks recognise this
     * request. A cached ad is shown at once; otherwise a load is started and onAdLoaded shows the
     * ad. Either failure clears the flag and returns false.
     */
    private fun startLuckySpinAd(): Boolean {
        viewModel.waitLuckySpinAd()
        return LuckySpinRewardAd.run {
            if (hasCache()) {
                if (show(this@LuckyActivity)) {
                    true
                } else {
                    showToast(R.string.network_error)
                    viewModel.finishWaitLuckySpinAd()
                    false
                }
            } else {
                if (load(this@LuckyActivity)) {
                    true
                } else {
                    showToast(R.string.network_error)
                    viewModel.finishWaitLuckySpinAd()
                    false
                }
            }
        }
    }

    private fun toggleLuckySpinEnabled(disabled: Boolean = false) {
        if (disabled) {
            luckyBinding.luckSpin.changeSpinState(LuckySpinLayout.SPIN_LOADING)
            luckyBinding.luckLayout.isLuckySpinWorking = true
        } else {
            luckyBinding.luckSpin.changeSpinState(getVerifyForLuckSpinState())
            luckyBinding.luckLayout.isLuckySpinWorking = false
        }
    }

    private fun prepareLuckySpin(rewardEarned: Boolean) {
        if (rewardEarned) {
            // findLotteryIndex picks the stop position from the probabilities and history, and the
            // wheel's completion later arrives in luckySpinEnd.
            luckyControl.findLotteryIndex().also {
                luckyBinding.luckLayout.startLucky(it)
            }
        } else {
            showToast(R.string.cancel)
            luckyBinding.luckSpin.changeSpinState(LuckySpinLayout.SPIN_NORMAL)
            luckyBinding.luckLayout.isLuckySpinWorking = false
        }
    }

    /**
     * Both counters are raised before checkLuckySpinState, so the threshold check counts this
     * spin. The button first returns to its normal or exempt state, and checkLuckySpinState may
     * then lock it again. A missing child prize gives coinNumber -1: no dialog is shown, but the
     * award is still reported with -1.
     */
    private fun luckySpinEnd(position: Int) {
        val childLucky = viewModel.getChildLucky(position).also {
            viewModel.currentLotteryLucky = it
        }

        viewModel.accumulationLuckyNumber()
        viewModel.accumulationLuckyExemptNumber()

        luckyBinding.luckLayout.refreshTargetLucky(position)
        luckyBinding.luckLayout.isLuckySpinWorking = false
        luckyBinding.luckSpin.changeSpinState(getVerifyForLuckSpinState())

        val coinNumber = childLucky?.value ?: -1
        if (coinNumber != -1) {
            showAwardCoinDialogFragment(coinNumber)
        }

        checkLuckySpinState()
        viewModel.isSaveLastLuckyTime = true
        observeChangeCoinBalance()

        reportLuckySpinAward(
            source = source,
            coinNumber = viewModel.currentCoinValue,
            rewardPoint = coinNumber,
            wallpaper = wallpaper
        )
    }

    /**
     * lifecycleScope runs on the main immediate dispatcher, so isShowAgain is read before
     * luckySpinEnd reaches checkLuckySpinState and restarts the count. The dialog itself appears
     * after a 500 ms delay.
     */
    private fun showAwardCoinDialogFragment(coinNumber: Int) = lifecycleScope.launch {
        val isShowAgain = viewModel.hasLuckyNumberForThreshold().not()
        delay(SHOW_AWARD_DIALOG_DURATION)
        lifeFinishing {
            // A null balance is passed to the dialog as 0.
            val targetCoinValue = viewModel.coinBalance.value ?: 0
            awardDialogFragment = LuckyAwardDialogFragment.newInstance(
                targetCoinValue,
                coinNumber,
                isShowAgain
            )
            awardDialogFragment?.apply {
                onFunctionCallBackListener = this@LuckyActivity
                showDialog(supportFragmentManager, AWARD_COIN_DIALOG_TAG)
            }
        }
    }

    /**
     * The animation runs from the current balance, with the last prize's value as the end number,
     * or 0 for either when it is null. Only after it finishes is the coin saved to cache and
     * finish called, which is how form 2 chains a new spin.
     */
    private fun startCoinBalanceAnime(finish: () -> Unit = {}) {
        val startCoinNumber = viewModel.coinBalance.value ?: 0
        val endCoinNumber = viewModel.currentLotteryLucky?.value ?: 0
        luckyBinding.coinLayout.startAnimeBalance(
            lifecycleScope,
            startCoinNumber,
            endCoinNumber,
            COIN_DELAY_DURATION
        ) {
            viewModel.saveLuckyCoinToCache()
            finish()
        }
    }

    companion object {
        /**
         * Delay before the award dialog (500 ms) and the value passed to the balance animation
         * (300 ms), both in milliseconds.
         */
        private const val SHOW_AWARD_DIALOG_DURATION = 500L
        private const val COIN_DELAY_DURATION = 300L
        private const val AWARD_COIN_DIALOG_TAG = "award_coin_tag"
    }
}
