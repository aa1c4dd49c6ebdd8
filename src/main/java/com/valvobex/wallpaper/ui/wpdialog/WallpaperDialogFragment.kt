/*
 * Shows a full-screen dialog that previews the wallpaper from the navigation arguments. Parallax
 * wallpapers get a 3D parallax view, and every wallpaper also gets a still image loaded by Glide.
 * The view model drives set-as, coins-center and close navigation and a network-error toast
 * through one-shot events. The parallax engine is created during view setup, paused and resumed
 * with the fragment, and destroyed with the view.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.engine.gl.ParallaxSurfaceView
import com.kk.parallax3d.model.Resolution
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.gone
import com.valvobex.view.goneWithFadeOut
import com.valvobex.view.show
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperDialogFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.SecureDialogFragment

class WallpaperDialogFragment : SecureDialogFragment() {

    private val viewModel by viewModels<WallpaperDialogViewModel> { getViewModelFactory() }

    private val args: WallpaperDialogFragmentArgs by navArgs()
    private var binding: WallpaperDialogFragmentBinding by autoCleared()
    /**
     * Set only for parallax wallpapers; the lifecycle methods use safe calls, so other wallpapers
     * skip them.
     */
    private var parallaxEngine: ParallaxEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperDialogFragmentBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Passes the wallpaper to the view model before the view is returned, so the data-bound
        // layout has it from the start.
        viewModel.setWallpaper(args.wallpaper)
        return binding.root
    }

    override fun onDestroyView() {
        // Released in onDestroyView rather than onDestroy because the engine renders into a view
        // added to this view hierarchy.
        parallaxEngine?.destroy()
        parallaxEngine = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        parallaxEngine?.pause()
    }

    override fun onResume() {
        super.onResume()
        parallaxEngine?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
        setupAuthor()
        setupWallpaperPreview()
        reportWallpaperDetailPageShow(args.wallpaper, "daily_dialog")
    }

    private fun registerObservers() {
        viewModel.navigateToSetasEvent.observe(viewLifecycleOwner, EventObserver { navigateToSetas(args.wallpaper) })
        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver { Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show() })

        viewModel.navigateToCoinsCenterEvent.observe(viewLifecycleOwner, EventObserver { bundle: Bundle ->
            setFragmentResult(REQUEST_DAILY_DIALOG_RECREATION, Bundle())
            findNavController().navigate(NavGraphDirections.toCoins("unlock", bundle))
        })

        // Only a true "set_as_result" closes the dialog; a missing key reads as false and keeps it
        // open.
        setFragmentResultListener("set_as_request") { _, bundle: Bundle ->
            val setAsSuccess = bundle.getBoolean("set_as_result", false)
            if (setAsSuccess) {
                findNavController().popBackStack()
            }
        }
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver { findNavController().popBackStack() })
    }

    private fun setupAuthor() {
        val context = requireContext()
        val author = args.wallpaper.author
        // Falls back to the app name when the wallpaper has no author or the author's name is
        // null.
        val authorName = author?.name ?: context.getText(R.string.app_name)
        val watermarkText = context.getString(R.string.watermark_author, authorName)
        binding.authorTV.text = watermarkText
    }

    private fun setupWallpaperPreview() {
        val parallaxWallpaper = args.wallpaper
        val context = binding.wallpaperLayout.context
        val preferResolution = Resolution.previewResolution(context)
        // Stays null on low-RAM devices or without a micro thumb, and Glide then loads the full
        // image with no thumbnail.
        var thumbRequestBuilder: RequestBuilder<Drawable>? = null
        if (parallaxWallpaper is ParallaxWallpaper) {
            // Inserted at index 0, below the still image. Once the parallax image loads, the still
            // image fades out. The isAdded checks ignore engine callbacks that arrive after the
            // fragment is detached.
            val parallaxGLSurfaceView = ParallaxSurfaceView(context)
            binding.wallpaperLayout.addView(parallaxGLSurfaceView, 0)
            parallaxEngine = ParallaxEngine(
                parallaxGLSurfaceView,
                context,
                preferResolution,
                onStart = { if (isAdded) binding.loadingPb.show() },
                onLoad = {
                    if (isAdded) {
                        binding.imageView.goneWithFadeOut()
                        binding.loadingPb.gone()
                    }
                },
                onError = { if (isAdded) binding.loadingPb.gone() })
            parallaxEngine?.start(parallaxWallpaper.parallaxImage)
            parallaxEngine?.resume()
        }

        // An empty micro-thumb string is treated the same as a missing one.
        if (!context.isLowRamDevice()) {
            thumbRequestBuilder =
                parallaxWallpaper.microThumb?.takeIf { it.isNotEmpty() }?.let {
                    Glide.with(this).load(TinyThumb(it)).centerCrop()
                        .skipMemoryCache(true)
                }
        }
        // Decodes at the preview resolution and bypasses the memory cache, so large previews are
        // not held there.
        Glide.with(this).load(parallaxWallpaper.imageUrl)
            .thumbnail(thumbRequestBuilder)
            .override(preferResolution.width, preferResolution.height)
            .skipMemoryCache(true)
            .into(binding.imageView)
    }

    private fun navigateToSetas(wallpaper: Wallpaper) {
        val navController = findNavController()
        // Navigates only while this dialog is the current destination, so a repeated set-as event
        // does not navigate a second time from another screen.
        val res = navController.currentDestination?.id == R.id.wallpaper_dialog
        if (!res) return
        navController.navigate(
            WallpaperDialogFragmentDirections.toWallpaperSetas(
                "daily_dialog", wallpaper
            )
        )
    }

    companion object {
        const val REQUEST_DAILY_DIALOG_RECREATION = "request_daily_dialog_recreation"
    }
}
