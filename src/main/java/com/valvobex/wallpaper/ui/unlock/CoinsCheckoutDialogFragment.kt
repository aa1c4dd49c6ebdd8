/*
 * Shows a bottom-sheet checkout that confirms spending coins to unlock a wallpaper, with the price
 * and current balance taken from navigation arguments. Confirming hides the button and shows a
 * spinner. When an unlocked-success ad should be preloaded, it waits for that load to finish or
 * fail before closing; otherwise it closes after a fixed delay. Every close path pops the back
 * stack, and onDestroyView then publishes resultCode as a fragment result under REQUEST_CODE, so
 * the caller learns whether the user confirmed, cancelled or went to buy coins. A native ad is
 * attached on resume if the ad slot is still empty.
 */
package com.valvobex.wallpaper.ui.unlock

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.NetworkUtils
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.CoinsUnlockCheckoutFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinUnlockCheckoutNativeAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessEnterAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportCoinCheckoutDialogCancelClick
import com.valvobex.wallpaper.misc.report.reportCoinCheckoutDialogOkClick
import com.valvobex.wallpaper.misc.report.reportCoinCheckoutDialogShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.TransparentFullscreenBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class CoinsCheckoutDialogFragment : TransparentFullscreenBottomSheetDialogFragment() {
    private var binding: CoinsUnlockCheckoutFragmentBinding by autoCleared()
    private val args: CoinsCheckoutDialogFragmentArgs by navArgs()
    /**
     * Read once when the fragment is constructed; only the exact remote value "1" enables
     * preloading the success-page ad.
     */
    private val hasShowUnlockedConfirm = RemoteConfig.getString("unlock_success_page") == "1"
    /**
     * Stays RESULT_CANCELED unless a path changes it before the view is destroyed; cancel and
     * outside taps leave it unchanged.
     */
    private var resultCode: Int = Activity.RESULT_CANCELED
    private lateinit var wallpaper: Wallpaper
    /**
     * Shared close action for both the timed path and the ad-driven path. It sets RESULT_OK before
     * popping so that onDestroyView reports a confirmed unlock. The isAdded check drops a run that
     * fires after the fragment was removed.
     */
    private val delayTask = Runnable {
        if (!isAdded) {
            return@Runnable
        }
        resultCode = Activity.RESULT_OK
        findNavController().popBackStack()
    }

    companion object {
        private const val TAG = "CoinsCheckoutDialogFrag"
        const val REQUEST_CODE = "requestCode"
        const val RESULT_CODE = "resultCode"
        private const val CLOSE_DELAY_TIME = 1000L
    }

    /**
     * Returns early when the slot already has children, since onResume calls this on every resume.
     * Without a cached ad it registers a listener and starts a load; the listener shows the ad
     * only if the fragment is still added and resumed when loading ends.
     */
    private fun addNativeAd() {
        val adLayout = binding.adLayout
        if (adLayout.childCount > 0) {
            return
        }
        if (CoinUnlockCheckoutNativeAd.hasCache()) {
            CoinUnlockCheckoutNativeAd.show(viewLifecycleOwner.lifecycle, adLayout)
        } else {
            CoinUnlockCheckoutNativeAd.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    if (isAdded && isResumed) {
                        CoinUnlockCheckoutNativeAd.show(viewLifecycleOwner.lifecycle, adLayout)
                    }
                }
            })
            CoinUnlockCheckoutNativeAd.load(requireActivity())
        }
    }

    /**
     * Schedules delayTask through the OK button's view, so a delay of 0 still runs it on a later
     * main-thread pass rather than inline.
     */
    private fun closeCurrentPager(isLoaded: Boolean, delayTime: Long = 0) {
        if (!isAdded) {
            return
        }
        binding.okTV.postDelayed(delayTask, delayTime)
    }

    /**
     * True only when all four conditions hold: network available, ads not removed, the remote flag
     * on, and no cached success ad yet. For example, with a cached ad already present this returns
     * false and the dialog closes on the plain timer.
     */
    private fun hasLoadUnlockedEnterAd(): Boolean {
        return NetworkUtils.isNetworkAvailable(requireContext()) && !isRemoveAD() && hasShowUnlockedConfirm && !UnlockedSuccessEnterAd.hasCache()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CoinsUnlockCheckoutFragmentBinding.inflate(inflater, container, false)
        binding.titleTV.text = getString(R.string.unlock_checkout, args.amount)
        binding.coinsBalanceTV.text = args.balance.toString()
        return binding.root
    }

    /**
     * The result is sent here rather than in each click handler, so every way out, including a
     * back press, delivers a result carrying whatever resultCode holds at that moment.
     */
    override fun onDestroyView() {
        CoinUnlockCheckoutNativeAd.removeAdListeners()
        UnlockedSuccessEnterAd.removeAdListeners()
        val result = bundleOf(RESULT_CODE to resultCode)
        setFragmentResult(REQUEST_CODE, result)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        addNativeAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wallpaper = args.wallpaper
        binding.cancelTV.setOnClickListener {
            findNavController().popBackStack()
            reportCoinCheckoutDialogCancelClick(args.extraBundle)
        }
        binding.ivLuckyAction.setOnClickListener {
            Routes.goLuckySpinActivity(requireActivity(), "icon", wallpaper)
        }
        binding.okTV.setOnClickListener {
            binding.okTV.hide()
            binding.loadingBar.show()
            // If load returns true, closing is left to UnlockedSuccessEnterAdListenerImpl; if it
            // returns false, the dialog still closes after CLOSE_DELAY_TIME (1000 ms).
            if (hasLoadUnlockedEnterAd()) {
                if (UnlockedSuccessEnterAd.apply {
                        addAdListener(UnlockedSuccessEnterAdListenerImpl())
                    }.load(requireActivity())) {
                    // the ad listener closes the page once loading finishes
                } else {
                    closeCurrentPager(false, CLOSE_DELAY_TIME)
                }
            } else {
                // No ad wait is needed here, so the dialog closes after the same 1000 ms delay
                // while the spinner shows.
                it.postDelayed(delayTask, CLOSE_DELAY_TIME)
            }
            reportCoinCheckoutDialogOkClick(args.extraBundle)
        }
        binding.coinsEntryLayout.setOnClickListener {
            // Set before navigating, so RESULT_FIRST_USER is the value reported if this view is
            // destroyed afterwards, letting the caller tell a trip to the coins page apart from a
            // cancel.
            resultCode = Activity.RESULT_FIRST_USER
            findNavController().navigate(NavGraphDirections.toCoins("unlock", args.extraBundle))
        }
        binding.outsideView.setOnClickListener {
            findNavController().popBackStack()
        }

        reportCoinCheckoutDialogShow(args.extraBundle)
    }

    /**
     * Closes the dialog with zero delay whether the success ad loaded or failed, so the spinner
     * ends as soon as the load has an outcome.
     */
    inner class UnlockedSuccessEnterAdListenerImpl : AdListener() {
        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            closeCurrentPager(false)
        }

        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            closeCurrentPager(true)
        }
    }
}
