/*
 * Builds the three-tab pager and turns MyMainViewModel's events into navigation or activity
 * starts. Each tab page gets the report source from the arguments. Before detail navigation, the
 * clicked list is copied into the activity-scoped SharedWallpapersViewModel, which outlives this
 * screen. Navigation events are dropped unless this screen is still the current destination.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.valvobex.view.showActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.FragmentMainMyBinding
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.diy.DiyPreviewMode
import com.valvobex.wallpaper.ui.my.diy.MyDiyListFragment
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedFragment
import com.valvobex.wallpaper.ui.my.saved.WallpaperSavedFragment

/**
 * The my-wallpapers screen: tabs DIY, Saved and Liked over a ViewPager2. The tab fragments share
 * this fragment's MyMainViewModel and ask it for navigation, which is carried out here.
 */
class MyMainFragment : BaseBindFragment<FragmentMainMyBinding>() {

    private val args: MyMainFragmentArgs by navArgs()
    private val viewModel by viewModels<MyMainViewModel>()
    /**
     * Activity-scoped, so the list filled here is still there after navigating away.
     */
    private val sharedWallpapersViewModel by activityViewModels<SharedWallpapersViewModel>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainMyBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // Read once; every tab page and both activity starts use the same source.
        val source = args.source
        // Called for each pager position; any position past 1 gives the Liked page.
        val pagerAdapter = MyMainPagerAdapter(this) { position ->
            when (position) {
                0 -> MyDiyListFragment.apply(source)
                1 -> WallpaperSavedFragment.apply(source)
                else -> WallpaperLikedFragment.apply(source)
            }
        }
        binding.viewPager.adapter = pagerAdapter
        // The mediator is attached after the adapter is set, since attach fails on a ViewPager2
        // that has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getTabText(position)
        }.attach()
        // Only the first creation jumps to the requested tab; a recreated view keeps the pager's.
        if (savedInstanceState == null) {
            // false jumps straight to the tab without a scroll animation.
            binding.viewPager.setCurrentItem(MyWallpapersSelect.toPosition(args.select), false)
        }
    }

    override fun initObserves() {
        viewModel.openWallpaperDetailsEvent.observe(viewLifecycleOwner, EventObserver { data ->
            if (!isCurrentPage()) return@EventObserver
            // The shared list is replaced, not appended to, before navigating, so it holds only
            // the wallpapers of this event.
            sharedWallpapersViewModel.initialWallpaper = data.currentWallpaper
            sharedWallpapersViewModel.wallpapers.clear()
            sharedWallpapersViewModel.wallpapers.addAll(data.wallpaperList)
            // A useType of 1 opens the detail as "liked"; any other value, such as 0, opens it as
            // "saved".
            findNavController().navigate(
                MyMainFragmentDirections.toWallpaperDetail(if (data.useType == 1) "liked" else "saved")
            )
        })
        viewModel.openWallpaperFeedEvent.observe(viewLifecycleOwner, EventObserver {
            if (isCurrentPage()) {
                findNavController().navigate(MyMainFragmentDirections.historyToWallpapers())
            }
        })
        // These two start activities and are not gated by isCurrentPage.
        viewModel.openDiyActionEvent.observe(viewLifecycleOwner, EventObserver {
            Routes.goDiyActionActivity(requireActivity(), args.source)
        })
        // The preview opens in apply mode with the wallpaper's own type.
        viewModel.openDiyDetailsEvent.observe(viewLifecycleOwner, EventObserver { diyWallpaper ->
            startActivity(
                Routes.getDiyPreviewActivityIntent(
                    requireContext(), args.source, diyWallpaper, diyWallpaper.type,
                    DiyPreviewMode.MODE_APPLY
                )
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, not only on its first creation.
        showActionBar()
    }

    /** A late or repeated event must not navigate once another destination is on top. */
    private fun isCurrentPage() =
        findNavController().currentDestination?.id == R.id.my_wallpaper_main_dest

    override fun onDestroyView() {
        // ViewPager2 would otherwise keep the old view's adapter and its fragments alive.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }
}
