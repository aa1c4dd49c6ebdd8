/*
 * Hosts the main wallpaper feed, which is a ViewPager of tabs with a tab bar, an action-bar coins
 * entry and a bottom native ad slot, and turns one-shot MainViewModel events into navigation.
 * onCreateView inflates the binding, onViewCreated installs the pager adapter and registers every
 * observer, and onDestroyView drops views, the adapter and ad listeners. A NavController
 * destination listener lives between onResume and onPause. Each time the main page becomes
 * current, it either sends a pending "coin_center" launch extra to the coins screen or asks the
 * view model to check dialog conditions. Most event-driven navigation is skipped unless the main
 * fragment is the current destination.
 */
package com.valvobex.wallpaper.ui.feed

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
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.valvobex.ad.AdListener
import com.valvobex.view.showActionBar
import com.valvobex.view.visible
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.MainFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.MainBottomNativeAd
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAd
import com.valvobex.wallpaper.misc.report.reportMainPageShow
import com.valvobex.wallpaper.misc.report.reportPageTabChange
import com.valvobex.wallpaper.notification.LocalNotificationScheduler
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.subscribe.hasSubscribeStateChange
import com.valvobex.wallpaper.ui.subscribe.isSubscribed

class MainFragment : LogLifecycleFragment() {

    internal val viewModel by viewModels<MainViewModel> { getViewModelFactory() }

    private var _binding: MainFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Found inside the menu's action view in onPrepareOptionsMenu and cleared in onDestroyView;
     * they stay null until the menu is prepared, so observers write through safe calls.
     */
    private var coinsBalanceTV: TextView? = null
    private var redDotView: View? = null
    /**
     * Scoped to the activity, so wallpapers placed here stay readable by the detail screen reached
     * through navigation.
     */
    private val sharedWallpapersViewModel: SharedWallpapersViewModel by activityViewModels()

    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, _, _ ->
            if (!isMainPage()) return@OnDestinationChangedListener
            val intent = requireActivity().intent
            val extras = intent.extras
            if (extras != null && extras.getString("destination") == "coin_center") {
                // Removing the extra makes the redirect happen once; without it, every later
                // return to the main page would open the coins screen again.
                intent.removeExtra("destination")
                findNavController().navigate(
                    MainFragmentDirections.toCoins("push", null)
                )
            } else {
                viewModel.checkDialogsShowCondition(requireContext().applicationContext)
            }
        }

    /**
     * Does nothing if the slot already holds a child, so repeated bottom-ad events never stack
     * ads. A cached ad is shown at once. Otherwise old listeners are cleared so only this one
     * waits, and a load is started.
     */
    internal fun addBottomNativeBannerAd() {
        val adLayout = binding.adLayout
        if (adLayout.childCount > 0) {
            return
        }
        val ad = MainBottomNativeAd
        if (ad.hasCache()) {
            ad.show(viewLifecycleOwner.lifecycle, adLayout)
        } else {
            ad.removeAdListeners()
            ad.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    // The load can finish after the fragment is paused or its view is gone, and
                    // viewLifecycleOwner throws IllegalStateException when there is no view.
                    if (!isAdded || !isResumed) return
                    ad.show(viewLifecycleOwner.lifecycle, adLayout)
                }
            })
            ad.load(requireActivity())
        }
    }

    internal fun isMainPage() =
        findNavController().currentDestination?.id == R.id.main_fragment

    private fun registerObservers() {
        viewModel.coinsBalance.observe(viewLifecycleOwner) {
            coinsBalanceTV?.text = it
        }

        viewModel.toCoinsCenterEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(NavGraphDirections.toCoins("main", null))
        })

        // Only position 4 hides the floating action; every other page shows it.
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.showOrHideMainFloatAction(position != 4)
                val tabName = tabReportName(position)
                reportPageTabChange(tabName)
            }
        })

        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // other fragments in the activity can request a tab. Known names map to fixed indices, and
        // anything else falls back to PAGE_INDEX, default 0. For example, "4d" gives 2, and no
        // name with PAGE_INDEX 3 gives 3.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            TO_PAGE,
            this,
        ) { _, bundle ->
            val index = when (bundle.getString(PAGE_NAME)) {
                "live" -> 1
                "home" -> 0
                "4d" -> 2
                "gravity" -> 3
                else -> bundle.getInt(PAGE_INDEX, 0)
            }
            switchTabLayout(index)
        }

        viewModel.openPrivacyDialogEvent.observe(viewLifecycleOwner, EventObserver {
            if (isMainPage()) {
                findNavController().navigate(NavGraphDirections.toPrivacyPolicy())
            }
        })

        viewModel.openCheckInDialogEvent.observe(viewLifecycleOwner, EventObserver {
            if (isMainPage()) {
                findNavController().navigate(MainFragmentDirections.toContinuousCheckIn())
                // Marked as shown only when the navigation actually happened on the main page.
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

        // This Fragment extension registers on the parent fragment manager, unlike the
        // activity-level TO_PAGE listener above.
        setFragmentResultListener("request_daily_dialog_recreation") { _, _ ->
            viewModel.recordRecreateDailyWallpaper()
        }
        setFragmentResultListener("coins_center_shown") { _, _ ->
            viewModel.onCoinsCenterShown()
        }

        viewModel.showCoinsEntryGuide.observe(viewLifecycleOwner) {
            redDotView?.visible(it)
        }

        viewModel.observablePushWallpaper.observe(viewLifecycleOwner, EventObserver { wallpaper ->
            if (isMainPage()) {
                findNavController().navigate(NavGraphDirections.toWallpaperDialog(wallpaper))
            }
        })

        viewModel.observablePushWallpapers.observe(viewLifecycleOwner, EventObserver {
            // Empty lists are ignored. Otherwise the shared list is replaced wholesale and the
            // initial wallpaper is reset, so the detail screen sees exactly the pushed set.
            if (!isMainPage() || it.isEmpty()) return@EventObserver
            sharedWallpapersViewModel.setInitialWallpaper(null)
            sharedWallpapersViewModel.wallpapers.clear()
            sharedWallpapersViewModel.wallpapers.addAll(it)
            findNavController().navigate(
                NavGraphDirections.toWallpaperDetail("push")
            )
        })

        // Each emitted task list is handed to the scheduler with the application context, which
        // outlives this fragment.
        viewModel.localNotificationTasks.observe(viewLifecycleOwner) {
            LocalNotificationScheduler.scheduleNotifications(
                requireContext().applicationContext, it
            )
        }

        viewModel.toHistoryEvent.observe(viewLifecycleOwner, EventObserver {
            // The history ad is shown before navigating, on the activity rather than inside this
            // fragment.
            MainActionEnterHistoryAd.show(requireActivity())
            findNavController().navigate(NavGraphDirections.toHistory("main"))
        })
    }

    private fun tabReportName(position: Int) =
        when (position) {
            0 -> "home"
            1 -> "parallax"
            2 -> "video"
            else -> "Undefined"
        }

    private fun switchTabLayout(index: Int) {
        // Negative indices and indices above the adapter count are ignored. With no adapter the
        // count is taken as 0, so only index 0 passes.
        if ((index < 0) || (index > (binding.pager.adapter?.count ?: 0))) return
        binding.pager.setCurrentItem(index, true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps the menu from duplicating on rebuild. Subscribers get an empty
        // menu, so onPrepareOptionsMenu then finds no coins item.
        menu.clear()
        if (!isSubscribed()) {
            inflater.inflate(R.menu.wallpapers_fragment_menu, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Giving the binding the view model and view lifecycle owner lets layout expressions
        // observe LiveData only while the view exists.
        _binding = MainFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@MainFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        // Listeners registered on the shared ad objects would otherwise keep calling back into a
        // fragment whose view is gone.
        MainBottomNativeAd.removeAdListeners()
        MainActionEnterHistoryAd.removeAdListeners()
        coinsBalanceTV = null
        redDotView = null
        // The adapter is detached while binding is still readable, since the next line makes
        // binding throw.
        binding.pager.adapter = null
        _binding = null
        // Any failure while clearing Glide's memory cache is swallowed, so super.onDestroyView
        // still runs.
        try {
            Glide.get(requireContext().applicationContext).clearMemory()
        } catch (e: Exception) {
            // ignore
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_get_coins) {
            viewModel.toCoinsCenter()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so the listener fires only while this fragment is
        // resumed.
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_get_coins)
        // A custom action view does not route clicks to onOptionsItemSelected by itself, hence the
        // explicit click listener. The views are seeded from the current LiveData values,
        // defaulting to hidden and "0", because observers may have fired before the menu existed.
        menuItem?.let {
            val view = it.actionView
            redDotView = view.findViewById(R.id.redDotView)
            redDotView?.visible(viewModel.showCoinsEntryGuide.value ?: false)
            coinsBalanceTV = view.findViewById(R.id.coinsBalanceTV)
            coinsBalanceTV?.text = viewModel.coinsBalance.value ?: "0"
            view.setOnClickListener {
                onOptionsItemSelected(menuItem)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showActionBar()
        // Rebuilding the menu after a subscription change adds or removes the coins entry, per
        // onCreateOptionsMenu.
        if (hasSubscribeStateChange()) {
            requireActivity().invalidateOptionsMenu()
        }
        reportMainPageShow()
        findNavController().addOnDestinationChangedListener(destinationChangedListener)
        (binding.pager.adapter as? WallpaperPagerAdapter)?.let {
            it.updatePromotionTabStatus()
        }
        viewModel.scheduleIdleHandler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setTag(RecyclerView.RecycledViewPool())
        binding.pager.adapter = WallpaperPagerAdapter(this)
        binding.tabLayout.setupWithViewPager(binding.pager)
        // Set explicitly because onPageSelected does not fire for the pager's initial page.
        viewModel.showOrHideMainFloatAction(true)
        registerObservers()
    }

    /**
     * TO_PAGE names the result request, and PAGE_NAME and PAGE_INDEX are the bundle keys its
     * listener reads, with the name taking precedence.
     */
    companion object {
        const val TO_PAGE = "to_page"
        const val PAGE_INDEX = "page_index"
        const val PAGE_NAME = "page_name"
    }
}
