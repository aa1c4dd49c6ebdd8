/*
 * Shows a bottom sheet for applying the wallpaper passed in the navigation arguments and reports
 * whether it was set. Video, parallax and gravity wallpapers go through the system live-wallpaper
 * chooser, or complete at once when the helper reports that service already working. Other
 * outcomes arrive as view-model result events. Both paths end in onSetCompleted, which closes the
 * sheet, posts a fragment result under SET_AS_REQUEST and may open a rating or success page. On
 * each resume a native ad is attached unless ads are removed, and the success ad is loaded.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.Activity.RESULT_OK
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.valvobex.ad.listener.AdListener
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.util.hasWallpaperServiceAlreadyWorking
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperSetAsFragmentBinding
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.SetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAs
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.FullPeekHeightBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class WallpaperSetAsFragment : FullPeekHeightBottomSheetDialogFragment() {

    private val viewModel by viewModels<WallpaperSetAsViewModel> { getViewModelFactory() }
    private val safeVarargs: WallpaperSetAsFragmentArgs by navArgs()
    private var binding by autoCleared<WallpaperSetAsFragmentBinding>()
    /**
     * Marks a completion as coming from the gravity path, so onSetCompleted flushes the
     * box-element settings only for gravity wallpapers and then clears the flag.
     */
    private var launcherForGravityWallpaper = false

    /**
     * Activity-result launchers must be registered before the fragment is created, so this is a
     * property initializer. Any result code other than RESULT_OK, such as backing out of the
     * chooser, counts as a failure.
     */
    private val launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            setWallpaperComplete(result.resultCode)
        }
    private lateinit var wallpaper: Wallpaper
    private lateinit var source: String

    /**
     * onResume calls this on every resume, so the early return on a non-empty adFrame stops ads
     * from stacking. A late load shows the ad only while the fragment is added and resumed;
     * otherwise the auto-cleared binding might no longer hold a view.
     */
    private fun addNativeAd() {
        if (isRemoveAD()) {
            return
        }
        if (binding.adFrame.childCount > 0) {
            return
        }
        val nativeAd = SetAsNativeAd
        if (nativeAd.hasCache()) {
            showSetAsNativeAd()
        } else {
            nativeAd.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    if (isAdded && isResumed) {
                        showSetAsNativeAd()
                    }
                }
            })
            nativeAd.load(requireActivity())
        }
    }

    /**
     * The sheet is popped before the fragment result is posted and before any navigation, so the
     * next page opens on top of the previous destination. On success the rating dialog takes
     * precedence over the success page; if neither applies, nothing is opened.
     */
    private fun onSetCompleted(success: Boolean) {
        if (launcherForGravityWallpaper) {
            if (success) {
                GravityWallpaperSettings.flushAndNotifyBoxElementsChange(
                    requireContext().applicationContext
                )
            }
            launcherForGravityWallpaper = false
        }
        if (success) {
            if (hasShowWpSuccessEnabled) {
                SetWallpaperSuccessAd.show(requireActivity())
            }
            viewModel.onWallpaperSetSuccessful(safeVarargs.wallpaper)
        } else {
            viewModel.onWallpaperSetCancelled(safeVarargs.wallpaper)
        }
        findNavController().popBackStack()
        setFragmentResult(SET_AS_REQUEST, bundleOf(SET_AS_RESULT to success))

        if (success) {
            if (viewModel.needShowRatingDialog()) {
                findNavController().navigate(
                    NavGraphDirections.toRateUs("unlock", wallpaper)
                )
            } else if (hasShowWpSuccessEnabled) {
                findNavController().navigate(
                    NavGraphDirections.toSetWpSuccess(source, wallpaper)
                )
            }
        }
    }

    /**
     * The default RESULT_OK serves callers that skipped the chooser because the service was
     * already working. The toast appears only when the success page is off, so the user is not
     * told twice. The report always uses the target "both" with "ok" or "fail".
     */
    private fun setWallpaperComplete(resultCode: Int = RESULT_OK) {
        val success = resultCode == RESULT_OK
        onSetCompleted(success)

        if (success) {
            if (!hasShowWpSuccessEnabled) {
                Toast.makeText(
                    requireContext().applicationContext,
                    R.string.wallpaper_set_success_msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        reportWallpaperDetailPageSetAs(
            safeVarargs.wallpaper,
            viewModel.source,
            "both",
            if (success) "ok" else "fail"
        )
    }

    private fun showSetAsNativeAd() {
        SetAsNativeAd.show(viewLifecycleOwner.lifecycle, binding.adFrame)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout receives the view model, so its set-as options can call into it directly.
        binding = WallpaperSetAsFragmentBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@WallpaperSetAsFragment.viewModel
        }
        // The arguments are copied into the view model before the view is returned, so clicks from
        // the layout always see the source and wallpaper.
        viewModel.source = safeVarargs.source
        viewModel.wallpaper = safeVarargs.wallpaper
        return binding.root
    }

    /**
     * Drops the listener that addNativeAd may have left waiting on a load, before the view and its
     * binding go away.
     */
    override fun onDestroyView() {
        SetAsNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        addNativeAd()
        SetWallpaperSuccessAd.load(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // The same arguments are kept locally because onSetCompleted passes them on to the rating
        // and success destinations.
        source = safeVarargs.source
        wallpaper = safeVarargs.wallpaper
        // Live wallpapers and older systems only offer the home screen option
        val isLiveWallpaper =
            wallpaper is VideoWallpaper || wallpaper is ParallaxWallpaper || wallpaper is GravityWallpaper || Build.VERSION.SDK_INT < 24

        // Hides both the lock-screen and the both-screens options together with their dividers.
        if (isLiveWallpaper) {
            binding.apply {
                setAsScreenlockDivider.isGone = true
                setAsScreenlockTV.isGone = true
                setAsBothDivider.isGone = true
                setAsBothTV.isGone = true
            }
        }

        viewModel.setVideoWallpaper.observe(viewLifecycleOwner, EventObserver {
            // When the video service is already reported as working, the chooser is skipped and
            // the set is treated as successful.
            if (requireActivity().hasWallpaperServiceAlreadyWorking(VideoWallpaperService::class)) {
                setWallpaperComplete()
            } else {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(
                        requireContext().applicationContext,
                        VideoWallpaperService::class.java
                    )
                )
                launcher.launch(intent)
            }
        })

        // Follows the same flow as the video branch, but for the parallax service.
        viewModel.setParallaxWallpaper.observe(viewLifecycleOwner, EventObserver {
            if (requireActivity().hasWallpaperServiceAlreadyWorking(ParallaxWallpaperService::class)) {
                setWallpaperComplete()
            } else {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(
                        requireContext().applicationContext,
                        ParallaxWallpaperService::class.java
                    )
                )
                launcher.launch(intent)
            }
        })

        // The gravity flag is set in both branches. In the chooser branch it is set after launch
        // but before the asynchronous result callback runs, so onSetCompleted still sees it.
        viewModel.setGravityWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            if (requireActivity().hasWallpaperServiceAlreadyWorking(GravityWallpaperService::class)) {
                launcherForGravityWallpaper = true
                setWallpaperComplete()
            } else {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(
                        requireContext().applicationContext,
                        GravityWallpaperService::class.java
                    )
                )
                launcher.launch(intent)
                launcherForGravityWallpaper = true
            }
        })

        // Uses isInvisible rather than isGone, so the options keep their space and the sheet's
        // height does not jump while the spinner shows. For live wallpapers those rows are already
        // gone and are left alone.
        viewModel.progressEvent.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.isInvisible = false
            binding.setAsWallpaperTV.isInvisible = true
            if (!isLiveWallpaper) {
                binding.setAsScreenlockDivider.isInvisible = true
                binding.setAsScreenlockTV.isInvisible = true
                binding.setAsBothDivider.isInvisible = true
                binding.setAsBothTV.isInvisible = true
            }
        })

        // The result carries its own showToast flag, so this path decides its toast separately
        // from the success-page setting in setWallpaperComplete.
        viewModel.resultEvent.observe(viewLifecycleOwner, EventObserver { result ->
            onSetCompleted(result.success)
            if (result.showToast) {
                val msgRes =
                    if (result.success) R.string.wallpaper_set_success_msg else R.string.wallpaper_set_error_msg
                Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show()
            }
            binding.progressBar.isGone = true
        })
    }

    companion object {
        /**
         * A listener registered for this request key reads a Boolean under SET_AS_RESULT; it is
         * true only when the wallpaper was set.
         */
        const val SET_AS_REQUEST = "set_as_request"
        const val SET_AS_RESULT = "set_as_result"
    }

    /**
     * Read once, when each fragment instance is constructed. Only the exact string "1" enables the
     * success page and the success ad; any other value falls back to the toast.
     */
    private val hasShowWpSuccessEnabled = RemoteConfig.getString("set_success_page") == "1"
}
