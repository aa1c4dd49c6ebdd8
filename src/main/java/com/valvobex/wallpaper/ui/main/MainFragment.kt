/*
 * Hosts the main screen: a tabbed wallpaper pager, an action-bar coin entry with a balance and a
 * red dot, and a bottom native ad. Most behavior is driven by view-model LiveData and one-shot
 * events observed in initObserves, which navigate, show ads or schedule notifications. Many
 * navigations are guarded by isMainPage, so they run only while this fragment is the current
 * destination. Local broadcasts are received for the whole fragment lifetime (onCreate to
 * onDestroy). They are passed to the view model and come back through handleMainReceiverEvent,
 * which is observed on the view lifecycle. The destination listener is attached in onResume and
 * detached in onPause.
 */
package com.valvobex.wallpaper.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.valvobex.ad.listener.AdListener
import com.valvobex.view.showActionBar
import com.valvobex.view.visible
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.MainFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DiyExitActionAd
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.MainBottomNativeAd
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAd
import com.valvobex.wallpaper.misc.report.reportMainPageShow
import com.valvobex.wallpaper.misc.report.reportPageTabChange
import com.valvobex.wallpaper.notification.LocalNotificationScheduler
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.feed.WallpaperPagerAdapter
import com.valvobex.wallpaper.ui.subscribe.hasSubscribeStateChange
import com.valvobex.wallpaper.ui.subscribe.isSubscribed

class MainFragment : BaseBindFragment<MainFragmentBinding>() {

    private val viewModel by viewModels<MainViewModel> { getViewModelFactory(this) }

    private val sharedWallpapersViewModel by activityViewModels<SharedWallpapersViewModel>()

    /**
     * Both views come from the coin menu item's action view and are looked up in
     * onPrepareOptionsMenu. They stay null until then, so the observers update them with safe
     * calls. onDestroyView resets them to null.
     */
    private var coinsBalanceTV: TextView? = null
    private var redDotView: View? = null

    /**
     * Fires on every navigation change while resumed, but acts only when the main page is current.
     * A "coin_center" destination extra is removed before navigating, so the redirect to the coin
     * center happens once. Otherwise the view model is asked to check whether any dialog should
     * show.
     */
    private val destinationChangedListener by lazy {
        NavController.OnDestinationChangedListener { _, _, _ ->
            if (isMainPage()) {
                val intent = requireActivity().intent
                if (intent.getStringExtra("destination") == "coin_center") {
                    intent.removeExtra("destination")
                    findNavController().navigate(MainFragmentDirections.toCoins("push", null))
                } else {
                    viewModel.checkDialogsShowCondition(requireContext().applicationContext)
                }
            }
        }
    }

    /**
     * Forwards every intent that has a non-null action to the view model instead of handling it
     * here. The receiver can fire while no view exists, and the view model's event is consumed
     * only by an observer bound to viewLifecycleOwner.
     */
    private val mainDelegateBroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                intent?.apply {
                    action?.let {
                        viewModel.addMainHandleReceiverEvent(this)
                    }
                }
            }
        }
    }

    /**
     * Giving the binding the view model and the view lifecycle owner lets the layout's
     * data-binding expressions observe LiveData.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainFragmentBinding =
        MainFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@MainFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

    override fun initObserves() {
        viewModel.coinsBalance.observe(viewLifecycleOwner) {
            coinsBalanceTV?.text = it
        }
        viewModel.toCoinsCenterEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(NavGraphDirections.toCoins("main", null))
        })
        // The float action is turned off only on page 4. The report names cover pages 0 to 2; any
        // other page reports "Undefined".
        binding.pager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.toggleMainFloatActionState(position != 4)
                reportPageTabChange(
                    when (position) {
                        2 -> "video"
                        1 -> "parallax"
                        0 -> "home"
                        else -> "Undefined"
                    }
                )
            }
        })
        // Registered on the activity's fragment manager, so a fragment anywhere in the activity
        // can switch tabs by posting a TO_PAGE result. A known PAGE_NAME wins over the index: "4d"
        // gives 2. An unknown or absent name falls back to PAGE_INDEX, and Bundle.getInt returns 0
        // when that key is absent too.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            TO_PAGE,
            this
        ) { _, bundle ->
            val position = when (bundle.getString(PAGE_NAME)) {
                "home" -> 0
                "live" -> 1
                "4d" -> 2
                "gravity" -> 3
                else -> bundle.getInt(PAGE_INDEX)
            }
            switchTabLayout(position)
        }

        viewModel.openPrivacyDialogEvent.observe(viewLifecycleOwner, EventObserver {
            if (isMainPage()) {
                findNavController().navigate(NavGraphDirections.toPrivacyPolicy())
            }
        })
        // The view model records the check-in dialog as shown only after navigation actually
        // happened on the main page.
        viewModel.openCheckInDialogEvent.observe(viewLifecycleOwner, EventObserver {
            if (isMainPage()) {
                findNavController().navigate(MainFragmentDirections.toContinuousCheckIn())
                viewModel.continuousCheckInDialogShown()
            }
        })
        viewModel.showBottomAdEvent.observe(viewLifecycleOwner, EventObserver {
            addBottomNativeBannerAd()
        })
        viewModel.preloadAdsEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.preloadAds(requireActivity())
        })
        viewModel.wallpaperFeedAdLoadEvent.observe(viewLifecycleOwner, EventObserver {
            WallpaperFeedNativeAd.load(requireActivity())
        })
        setFragmentResultListener("request_daily_dialog_recreation") { _, _ ->
            viewModel.recordRecreateDailyWallpaper()
        }
        setFragmentResultListener("coins_center_shown") { _, _ ->
            viewModel.onCoinsCenterShown()
        }
        viewModel.showCoinsEntryGuide.observe(viewLifecycleOwner) {
            redDotView?.visible(it)
        }
        // A null payload returns from the observer, so nothing is navigated.
        viewModel.observablePushWallpaper.observe(viewLifecycleOwner, EventObserver {
            if (isMainPage()) {
                findNavController().navigate(
                    NavGraphDirections.toWallpaperDialog(it ?: return@EventObserver)
                )
            }
        })
        // The shared list is cleared and refilled, and the initial wallpaper is reset. The detail
        // screen therefore starts from exactly the pushed wallpapers; null or empty lists are
        // ignored.
        viewModel.observablePushWallpapers.observe(viewLifecycleOwner, EventObserver {
            if (isMainPage() && !it.isNullOrEmpty()) {
                sharedWallpapersViewModel.initialWallpaper = null
                sharedWallpapersViewModel.wallpapers.clear()
                sharedWallpapersViewModel.wallpapers.addAll(it)
                findNavController().navigate(NavGraphDirections.toWallpaperDetail("push"))
            }
        })
        viewModel.localNotificationTasks.observe(viewLifecycleOwner) {
            LocalNotificationScheduler.scheduleNotifications(
                requireContext().applicationContext,
                it
            )
        }
        // Codes: 0 opens My Wallpapers with the default "Diy" page, 1 the lucky spin screen, 2 the
        // DIY screen. Any other value does nothing.
        viewModel.mainActionClickEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                0 -> {
                    toMyWallpapersPager()
                }
                1 -> {
                    Routes.goLuckySpinActivity(requireActivity(), "home", null)
                }
                2 -> {
                    Routes.goDiyActionActivity(requireActivity(), "home", null)
                }
            }
        })
        // The emitted tasks are not used; any change only triggers the lucky-task verification.
        viewModel.coinAcquisitionTasks.observe(viewLifecycleOwner) {
            viewModel.checkLuckyTaskVerify()
        }
        viewModel.handleMainReceiverEvent.observe(viewLifecycleOwner, EventObserver {
            handleMainReceiver(it)
        })
    }

    /**
     * The ad objects are shared singletons, so listeners added by addBottomNativeBannerAd would
     * otherwise outlive this view. Glide failures while clearing memory are swallowed so view
     * teardown always reaches super.
     */
    override fun onDestroyView() {
        MainBottomNativeAd.removeAdListeners()
        MainActionEnterHistoryAd.removeAdListeners()
        coinsBalanceTV = null
        redDotView = null
        binding.pager.adapter = null
        try {
            Glide.get(requireContext().applicationContext).clearMemory()
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleMainDelegateLocalReceiver(true)
    }

    /**
     * The menu is cleared first, and the coin item is inflated only for users who are not
     * subscribed. onResume invalidates the menu when the subscription state changes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        if (!isSubscribed()) {
            inflater.inflate(R.menu.wallpapers_fragment_menu, menu)
        }
    }

    override fun onDestroy() {
        handleMainDelegateLocalReceiver(false)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_get_coins) {
            viewModel.toCoinsCenter()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * Observers may have fired before these views existed, so the current LiveData values are
     * applied here, with "0" as the balance fallback. A custom action view takes clicks itself, so
     * its click is routed to onOptionsItemSelected by hand.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_get_coins)?.let { menuItem ->
            menuItem.actionView.also { view ->
                redDotView = view.findViewById(R.id.redDotView)
                redDotView?.visible(viewModel.showCoinsEntryGuide.value ?: false)
                coinsBalanceTV = view.findViewById(R.id.coinsBalanceTV)
                coinsBalanceTV?.text = viewModel.coinsBalance.value ?: "0"
                view.setOnClickListener {
                    onOptionsItemSelected(menuItem)
                }
            }
        }
    }

    /**
     * The destination listener is added on every resume and removed in onPause, so it is attached
     * at most once while visible. The adapter refreshes its promotion tab each time the page
     * returns.
     */
    override fun onResume() {
        super.onResume()
        showActionBar()
        if (hasSubscribeStateChange()) {
            requireActivity().invalidateOptionsMenu()
        }
        reportMainPageShow()
        findNavController().addOnDestinationChangedListener(destinationChangedListener)
        val adapter = binding.pager.adapter
        if (adapter is WallpaperPagerAdapter) {
            adapter.updatePromotionTabStatus()
        }
        viewModel.scheduleIdleHandler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // A new RecycledViewPool is stored in the root view's tag, tying its lifetime to this
        // view.
        view.tag = RecyclerView.RecycledViewPool()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.pager.adapter = WallpaperPagerAdapter(this)
        binding.tabLayout.setupWithViewPager(binding.pager)
        viewModel.toggleMainFloatActionState(true)
    }

    /**
     * Compares the NavController's current destination with main_fragment; it is false while any
     * dialog or screen above it is current.
     */
    internal fun isMainPage(): Boolean {
        return findNavController().currentDestination?.id == R.id.main_fragment
    }

    /**
     * An ad layout that already has a child means an ad is shown, so the method returns to avoid
     * stacking ads. Without a cache, old listeners are removed so only one pending callback
     * exists. The loaded ad is shown only if the fragment is still added and resumed.
     */
    private fun addBottomNativeBannerAd() {
        val adLayout = binding.adLayout
        if (adLayout.childCount > 0) return
        val ad = MainBottomNativeAd
        if (ad.hasCache()) {
            ad.show(viewLifecycleOwner.lifecycle, adLayout)
        } else {
            ad.removeAdListeners()
            ad.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    if (isAdded && isResumed) {
                        ad.show(viewLifecycleOwner.lifecycle, adLayout)
                    }
                }
            })
            ad.load(requireActivity())
        }
    }

    /**
     * Registers for two actions or unregisters the same receiver instance; when context is null,
     * neither happens.
     */
    private fun handleMainDelegateLocalReceiver(isRegister: Boolean) {
        context?.let {
            val localBroadcastManager = LocalBroadcastManager.getInstance(it)
            if (isRegister) {
                val intentFilter = IntentFilter("action_main_delegate_event")
                intentFilter.addAction("action_main_delegate_start_my_wallpaper")
                localBroadcastManager.registerReceiver(
                    mainDelegateBroadcastReceiver,
                    intentFilter
                )
            } else {
                localBroadcastManager.unregisterReceiver(mainDelegateBroadcastReceiver)
            }
        }
    }

    /**
     * For the delegate event, only an "action_show_main_ad" value of 3 shows the DIY exit ad. The
     * -1 default and other values are ignored. The my-wallpaper action opens "Saved" when no page
     * is given.
     */
    private fun handleMainReceiver(intent: Intent?) {
        when (intent?.action ?: return) {
            "action_main_delegate_event" -> {
                when (intent.getIntExtra("action_show_main_ad", -1)) {
                    3 -> {
                        DiyExitActionAd.show(requireActivity(), false)
                    }
                }
            }

            "action_main_delegate_start_my_wallpaper" -> {
                toMyWallpapersPager(intent.getStringExtra("select_pager") ?: "Saved")
            }
        }
    }

    /**
     * Positions outside 0..count are dropped, bounds included. With no adapter, count counts as 0,
     * so only position 0 passes.
     */
    private fun switchTabLayout(position: Int) {
        if (position in 0..(binding.pager.adapter?.count ?: 0)) {
            binding.pager.setCurrentItem(position, true)
        }
    }

    /**
     * The history-entry ad is shown before navigating; callers without a page argument land on
     * "Diy".
     */
    private fun toMyWallpapersPager(select: String = "Diy") {
        MainActionEnterHistoryAd.show(requireActivity(), false)
        findNavController().navigate(NavGraphDirections.toMyWallpaperMain("main", select))
    }

    /**
     * Bundle keys and the request key for the TO_PAGE fragment result handled in initObserves.
     */
    companion object {
        const val PAGE_INDEX = "page_index"
        const val PAGE_NAME = "page_name"
        const val TO_PAGE = "to_page"
    }
}
