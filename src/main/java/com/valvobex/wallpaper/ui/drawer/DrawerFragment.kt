/*
 * Turns the drawer list's view-model events into app actions: navigating to other destinations,
 * starting activities, or posting fragment results that the parent screen handles. Drawer items
 * are rebuilt on every resume. The upload entry is a two-step flow: it opens an instruction screen
 * under the request key "uploadInstruction", and only an accepted result from that screen leads on
 * to the upload screen.
 */
package com.valvobex.wallpaper.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DrawerFragmentBinding
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity

class DrawerFragment: LogLifecycleFragment() {

    private val viewModel: DrawerViewModel by viewModels()
    private var binding by autoCleared<DrawerFragmentBinding>()
    private var adapter: DrawerAdapter by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerFragmentBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        // Using the view lifecycle, not the fragment's, lets layout LiveData bindings stop when
        // the view is destroyed even though the fragment may live on in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The items are refreshed here rather than once at creation, so the list reflects changes
        // made while another screen was on top.
        viewModel.refreshDrawerItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DrawerAdapter()
        binding.drawerRV.adapter = adapter
        // Each observer is tied to viewLifecycleOwner, so it is removed with the view, and a
        // recreated view does not stack duplicate observers.
        viewModel.getCoinsEvent.observe(viewLifecycleOwner, EventObserver {
            val navOptions = NavOptions.Builder().build()
            findNavController().navigate(NavGraphDirections.toCoins("navi", null), navOptions)
        })
        viewModel.showHistoryEvent.observe(viewLifecycleOwner, EventObserver {
            // The ad is shown before navigating, so both happen on the same tap.
            MainActionEnterHistoryAd.show(requireActivity())
            findNavController().navigate(NavGraphDirections.toMyWallpaperMain("navi"))
        })
        viewModel.uploadContentEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                NavGraphDirections.toInstruction("uploadInstruction",
                getString(R.string.upload_instruction_title),
                    null,
                getString(R.string.upload_instruction_positive),
                getString(R.string.upload_instruction_negative))
            )
        })
        viewModel.rateUsEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(NavGraphDirections.toRateUs("navi", null))
        })
        viewModel.closeDrawerEvent.observe(viewLifecycleOwner, EventObserver {
            // Fragment results are posted to the parent fragment manager, so the screen that owns
            // the drawer decides how to react.
            setFragmentResult("drawer_close", Bundle.EMPTY)
        })
        viewModel.toParallaxWallpapersEvent.observe(viewLifecycleOwner, EventObserver {
            // All three page events share the key "to_page" and differ only in "page_name", so a
            // single listener can switch on the name.
            setFragmentResult("to_page", bundleOf("page_name" to "4d"))
        })
        viewModel.toVideoWallpapersEvent.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult("to_page", bundleOf("page_name" to "live"))
        })
        viewModel.toGravityWallpapersEvent.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult("to_page", bundleOf("page_name" to "gravity"))
        })
        viewModel.subscribeEvent.observe(viewLifecycleOwner, EventObserver {
            SubscribeActivity.start(requireActivity(), "navi")
        })
        viewModel.toDiyWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            Routes.goDiyActionActivity(requireActivity(), "navi")
        })
        setFragmentResultListener("uploadInstruction") { key, result ->
            if (key == "uploadInstruction") {
                // getBoolean falls back to false when "accepted" is absent, so a result without
                // that flag never opens the upload screen.
                val accepted = result.getBoolean("accepted")
                if (accepted) {
                    findNavController().navigate(NavGraphDirections.toWallpaperUpload())
                }
            }
        }
    }
}
