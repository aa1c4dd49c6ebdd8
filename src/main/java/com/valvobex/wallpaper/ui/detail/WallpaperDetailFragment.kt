/*
 * Shows a swipeable pager of wallpapers taken from the activity-scoped shared list, and handles
 * unlocking (coins, mystery rewarded ad, subscription), liking, video playback and bottom ads for
 * whichever page is selected. Page selection drives the flow: it updates both view models, loads
 * ads, moves the single video player to the new page and pauses or resumes parallax and gravity
 * effects. The view model raises one-shot events that this fragment turns into navigation to
 * dialogs. The dialogs reply through fragment results that clear or continue pending unlocks.
 * Binding and adapter exist only between view creation and view destruction, so every path that
 * touches them must run inside that window.
 */
package com.valvobex.wallpaper.ui.detail

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.valvobex.util.NetworkUtils
import com.valvobex.util.getScreenWidth
import com.valvobex.util.supportSurfaceViewScale
import com.valvobex.util.screenHeight
import com.valvobex.videowallpaper.ExoPlayerBuilder
import com.valvobex.view.CarouselTransformer
import com.valvobex.view.alreadyAdded
import com.valvobex.view.lifecycleResumed
import com.valvobex.view.show
import com.valvobex.view.showActionBar
import com.valvobex.view.showToast
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperDetailFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.CoinNotEnoughNativeAd
import com.valvobex.wallpaper.misc.ad.CoinUnlockCheckoutNativeAd
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeAd
import com.valvobex.wallpaper.misc.ad.DetailExitInterAd
import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd
import com.valvobex.wallpaper.misc.ad.MysteryDetailRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.SetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessEnterAd
import com.valvobex.wallpaper.misc.config.isABEnabled
import com.valvobex.wallpaper.misc.report.reportClickMysteryWallPaper
import com.valvobex.wallpaper.misc.report.reportLikedWallpaperClick
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageShow
import com.valvobex.wallpaper.ui.base.SecureFragment
import com.valvobex.wallpaper.ui.feed.MysteryChangeState
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel
import com.valvobex.wallpaper.ui.my.like.changeLikedDrawable
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.isDetailVipButtonEnabled
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import com.valvobex.wallpaper.ui.video.LiveWpController
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperDetailFragment : SecureFragment() {
    private val sharedWallpapersViewModel: SharedWallpapersViewModel by activityViewModels()
    private val viewModel: WallpaperDetailViewModel by viewModels {
        getViewModelFactory(this)
    }
    private val likedViewModel: WallpaperLikedViewModel by viewModels {
        getViewModelFactory(this)
    }

    /**
     * Non-null view of _binding; it throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Non-null view of _listAdapter, which is set in setupListAdapter and cleared in
     * onDestroyView; reading it outside that span throws.
     */
    private val listAdapter: WallpaperPagerAdapter get() = _listAdapter!!

    private val args: WallpaperDetailFragmentArgs by navArgs()
    /**
     * Assigned from the navigation arguments at the start of onViewCreated;
     * changeLikedStateForWallpaper reads it, so a like tap can only come after that assignment.
     */
    private lateinit var source: String

    /**
     * Built in onCreate rather than with the view, so one player outlives view recreation; it is
     * registered as an observer of the fragment lifecycle, not the view lifecycle.
     */
    private lateinit var liveWpController: LiveWpController

    private var _binding: WallpaperDetailFragmentBinding? = null
    private var _listAdapter: WallpaperPagerAdapter? = null
    /**
     * Kept as one instance so that the like flow can detach and reattach the same listener on
     * every tap.
     */
    private val likedRewardAdListener = LikedRewardAdListener()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = WallpaperDetailFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller wraps a single player that is swapped between pages in startAndStopVideo
        // rather than one player per page.
        liveWpController = LiveWpControllerImpl(ExoPlayerBuilder(requireContext()).build())
        lifecycle.addObserver(liveWpController)
    }

    /**
     * The mystery reset and the parallax/gravity teardown all read binding and listAdapter, so
     * they must run before those references are nulled below.
     */
    override fun onDestroyView() {
        clearMysteryUnlockState()
        val recyclerView =
                binding.wallpapersViewPager.getChildAt(0) as RecyclerView
        destroyParallax(recyclerView, listAdapter.currentPosition)
        destroyGravity(recyclerView, listAdapter.currentPosition)
        _binding = null
        _listAdapter = null
        LikedWallpaperRewardedAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        source = args.source
        viewModel.source = source
        // The liked report captures the coin balance once, when the view is created; a missing
        // balance is recorded as 0.
        likedViewModel.setLikeReport(WallpaperLikedReport(source, "detail", viewModel.coinsBalance.value ?: 0))
        // A new mystery listener is added each time the view is created; clearMysteryUnlockState
        // in onDestroyView calls removeAdListeners on the same ad object.
        MysteryDetailRewardedAd.addAdListener(MysteryDetailAdListener())
        setupListAdapter()
        viewModel.unlockAllEvent.observe(viewLifecycleOwner, EventObserver {
            SubscribeActivity.start(requireActivity(), "detail")
        })

        binding.ivLikeWallpaper.let { likedView ->
            likedView.setOnClickListener {
                changeLikedStateForWallpaper()
            }
            // The like button is shown only when the "wd_like_button" flag is enabled; its click
            // handler is attached either way.
            val isEnabled = "wd_like_button".isABEnabled()
            likedView.isVisible = isEnabled
        }

        // 观察金币不足对话框事件
        viewModel.showCoinsNotEnoughDialogEvent.observe(viewLifecycleOwner, EventObserver { args ->
                val destination = findNavController().currentDestination
                // Navigates only while the detail page is the current destination, so an event
                // that arrives while another dialog or screen is on top does not try to open a
                // second dialog from there.
                if (destination != null && destination.id == R.id.wallpaper_detail_dest) {
                    val navArgs = WallpaperDetailFragmentDirections.toCoinsNotEnoughDialog(
                        source,
                        args.balance,
                        args.amount,
                        args.extraBundle,
                        args.wallpaper
                    )
                    findNavController().navigate(navArgs)
                }
        })

        // 观察金币结算对话框事件
        viewModel.showCoinsCheckoutDialogEvent.observe(viewLifecycleOwner, EventObserver { args ->
                val destination = findNavController().currentDestination
                if (destination != null && destination.id == R.id.wallpaper_detail_dest) {
                    val navArgs = WallpaperDetailFragmentDirections.toCoinsCheckoutDialog(
                        args.balance,
                        args.amount,
                        args.wallpaper,
                        args.extraBundle
                    )
                    findNavController().navigate(navArgs)
                }
        })

        // 监听金币不足结果
        setFragmentResultListener("coins_not_enough_result") { _, bundle ->
            val isAccept = bundle.getBoolean("coins_not_enough_accepted", false)
            // Missing keys fall back to "not accepted" and a liked state of -1; the liked state is
            // synced whether or not the user accepted.
            val isLiked = bundle.getInt("coins_not_enough_liked", -1)
            val wallpaperKey = bundle.getString("coins_not_enough_wallpaper_key", "")
            
            // Declining the not-enough-coins dialog drops the pending coin unlock so a later
            // resume does not act on it.
            if (!isAccept) {
                viewModel.clearUnlockByCoinsPending()
            }
            syncCurrentWallpaperLikedState(wallpaperKey, isLiked)
        }
        
        // 监听金币结算结果
        setFragmentResultListener("requestCode") { _, bundle ->
            val resultCode = bundle.getInt("resultCode", 0)
            // A bundle without "resultCode" reads as 0, which equals Activity.RESULT_CANCELED, so
            // it takes the cancel branch; any other value leaves the pending unlock untouched.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The pending flag is cleared before the unlock starts, so the unlock runs
                    // from this result and not a second time from the pending state.
                    viewModel.clearUnlockByCoinsPending()
                    viewModel.startUnlockByCoin(false)
                }
                Activity.RESULT_CANCELED -> {
                    // 用户取消了结算
                    viewModel.clearUnlockByCoinsPending()
                }
            }
        }

        viewModel.navigateToSetasEvent.observe(viewLifecycleOwner, EventObserver {
            navigateToSetas()
        })

        viewModel.unlockSuccessfulEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, R.string.unlock_successful, Toast.LENGTH_SHORT).show()
        })
        // Re-runs video start for the visible page; this covers the case where startAndStopVideo
        // found no view holder yet and set waitingToPlayVideo.
        viewModel.playVideoEvent.observe(viewLifecycleOwner, EventObserver {
            val position = binding.wallpapersViewPager.currentItem
            val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
            startAndStopVideo(recyclerView, position)
        })
        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(
                requireContext().applicationContext,
                R.string.network_error,
                Toast.LENGTH_SHORT
            ).show()
        })
        // Runs after the dialog listeners are set up. resetShowTargetPager comes last because it
        // may navigate, which needs the view and the observers in place.
        registerObservers()
        resetShowTargetPager()
    }

    /**
     * Page size is the screen minus the fixed chrome. For example, with a 1080 px wide screen and
     * a 40 px horizontal padding, the page is 1080 − 2·40 = 1000 px wide. The height subtracts the
     * top margin, twice the vertical padding, the CTA minimum height, the set-button margin and
     * the banner height.
     */
    private fun setupListAdapter() {
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.wallpaper_pager_padding_horizontal)
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.wallpaper_pager_padding_vertical)
        val width = getScreenWidth() - horizontalMargin * 2
        val height = (requireContext().screenHeight()
                - resources.getDimensionPixelSize(R.dimen.wallpaper_pager_margin_top)
                - verticalMargin * 2
                - resources.getDimensionPixelSize(R.dimen.wallpaper_detail_cta_min_height)
                - resources.getDimensionPixelSize(R.dimen.wallpaper_detail_set_btn_margin)
                - resources.getDimensionPixelSize(R.dimen.wallpaper_detail_banner_height))
        _listAdapter = WallpaperPagerAdapter(viewModel, Size(width, height))

        val wallpapers = sharedWallpapersViewModel.wallpapers

        // toList hands the adapter a copy, so later changes to the shared list do not reach the
        // pager through this call.
        listAdapter.submitList(wallpapers.toList())

        binding.wallpapersViewPager.apply {
            adapter = listAdapter
            // The carousel transformer is used only when surface view scaling is supported;
            // otherwise pages are simply separated by half the horizontal padding.
            if (supportSurfaceViewScale) {
                setPageTransformer(CarouselTransformer())
            } else {
                setPageTransformer(MarginPageTransformer(horizontalMargin / 2))
            }
            // ViewPager2 hosts its pages in an internal RecyclerView as child 0. Padding it with
            // clipToPadding off lets neighbouring pages show inside the padding.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.setPadding(
                horizontalMargin,
                verticalMargin,
                horizontalMargin,
                verticalMargin
            )
            recyclerView.clipToPadding = false
            recyclerView.setHasFixedSize(true)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(newPosition: Int) {
                    onItemSelected(recyclerView, newPosition)
                }
            })

            // The initial page is chosen only when the view model has no current wallpaper yet.
            // indexOf uses equals on Wallpaper, and the position stays 0 when no initial wallpaper
            // was given.
            if (viewModel.curWallpaper.value == null) {
                var setPos = 0
                val targetWallpaper = sharedWallpapersViewModel.initialWallpaper
                if (targetWallpaper != null) {
                    setPos = wallpapers.indexOf(targetWallpaper)
                }
                setCurrentItem(setPos, false)
            }
        }
    }

    /**
     * The previous position is read before it is overwritten, so parallax and gravity can pause
     * the page being left. If the position is outside the list, currentPosition is still updated
     * but nothing else runs.
     */
    private fun onItemSelected(recyclerView: RecyclerView, position: Int) {
        val old = listAdapter.currentPosition
        listAdapter.currentPosition = position
        val wallpaper = listAdapter.currentList.getOrNull(position) ?: return
        viewModel.setCurrentWallpaper(wallpaper)
        likedViewModel.setCurrentWallpaper(wallpaper)
        loadAdIfNeeded(requireActivity())
        startAndStopVideo(recyclerView, position)
        startAndStopParallax(recyclerView, old, position)
        startAndStopGravity(recyclerView, old, position)
        // 设置点赞按钮状态
        binding.ivLikeWallpaper.changeLikedDrawable(wallpaper.state.likedState)
        reportWallpaperDetailPageShow(wallpaper, args.source)
    }

    /**
     * Called on every page change and on each resume with network, so every ad type is asked to
     * load repeatedly; the final load uses requireActivity() instead of the passed activity.
     */
    private fun loadAdIfNeeded(activity: Activity) {
        DetailExitInterAd.load(activity)
        SetAsNativeAd.load(activity)
        CoinNotEnoughNativeAd.load(activity)
        CoinUnlockCheckoutNativeAd.load(activity)
        MysteryDetailRewardedAd.load(activity)
        viewModel.prepareLoadUnlockedAd(activity)
        likedViewModel.prepareLoadLikeAd(activity)
        SetWallpaperSuccessAd.load(requireActivity())
    }

    /**
     * Only the page at this layout position gets the shared player. A video page with no URL is
     * left alone, and a non-video page detaches the player by passing nulls.
     */
    private fun startAndStopVideo(recyclerView: RecyclerView, position: Int) {
        when (val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)) {
            is VideoWallpaperViewHolder
            -> {
                val videoUrl = viewHolder.videoUrl ?: return
                viewHolder.binding.run {
                    liveWpController.swapPlayerView(playerView, imageView, loadingBar)
                    liveWpController.prepare(videoUrl)
                }
            }

            // No holder is laid out for this position yet, so the view model is flagged to play
            // later; playVideoEvent then calls this method again.
            null -> {// 缓存未命中，等待可以被播放时再开始播放
                viewModel.waitingToPlayVideo = true
            }

            else -> {
                liveWpController.swapPlayerView(null, null, null)
            }
        }
    }

    /**
     * Selecting the same page again does nothing; otherwise the old page's parallax is paused
     * before the new page's is resumed.
     */
    private fun startAndStopParallax(
            recyclerView: RecyclerView,
            oldPos: Int,
            newPos: Int
    ) {
        if (oldPos == newPos) return
        pauseParallax(recyclerView, oldPos)
        resumeParallax(recyclerView, newPos)
    }

    /**
     * Same pause-then-resume rule as parallax, for gravity pages.
     */
    private fun startAndStopGravity(
            recyclerView: RecyclerView,
            oldPos: Int,
            newPos: Int
    ) {
        if (oldPos == newPos) return
        pauseGravity(recyclerView, oldPos)
        resumeGravity(recyclerView, newPos)
    }

    /**
     * The page being left is looked up by adapter position, while resume and destroy look up by
     * layout position.
     */
    private fun pauseGravity(recyclerView: RecyclerView, oldPos: Int) {
        val vh = recyclerView.findViewHolderForAdapterPosition(oldPos)
        if (vh is GravityWallpaperViewHolder) {
            vh.pause()
        }
    }

    private fun resumeGravity(recyclerView: RecyclerView, newPos: Int) {
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (viewHolder is GravityWallpaperViewHolder) {
            viewHolder.resume()
        }
    }

    /**
     * Used only from onDestroyView, and only for the current page's holder.
     */
    private fun destroyGravity(recyclerView: RecyclerView, newPos: Int) {
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (viewHolder is GravityWallpaperViewHolder) {
            viewHolder.destroy()
        }
    }

    private fun pauseParallax(recyclerView: RecyclerView, oldPos: Int) {
        val vh = recyclerView.findViewHolderForAdapterPosition(oldPos)
        if (vh is ParallaxWallpaperViewHolder) {
            vh.pause()
        }
    }

    private fun resumeParallax(recyclerView: RecyclerView, newPos: Int) {
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (viewHolder is ParallaxWallpaperViewHolder) {
            viewHolder.resume()
        }
    }

    private fun destroyParallax(recyclerView: RecyclerView, newPos: Int) {
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (viewHolder is ParallaxWallpaperViewHolder) {
            viewHolder.destroy()
        }
    }

    /**
     * Ads load only when the network is reachable; otherwise a toast is shown instead. The
     * unlock-all button appears when the VIP button is enabled and the user is not subscribed.
     */
    override fun onResume() {
        super.onResume()
        showActionBar()
        val context = requireContext().applicationContext
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadAdIfNeeded(requireActivity())
        } else {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT)
                .show()
        }
        binding.unlockAllTV.isVisible =
            isDetailVipButtonEnabled() && !isSubscribed()
        val recyclerView =
            binding.wallpapersViewPager.getChildAt(0) as RecyclerView
        // Pairs with onPause, so the current page's motion effects run only while the fragment is
        // resumed.
        resumeParallax(recyclerView, listAdapter.currentPosition)
        resumeGravity(recyclerView, listAdapter.currentPosition)
        addBottomNativeBannerAd()
        // Pending actions run on every resume, such as after returning from subscription or ad
        // screens.
        viewModel.executePendingActions(context)
        // 刷新订阅状态
        viewModel.refreshSubscriptionState()
    }

    override fun onPause() {
        super.onPause()
        val recyclerView =
            binding.wallpapersViewPager.getChildAt(0) as RecyclerView
        pauseParallax(recyclerView, listAdapter.currentPosition)
        pauseGravity(recyclerView, listAdapter.currentPosition)
    }

    /**
     * Silently does nothing if another destination is on top, if there is no network (a toast is
     * shown first), or if no wallpaper is selected.
     */
    private fun navigateToSetas() {
        val navController = findNavController()
        val destination = navController.currentDestination
        if (destination == null || destination.id != R.id.wallpaper_detail_dest) {
            return
        }
        val context = requireContext().applicationContext
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
            return
        }
        val wallpaper = viewModel.curWallpaper.value ?: return
        navController.navigate(
            WallpaperDetailFragmentDirections
                .toWallpaperSetas(args.source, wallpaper)
        )
    }

    /**
     * Skipped for users who have ads removed, and when the container already holds a view, so
     * repeated resumes do not request another banner.
     */
    private fun addBottomNativeBannerAd() {
        if (isRemoveAD()) return
        val container = binding.adLayout
        if (container.childCount > 0) return
        viewModel.prepareBottomNativeBannerAd(requireActivity())
    }

    /**
     * Any exception is swallowed and yields null. This covers calls made after the view is gone,
     * when the non-null accessors throw.
     */
    private fun findCurrentRecycleForViewHolder(): RecyclerView.ViewHolder? {
        var viewHolder: RecyclerView.ViewHolder? = null
        try {
            val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
            viewHolder = recyclerView.findViewHolderForLayoutPosition(listAdapter.currentPosition)
        } catch (_: Exception) {
        }
        return viewHolder
    }

    /**
     * A holder that handles mystery state shows success and dismisses its own overlay. Otherwise
     * the coin animation runs here and completes the unlock when it finishes.
     */
    private fun changeCurrentMysteryViewState() {
        val holder = findCurrentRecycleForViewHolder()
        if (holder is OnMysteryStateChangeListener) {
            holder.onMysteryChangeState(MysteryChangeState.SUCCESS)
            holder.onDismissMysteryView()
        } else {
            startCoinCloseAnim {
                viewModel.tryMysteryUnLockSuccess()
            }
        }
    }

    /**
     * When the wallpaper has no lock or a reward of 0 or less, finish runs at once with no
     * animation. For example, with a balance of 120 and a reward of 30, the coin bar appears and,
     * after 300 ms, the text counts from 120 up to 150.
     */
    private fun startCoinCloseAnim(finish: () -> Unit) {
        val wallpaper = viewModel.curWallpaper.value
        val reward = wallpaper?.lock?.rewardCoin ?: 0
        if (reward <= 0) {
            finish()
            return
        }
        lifecycleScope.launch {
            binding.coinsEntryLayout.show()
            delay(COIN_DELAY_DURATION)
            val originCoins = viewModel.coinsBalance.value ?: 0
            ValueAnimator.ofInt(originCoins, (originCoins + reward)).run {
                addUpdateListener { animator ->
                    if (isAdded) binding.coinsBalanceTV.text = animator.animatedValue.toString()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    // finish runs only when the animation ends normally; a cancelled animation
                    // calls neither finish nor the delayed clear.
                    override fun onAnimationEnd(animator: Animator) {
                        finish()
                        delayDismissCoinLayout()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                start()
            }

        }
    }

    /**
     * After 200 ms, and only if the fragment is still added, clears the pending coin unlock state.
     */
    private fun delayDismissCoinLayout() {
        lifecycleScope.launch {
            delay(COIN_DISMISS_DELAY_DURATION)
            if (!isAdded) return@launch
            viewModel.clearUnlockByCoinsPending()
        }
    }

    /**
     * The page shows a loading state first. A cached ad is shown at once; otherwise a load starts
     * and MysteryDetailAdListener.onAdLoaded shows it. The click is reported whether or not either
     * call succeeds.
     */
    private fun showMysteryAdForWallpaper(wallpaper: Wallpaper) {
        val holder = findCurrentRecycleForViewHolder()
        if (holder is OnMysteryStateChangeListener) {
            holder.onMysteryChangeState(MysteryChangeState.LOADING)
        }
        // 展示广告
        if (MysteryDetailRewardedAd.hasCache()) {
            if (!MysteryDetailRewardedAd.show(requireActivity())) {
                mysteryUnLockFiled()
            }
        } else {
            if (!MysteryDetailRewardedAd.load(requireActivity())) {
                mysteryUnLockFiled()
            }
        }
        wallpaper.reportClickMysteryWallPaper(viewModel.source, "gift")
    }

    /**
     * Resets every part of a failed mystery unlock: the page returns to its initial state, a toast
     * is shown, and the unlocking and waiting-for-ad flags are cleared.
     */
    private fun mysteryUnLockFiled() {
        val holder = findCurrentRecycleForViewHolder()
        if (holder is OnMysteryStateChangeListener) {
            holder.onMysteryChangeState(MysteryChangeState.INITIAL)
        }
        Toast.makeText(context, R.string.mystery_unlock_filed, Toast.LENGTH_SHORT).show()
        
        viewModel.setUnlocking(false)
        viewModel.isUnLockMysteryWallpaperWaitAd = false
    }

    /**
     * Runs while the view is being destroyed; the page is reset only if a mystery unlock was in
     * progress, so an unlock cut short by leaving is not left half done.
     */
    private fun clearMysteryUnlockState() {
        MysteryDetailRewardedAd.removeAdListeners()
        val holder = findCurrentRecycleForViewHolder()
        if (holder is OnMysteryStateChangeListener) {
            if (viewModel.hasMysteryWallpaperUnLock()) {
                holder.onMysteryChangeState(MysteryChangeState.INITIAL)
                viewModel.isUnLockMysteryWallpaperWaitAd = false
                viewModel.setUnlocking(false)
            }
        }
    }

    private fun registerObservers() {
        viewModel.showBottomAdEvent.observe(viewLifecycleOwner, EventObserver {
            DetailBottomNativeAd.show(viewLifecycleOwner.lifecycle, binding.adLayout)
        })
        viewModel.mysteryUnLockWallpaperEvent.observe(viewLifecycleOwner, EventObserver { wallpaper ->
            showMysteryAdForWallpaper(wallpaper)
        })
        viewModel.mysteryAnimCompleteEvent.observe(viewLifecycleOwner, EventObserver {
            startCoinCloseAnim {
                viewModel.tryMysteryUnLockSuccess()
            }
        })
        // Result 2 opens set-as; 3 or 4 marks the success dialog to be shown again when the view
        // is next created (see resetShowTargetPager). Any other value, including a missing key
        // read as 0, is ignored.
        setFragmentResultListener("unlocked_code") { _, bundle ->
            when(bundle.getInt("result_code")) {
                2 -> {
                    navigateToSetas()
                }
                3, 4 -> {
                    viewModel.isReCreateUnlockedPager = true
                }

            }
        }
        viewModel.showUnlockSuccessPagerEvent.observe(viewLifecycleOwner, EventObserver { showAd ->
            if (!isAdded) return@EventObserver
            // The interstitial is optional; the success dialog is shown whether or not the ad was
            // requested.
            if (showAd) {
                UnlockedSuccessEnterAd.show(requireActivity())
            }
            showUnlockedSuccessPager()
        })
    }

    private fun showUnlockedSuccessPager() {
        val wallpaper = viewModel.curWallpaper.value ?: return
        // Navigation waits until the fragment is resumed, so a request made while paused is
        // delayed rather than lost. A navigation failure is reported instead of crashing.
        lifecycleScope.launchWhenResumed {
            try {
                findNavController().navigate(
                    WallpaperDetailFragmentDirections
                        .toUnlockedSuccessDialog(args.source, wallpaper)
                )
            }catch (e: Exception){
                e.reportRuntimeException()
            }
        }
    }

    /**
     * Consumes the flag set by result codes 3 or 4, so the success dialog is re-shown once after
     * the view is recreated.
     */
    private fun resetShowTargetPager() {
        if (viewModel.isReCreateUnlockedPager) {
            viewModel.isReCreateUnlockedPager = false
            showUnlockedSuccessPager()
        }
    }

    private fun changeLikedStateForWallpaper() {
        val wallpaper = likedViewModel.curWallpaper.value ?: return
        // 获取当前喜欢状态
        val likedState = wallpaper.state.likedState
        // Liking is free for ad-removed users, and unliking is always free (state 1 means already
        // liked). Otherwise the user must watch a rewarded ad.
        if (isRemoveAD() || likedState == 1) {
            likedViewModel.changedLikedState { state->
                lifecycleResumed {
                    binding.ivLikeWallpaper.changeLikedDrawable(state)
                    if (state == 1) {
                        showToast(R.string.liked_success)
                    }
                }
            }
        } else {
            // Listeners are removed before the fragment's single listener is added, and the view
            // model is marked as waiting; the listener callbacks ignore everything while that mark
            // is off. A failed show or load shows a toast and clears the mark right away.
            LikedWallpaperRewardedAd.apply {
                removeAdListeners()
                addAdListener(likedRewardAdListener)
                likedViewModel.waitLikedAd()
                if (hasCache()) {
                    if (!show(requireActivity())) {
                        showToast(R.string.liked_filed)
                        likedViewModel.closeWaitLikedAd()
                    }
                } else if (!load(requireActivity())) {
                    showToast(R.string.liked_filed)
                    likedViewModel.closeWaitLikedAd()
                }
            }
        }
        // The click is reported on every path, including when the ad could not be shown.
        val balance = viewModel.coinsBalance.value ?: 0
        reportLikedWallpaperClick("w_detail", source, balance, wallpaper)
    }


    /**
     * 同步当前展示壁纸的点赞状态
     */
    private fun syncCurrentWallpaperLikedState(key: String, likedState: Int) {
        val wallpaper = likedViewModel.curWallpaper.value ?: return
        // Results that belong to a wallpaper other than the one on screen are ignored; otherwise
        // the state is written into the wallpaper object itself and the icon is redrawn.
        if (!TextUtils.equals(key, wallpaper.key)) return
        wallpaper.state.likedState = likedState
        binding.ivLikeWallpaper.changeLikedDrawable(likedState)
    }

    /**
     * Drives the mystery unlock from ad callbacks; rewardEarned comes from the RewardAdListener
     * base class and decides success or failure on close.
     */
    inner class MysteryDetailAdListener : RewardAdListener() {
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (!this@WallpaperDetailFragment.isAdded) return
            if (rewardEarned) { // 广告观看成功
                changeCurrentMysteryViewState()
            } else {
                // 广告未播放完成
                mysteryUnLockFiled()
            }
        }

        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            // Shows a freshly loaded ad only if the fragment is visible and an unlock is still
            // waiting for it. The waiting flag is cleared so a later load does not open the ad
            // again.
            if (this@WallpaperDetailFragment.isAdded && this@WallpaperDetailFragment.isResumed) {
                if (viewModel.hasMysteryWallpaperUnLock() && viewModel.isUnLockMysteryWallpaperWaitAd) {
                    MysteryDetailRewardedAd.show(requireActivity())
                    viewModel.isUnLockMysteryWallpaperWaitAd = false
                }
            }
        }

        /**
         * A load error fails the unlock only while one is waiting for this ad; errors from
         * background preloads change nothing.
         */
        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            if (viewModel.hasMysteryWallpaperUnLock() && viewModel.isUnLockMysteryWallpaperWaitAd) {
                mysteryUnLockFiled()
            }
        }

        /**
         * Once an ad is on screen, nothing is waiting any more, so a later onAdLoaded does not
         * show another one.
         */
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            viewModel.isUnLockMysteryWallpaperWaitAd = false
        }
    }

    /**
     * Every callback returns early unless the like flow set the waiting mark. This keeps ads
     * loaded from loadAdIfNeeded from toggling likes.
     */
    inner class LikedRewardAdListener : RewardAdListener() {
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (!likedViewModel.isWaitLikedAd()) return
            alreadyAdded {
                // A fully watched ad toggles the liked state; closing early shows a cancel toast.
                // Either way the waiting mark is cleared.
                if (rewardEarned) { // 广告观看成功
                    likedViewModel.changedLikedState { state ->
                        showToast(R.string.liked_success)
                        binding.ivLikeWallpaper.changeLikedDrawable(state)
                    }
                } else { // 广告未播放完成
                    showToast(R.string.liked_canceled)
                }
                likedViewModel.closeWaitLikedAd()
            }
        }

        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            if (!likedViewModel.isWaitLikedAd()) return
            alreadyAdded {
                // If the ad loaded after the tap cannot be shown, the waiting mark is cleared so
                // later callbacks are ignored.
                if (!LikedWallpaperRewardedAd.show(requireActivity())) {
                    likedViewModel.closeWaitLikedAd()
                }
            }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            if (!likedViewModel.isWaitLikedAd()) return
            likedViewModel.closeWaitLikedAd()
            lifecycleResumed { showToast(R.string.liked_filed) }
        }
    }


    /**
     * Durations in milliseconds passed to delay(): the pause before the coin count-up, and the
     * wait before the pending coin unlock is cleared.
     */
    companion object {
        private const val TAG = "WallpaperDetailFragment"
        private const val COIN_DELAY_DURATION = 300L
        private const val COIN_DISMISS_DELAY_DURATION = 200L
    }
}
