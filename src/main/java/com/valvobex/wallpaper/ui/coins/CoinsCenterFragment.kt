/*
 * Runs the coins center screen: a RecyclerView backed by CoinsCenterViewModel through data
 * binding, with the fragment turning the view model's one-shot events into ad loads, dialogs, the
 * subscription screen and the lucky spin screen. Navigation arguments are copied into the view
 * model in onViewCreated, before observers are registered and the page-show report is sent. On
 * each resume, a subscribed user is popped off the screen. Otherwise the fragment refreshes
 * check-in status, fills ads, stores the show time in shared preferences and posts a
 * COINS_CENTER_SHOWN fragment result. The nativeAdInserted flag lets only one native ad load reach
 * the view model per fragment instance.
 */
package com.valvobex.wallpaper.ui.coins

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.SPUtils
import com.valvobex.view.showActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.databinding.CoinsCenterFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinsCenterNativeAd
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DailyCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.MoreCoinsRewardedAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportCoinsPageShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import com.valvobex.wallpaper.ui.coins.adapter.CoinsCenterAdapter
import com.valvobex.wallpaper.ui.coins.lucky.hasChangeCoinBalance
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.isSubscribed

class CoinsCenterFragment : LogLifecycleFragment() {
    private var binding by autoCleared<CoinsCenterFragmentBinding>()

    private val viewModel by viewModels<CoinsCenterViewModel> { getViewModelFactory() }
    private val args: CoinsCenterFragmentArgs by navArgs()
    /**
     * Becomes true once a native ad load has been passed to the view model and is never reset, so
     * later loads during this fragment's life are ignored.
     */
    private var nativeAdInserted = false

    private val adListener = object : AdListener() {
        override fun onAdLoaded(oid: String) {
            // A load that finishes while the fragment is detached or not resumed is dropped
            // without setting the flag, so a later load can still be inserted.
            if (!nativeAdInserted && isAdded && isResumed) {
                nativeAdInserted = true
                viewModel.onCoinsCenterNativeAdLoaded()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = CoinsCenterFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@CoinsCenterFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // The local binding is kept in the property that onViewCreated and the observers read.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super so the native ad stops calling back into this fragment once its view
        // is gone.
        CoinsCenterNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        showActionBar()
        // This check runs on every resume, so returning from SubscribeActivity after subscribing
        // closes this screen.
        if (isSubscribed()) {
            findNavController().popBackStack()
        } else {
            viewModel.refreshContinuousCheckInStatus()
            viewModel.fillAds(requireActivity())
            setCoinsCenterShowTime()
            setFragmentResult(COINS_CENTER_SHOWN, Bundle.EMPTY)
            // The balance is reloaded only when hasChangeCoinBalance() reports a change, not on
            // every resume.
            if (hasChangeCoinBalance()) {
                viewModel.refreshCoinBalance()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.source = args.source
        viewModel.extraBundle = args.extraBundle
        binding.recyclerView.adapter = CoinsCenterAdapter(viewLifecycleOwner, viewModel)
        binding.recyclerView.itemAnimator = null

        checkNewUserReward()
        registerObservers()
        reportPageShow()
    }

    private fun checkNewUserReward() {
        val newUserRewardClaimed = SPUtils.getBoolean("coin_new_user_reward_claimed", false)
        val newUserReward = RemoteConfig.getInt("coin_new_user_reward")
        // The dialog opens only if the claimed flag is false and the remote value is positive; a
        // config value of 0 shows nothing.
        if (!newUserRewardClaimed && newUserReward > 0) {
            findNavController().navigate(
                NavGraphDirections.toNewUserRewardDialog(
                    newUserReward,
                    args.source
                )
            )
        }
    }

    private fun registerObservers() {
        viewModel.unlockAllEvent.observe(viewLifecycleOwner, EventObserver {
            SubscribeActivity.start(requireActivity(), "coin_center")
        })
        viewModel.loadCoinsCenterNativeAdEvent.observe(viewLifecycleOwner, EventObserver {
            // Removing before adding keeps repeated load events from registering the same listener
            // twice.
            CoinsCenterNativeAd.removeAdListener(adListener)
            CoinsCenterNativeAd.addAdListener(adListener)
            CoinsCenterNativeAd.load(requireActivity())
        })
        viewModel.fillDailyCheckInRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
            DailyCheckInRewardedAd.load(requireActivity())
        })
        viewModel.fillContinuousCheckInRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
            ContinuousCheckInRewardedAd.load(requireActivity())
        })
        viewModel.fillMoreCoinsRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
            MoreCoinsRewardedAd.load(requireActivity())
        })
        viewModel.showWatchMoreAdDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // A null or false cache value skips the dialog entirely.
            if (viewModel.hasWatchAdCache.value == true) {
                findNavController().navigate(
                    NavGraphDirections.toWatchMoreDialog(
                        "+${it.earned}",
                        getString(R.string.earn_more),
                        it.source,
                        it.type,
                        it.count,
                        it.total,
                        it.extraBundle
                    )
                )
            }
        })
        // A missing resultCode reads as 0, which equals RESULT_CANCELED and so counts as
        // interrupted, as does RESULT_OK without a cached ad. The more ad is shown only when both
        // conditions hold. context?.let skips the whole result if the fragment is detached.
        setFragmentResultListener("requestCode") { _, bundle ->
            context?.let {
                val resultCode = bundle.getInt("resultCode", 0)
                if (resultCode != Activity.RESULT_OK
                    || !viewModel.hasMoreAdCache
                ) {
                    viewModel.onWatchMoreAdInterrupted()
                } else {
                    viewModel.showMoreAd(it)
                }
            }
        }
        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        })
        setFragmentResultListener("new_user_reward_claimed") { _, bundle ->
            val value = bundle.getInt("value_claimed", 0)
            // A bundle without "value_claimed" animates by 0.
            viewModel.startBalanceAnim(value)
        }
        viewModel.startLuckySpinEvent.observe(viewLifecycleOwner, EventObserver {
            // Any source other than "push", including null, is reported as "coin_task".
            val from = if (viewModel.source != "push") "coin_task" else "push"
            Routes.goLuckySpinActivity(requireActivity(), from)
        })
    }

    private fun reportPageShow() {
        reportCoinsPageShow(
            viewModel.source, viewModel.coinBalance.value ?: 0, viewModel.extraBundle
        )
    }

    companion object {
        private const val COINS_CENTER_SHOW_TIME = "coins_center_show_time"
        const val COINS_CENTER_SHOWN = "coins_center_shown"
        /**
         * Returns 0 until the screen has been resumed at least once by a non-subscribed user.
         */
        fun getCoinsCenterShowTime() = SPUtils.getLong(COINS_CENTER_SHOW_TIME, 0L)
        /**
         * Stores epoch milliseconds, written on each non-subscribed resume.
         */
        private fun setCoinsCenterShowTime() =
            SPUtils.putLong(COINS_CENTER_SHOW_TIME, System.currentTimeMillis())
    }
}
