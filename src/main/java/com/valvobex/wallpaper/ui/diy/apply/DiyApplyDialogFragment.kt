/*
 * Shows a bottom sheet for applying a DIY wallpaper to the home screen, the lock screen or both,
 * and leaves the setting work to DiyApplyViewModel. The three buttons call the model, and the
 * fragment reacts to the events the model sends back. For video, parallax and gravity wallpapers
 * it either finishes at once, when that service is already the current wallpaper, or opens the
 * system live-wallpaper picker through the result launcher. The loading and result events drive
 * the spinner and the final outcome. Every outcome goes through onSetCompleted, which tells the
 * model and closes the dialog, while a native ad fills adFrame on each resume.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.app.Activity.RESULT_OK
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.valvobex.ad.listener.AdListener
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.util.getCurrentWallpaperInfo
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.DialogApplyDiyWallapeprBinding
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.SetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.FullPeekHeightBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class DiyApplyDialogFragment : FullPeekHeightBottomSheetDialogFragment() {

    /**
     * True from the moment the gravity event is handled until the next onSetCompleted clears it,
     * so that only a gravity completion flushes the gravity settings.
     */
    private var launcherForGravityWallpaper = false

    private val viewModel by viewModels<DiyApplyViewModel>()
    /**
     * Registered when the fragment is constructed, because the Activity Result API must register
     * before the fragment starts. Any result code other than RESULT_OK, such as leaving the picker
     * with back, counts as a cancel.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setWallpaperComplete(it.resultCode)
        }

    // view binding, cleared when the view is destroyed
    private var binding by autoCleared<DialogApplyDiyWallapeprBinding>()


    private fun addNativeAd() {
        // The childCount check stops repeated resumes from adding a second ad to the frame, and
        // nothing is loaded when ads are removed.
        if (isRemoveAD().not() && binding.adFrame.childCount <= 0) {
            if (SetAsNativeAd.hasCache()) {
                showSetAsNativeAd()
            } else {
                SetAsNativeAd.addAdListener(object : AdListener() {
                    override fun onAdLoaded(oid: String) {
                        // A load that finishes while the dialog is paused or already detached is
                        // not shown here, because touching binding would be unsafe; the next
                        // onResume runs addNativeAd again.
                        if (isAdded.not() || isResumed.not()) {
                            return
                        }
                        showSetAsNativeAd()
                    }
                })
                SetAsNativeAd.load(requireActivity())
            }
        }
    }

    /**
     * This is where every path ends: a picker result, an already active live wallpaper, or the
     * model's resultEvent.
     */
    private fun onSetCompleted(success: Boolean) {
        if (launcherForGravityWallpaper) {
            if (success) {
                // Runs only when the gravity wallpaper was actually applied, and it uses the
                // application context because the dialog is closed right after.
                GravityWallpaperSettings.flushAndNotifyBoxElementsChange(requireContext().applicationContext)
            }
            launcherForGravityWallpaper = false
        }
        if (success) {
            viewModel.onWallpaperSetSuccessful()
        } else {
            viewModel.onWallpaperSetCancelled()
        }

        closeDialog()
    }

    /**
     * The default of RESULT_OK lets the already-selected paths report success without a real
     * activity result. A cancel closes the dialog silently, and a success also shows a toast.
     */
    private fun setWallpaperComplete(resultCode: Int = RESULT_OK) {
        val success = resultCode == RESULT_OK
        onSetCompleted(success)
        if (success) {
            // The toast is built on the application context because onSetCompleted has just closed
            // the dialog.
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showSetAsNativeAd() {
        // The ad is tied to the view lifecycle, not the fragment's, so it goes away together with
        // the view that holds adFrame.
        val lifecycle = viewLifecycleOwner.lifecycle
        val frame = binding.adFrame
        SetAsNativeAd.show(lifecycle, frame)
    }


    companion object {

        /**
         * The wallpaper is kept in a plain field, not in the arguments Bundle, so after recreation
         * only the view model still has it.
         */
        fun newInstance(
            diyWallpaper: DiyWallpaper
        ) = DiyApplyDialogFragment().also {
            it.wallpaper = diyWallpaper
        }
    }

    /**
     * Set by newInstance and handed to the model, which keeps it when Android recreates the
     * dialog.
     */
    private var wallpaper: DiyWallpaper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogApplyDiyWallapeprBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the listeners here keeps a late onAdLoaded from reaching a view whose binding
        // has been cleared.
        SetAsNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        addNativeAd()
        // The success ad is requested on each resume so that it can be ready once a set finishes.
        SetWallpaperSuccessAd.load(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The model gets the wallpaper before any observer is attached, so events refer to this
        // wallpaper. A dialog restored after the process died has none and closes.
        this.wallpaper?.let { viewModel.wallpaper = it }
        if (!viewModel.hasWallpaper) return dismiss()
        val wallpaper = viewModel.wallpaper

        // live wallpapers only set option is Home Screen
        var isLiveWallpaper = false
        // This when has no else branch, so any other DiyWallpaper subtype keeps all three options.
        when (wallpaper) {
            is DiyVideoWallpaper -> { isLiveWallpaper = true }
            is DiyParallaxWallpaper -> { isLiveWallpaper = true }
            is DiyGravityWallpaper -> { isLiveWallpaper = true }
        }

        // Setting the lock screen on its own needs API 24 (N), so older devices offer only the
        // home-screen option for every wallpaper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            isLiveWallpaper = true
        }

        // With these hidden, setAsWallpaperTV is the only option left visible.
        if (isLiveWallpaper) {
            binding.setAsScreenlockDivider.visibility = View.GONE
            binding.setAsScreenlockTV.visibility = View.GONE
            binding.setAsBothDivider.visibility = View.GONE
            binding.setAsBothTV.visibility = View.GONE
        }

        binding.setAsWallpaperTV.setOnClickListener {
            viewModel.setAsWallpaperSystem(requireContext())
        }
        binding.setAsScreenlockTV.setOnClickListener {
            viewModel.setAsWallpaperLock(requireContext())
        }
        binding.setAsBothTV.setOnClickListener {
            viewModel.setAsWallpaperBoth(requireContext())
        }

        viewModel.setVideoWallpaper.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()

            var selected = false
            // The check treats the wallpaper as already applied only when the current live
            // wallpaper is this app's VideoWallpaperService. Any exception leaves selected false,
            // so the picker opens.
            try {
                context.getCurrentWallpaperInfo()?.let {
                    selected = TextUtils.equals(it.packageName, context.packageName) &&
                            TextUtils.equals(it.serviceName, VideoWallpaperService::class.qualifiedName)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            if (selected) {
                setWallpaperComplete(RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    VideoWallpaperService::class.java
                )
                // This intent opens the system preview for the given service, and the user
                // confirms or backs out there.
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
                }
                launcher.launch(intent)
            }
        })

        viewModel.setGravityWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()

            var selected = false
            try {
                context.getCurrentWallpaperInfo()?.let {
                    selected = TextUtils.equals(it.packageName, context.packageName) &&
                            TextUtils.equals(it.serviceName, GravityWallpaperService::class.qualifiedName)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            if (selected) {
                // The flag is set on both branches so that the flush runs whether or not the
                // picker was needed.
                launcherForGravityWallpaper = true
                setWallpaperComplete(RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    GravityWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        component
                    )
                }
                launcher.launch(intent)
                // Setting the flag after launch is fine because the result is delivered later, on
                // the main thread.
                launcherForGravityWallpaper = true
            }
        })

        viewModel.setParallaxWallpaper.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()

            var selected = false
            // This is the same check as for the video event, but against ParallaxWallpaperService.
            try {
                context.getCurrentWallpaperInfo()?.let {
                    selected =
                        TextUtils.equals(it.packageName, context.packageName) && TextUtils.equals(
                            it.serviceName,
                            ParallaxWallpaperService::class.qualifiedName
                        )
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            if (selected) {
                setWallpaperComplete(RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    ParallaxWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
                }
                launcher.launch(intent)
            }
        })

        // The options are made INVISIBLE rather than GONE so the sheet keeps its height while the
        // spinner shows. For live wallpapers the extra rows are already GONE and are left as they
        // are.
        viewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.visibility = View.VISIBLE
            binding.setAsWallpaperTV.visibility = View.INVISIBLE
            if (!isLiveWallpaper) {
                binding.setAsScreenlockDivider.visibility = View.INVISIBLE
                binding.setAsScreenlockTV.visibility = View.INVISIBLE
                binding.setAsBothDivider.visibility = View.INVISIBLE
                binding.setAsBothTV.visibility = View.INVISIBLE
            }
        })

        // A failure also ends in onSetCompleted and closes the dialog. Whether a toast appears,
        // and which message it shows, is up to the showToast and success flags of the event.
        viewModel.resultEvent.observe(viewLifecycleOwner, EventObserver {
            onSetCompleted(it.success)
            if (it.showToast) {
                Toast.makeText(
                    context,
                    if (it.success) R.string.wallpaper_set_success_msg else R.string.wallpaper_set_error_msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
            binding.progressBar.visibility = View.GONE
        })
    }
}
