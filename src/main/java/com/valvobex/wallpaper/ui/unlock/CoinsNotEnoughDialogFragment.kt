/*
 * Shows a bottom-sheet dialog when the coin balance from the navigation arguments is too low,
 * offering the coins screen, the lucky spin, a subscription page and a native ad. A like button
 * lets the user like the current wallpaper: without ad removal this goes through a rewarded ad,
 * and the inner listener finishes the like once the ad closes with a reward.
 * WallpaperLikedViewModel holds the current wallpaper and a waiting-for-ad flag that every
 * listener callback checks first. When the view is destroyed, a fragment result reports whether
 * the user went for coins, plus the wallpaper key and its liked state.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.ad.listener.AdListener
import com.valvobex.view.alreadyAdded
import com.valvobex.view.lifecycleResumed
import com.valvobex.view.showToast
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.CoinsNotEnoughFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinNotEnoughNativeAd
import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.config.isABEnabled
import com.valvobex.wallpaper.misc.report.reportCoinNotEnoughDialogGetMoreClick
import com.valvobex.wallpaper.misc.report.reportCoinNotEnoughDialogShow
import com.valvobex.wallpaper.misc.report.reportLikedWallpaperClick
import com.valvobex.wallpaper.misc.report.reportVipUnlockClick
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.TransparentFullscreenBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel
import com.valvobex.wallpaper.ui.my.like.changeLikedDrawable
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.isNotEnoughVipButtonEnabled
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed

class CoinsNotEnoughDialogFragment : TransparentFullscreenBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read by click handlers and ad callbacks.
     */
    internal var binding by autoCleared<CoinsNotEnoughFragmentBinding>()

    /**
     * Becomes true only when the user opens the coins screen from this dialog, and is sent back in
     * the fragment result.
     */
    private var accepted: Boolean = false

    private val args: CoinsNotEnoughDialogFragmentArgs by navArgs()

    internal val likedViewModel by viewModels<WallpaperLikedViewModel> { getViewModelFactory() }
    /**
     * Taken from the navigation arguments in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentWallpaper: Wallpaper
    /**
     * One instance is kept so that removing all listeners and adding this one again leaves exactly
     * one registered copy.
     */
    private val likedRewardAdListener = LikedRewardAdListener()

    /**
     * The bundle set in onDestroyView is sent under COINS_NOT_ENOUGH_RESULT and carries the other
     * three keys.
     */
    companion object {
        const val COINS_NOT_ENOUGH_RESULT = "coins_not_enough_result"
        const val COINS_NOT_ENOUGH_ACCEPTED = "coins_not_enough_accepted"
        const val COINS_NOT_ENOUGH_WALLPAPER_KEY = "coins_not_enough_wallpaper_key"
        const val COINS_NOT_ENOUGH_LIKED_STATE = "coins_not_enough_liked"
    }

    /**
     * Returns early if the layout already has a child, so each onResume does not stack a second
     * ad. A cached ad is shown at once; otherwise the ad loads and is shown on arrival only if the
     * fragment is still added and resumed.
     */
    private fun addNativeAd() {

        binding.adLayout.apply {
            if (childCount > 0) {
                return
            }
            if (CoinNotEnoughNativeAd.hasCache()) {
                val viewGroup = this
                CoinNotEnoughNativeAd.show(viewLifecycleOwner.lifecycle, viewGroup)
            } else {
                CoinNotEnoughNativeAd.addAdListener(object : AdListener() {
                    override fun onAdLoaded(oid: String) {
                        if (isAdded && isResumed) {
                            val viewGroup = this@apply
                            CoinNotEnoughNativeAd.show(viewLifecycleOwner.lifecycle, viewGroup)
                        }
                    }
                })
                CoinNotEnoughNativeAd.load(requireActivity())
            }
        }
    }

    /**
     * Returns without doing anything, including reporting, if the view model has no current
     * wallpaper yet.
     */
    private fun changeLikedStateForWallpaper() {
        val curWp = likedViewModel.curWallpaper.value ?: return
        val likedState = curWp.state.likedState
        // Liking without a subscription requires watching a rewarded ad; state 1 means already liked
        if (!isRemoveAD() && likedState != 1) {
            // Clearing the old listeners first means only this dialog's listener gets the
            // rewarded-ad callbacks.
            LikedWallpaperRewardedAd.removeAdListeners()
            LikedWallpaperRewardedAd.addAdListener(likedRewardAdListener)
            // The flag is raised before show or load so that the listener accepts the callbacks,
            // and it is lowered right away when either call fails immediately.
            likedViewModel.waitLikedAd()
            if (LikedWallpaperRewardedAd.hasCache()) {
                if (!LikedWallpaperRewardedAd.show(requireActivity())) {
                    showToast(R.string.liked_filed)
                    likedViewModel.closeWaitLikedAd()
                }
            } else {
                // A successful load leaves the flag raised, and the listener's onAdLoaded then
                // shows the ad.
                if (!LikedWallpaperRewardedAd.load(requireActivity())) {
                    showToast(R.string.liked_filed)
                    likedViewModel.closeWaitLikedAd()
                }
            }
        } else {
            // Reached when ads are removed or the wallpaper is already liked (state 1), so the
            // state toggles without an ad. Only a result of 1 shows a toast, so unliking is
            // silent.
            likedViewModel.changedLikedState { resultState ->
                lifecycleResumed {
                    binding.ivLikeWallpaper.changeLikedDrawable(resultState)
                    if (resultState == 1) {
                        showToast(R.string.liked_success)
                    }
                }
            }
        }
        // Runs on every click that gets this far, whichever branch was taken.
        reportLikedWallpaperClick(
            "coin_not_enough_dialog",
            args.source,
            args.balance,
            curWp
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoinsNotEnoughFragmentBinding.inflate(inflater, container, false)
        binding.coinsBalanceTV.text = args.balance.toString()
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching ad listeners here stops later callbacks from reaching this fragment once its
        // view is destroyed.
        CoinNotEnoughNativeAd.removeAdListeners()
        LikedWallpaperRewardedAd.removeAdListeners()
        // With no current wallpaper, the result carries an empty key and a liked state of 0.
        val curWp = likedViewModel.curWallpaper.value
        setFragmentResult(
            COINS_NOT_ENOUGH_RESULT, bundleOf(
                COINS_NOT_ENOUGH_ACCEPTED to accepted,
                COINS_NOT_ENOUGH_WALLPAPER_KEY to (curWp?.key ?: ""),
                COINS_NOT_ENOUGH_LIKED_STATE to (curWp?.state?.likedState ?: 0),
            )
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The subscription page is opened from this dialog, so on returning subscribed the dialog
        // closes itself instead of refreshing.
        if (isSubscribed()) {
            findNavController().popBackStack()
            return
        }
        // Checked again on every resume, because the state can change while another screen is
        // open.
        binding.unlockAllTV.visibility =
            if (isNotEnoughVipButtonEnabled()) View.VISIBLE else View.GONE
        addNativeAd()
        // Preloads the rewarded ad so a later like click can more often use a cached one.
        likedViewModel.prepareLoadLikeAd(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentWallpaper = args.wallpaper

        // These must run before any like click, because changeLikedStateForWallpaper does nothing
        // when the view model has no wallpaper.
        likedViewModel.setLikeReport(WallpaperLikedReport(args.source, "coin_not_enough", args.balance))
        likedViewModel.setCurrentWallpaper(currentWallpaper)


        // Visible only when the A/B flag is on and the wallpaper is unliked (0). For example, a
        // likedState of 1 hides the button and gives the unlock button a dp_20 right margin
        // instead of dp_10.
        val shouldShowLiked =
            "unlock_like_button".isABEnabled() && currentWallpaper.state.likedState == 0
        binding.ivLikeWallpaper.apply {
            setOnClickListener {
                changeLikedStateForWallpaper()
            }
            changeLikedDrawable(currentWallpaper.state.likedState)
            visibility = if (shouldShowLiked) View.VISIBLE else View.GONE
        }
        val unlockMarginRight =
            if (shouldShowLiked) R.dimen.dp_10 else R.dimen.dp_20
        val finalMarginRight = resources.getDimensionPixelSize(unlockMarginRight)
        binding.unlockAllTV.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.rightMargin = finalMarginRight
            layoutParams = params
        }

        // Marks the dialog as accepted before leaving for the coins screen, just as getCoinsTV
        // does.
        binding.coinsEntryLayout.setOnClickListener {
            accepted = true
            findNavController().navigate(NavGraphDirections.toCoins("unlock", args.extraBundle))
        }

        binding.ivLuckyAction.setOnClickListener {
            Routes.goLuckySpinActivity(requireActivity(), "icon", currentWallpaper)
        }

        binding.unlockAllTV.setOnClickListener {
            SubscribeActivity.start(requireActivity(), "not_enough_dialog")
            reportVipUnlockClick("coin_not_enough_dialog", args.extraBundle)
        }

        binding.getCoinsTV.setOnClickListener {
            accepted = true
            findNavController().navigate(NavGraphDirections.toCoins("unlock", args.extraBundle))
            reportCoinNotEnoughDialogGetMoreClick(args.extraBundle)
        }

        // Closing by an outside tap leaves accepted false.
        binding.outsideView.setOnClickListener {
            findNavController().popBackStack()
        }

        reportCoinNotEnoughDialogShow(args.extraBundle)
    }

    /**
     * Every callback first checks the waiting flag, so loads and closes of the shared rewarded ad
     * that were not started by a like click here are ignored.
     */
    inner class LikedRewardAdListener : RewardAdListener() {
        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            if (!likedViewModel.isWaitLikedAd()) return
            likedViewModel.closeWaitLikedAd()
            lifecycleResumed {
                showToast(R.string.liked_filed)
            }
        }

        /**
         * The ad is shown as soon as it loads. If showing fails, the flag is cleared without the
         * toast that the click path shows.
         */
        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            if (!likedViewModel.isWaitLikedAd()) return
            alreadyAdded {
                if (!LikedWallpaperRewardedAd.show(requireActivity())) {
                    likedViewModel.closeWaitLikedAd()
                }
            }
        }

        /**
         * rewardEarned decides between toggling the like and a canceled toast, and the flag is
         * cleared in both cases once the fragment is added.
         */
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (!likedViewModel.isWaitLikedAd()) return
            alreadyAdded {
                if (rewardEarned) {
                    likedViewModel.changedLikedState { resultState ->
                        binding.ivLikeWallpaper.changeLikedDrawable(resultState)
                        showToast(R.string.liked_success)
                    }
                } else {
                    showToast(R.string.liked_canceled)
                }
                likedViewModel.closeWaitLikedAd()
            }
        }
    }
}
