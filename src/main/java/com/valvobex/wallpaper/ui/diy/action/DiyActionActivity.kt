/*
 * Shows a list of DIY wallpaper choices and sends a tapped choice to the background chooser, to a
 * gyroscope check for parallax, or to a video picker that first needs storage permission. A picked
 * video has its URI turned into a file path and its extension and size checked. It is then wrapped
 * in a DiyVideoWallpaper and opened in the preview screen. initObserves reads source, which
 * initView assigns, so the base class must call initView first or the lateinit read throws.
 * onResume fills the bottom ad area from cache or a fresh load, and back navigation sends a local
 * broadcast before leaving.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.hasPermissions
import com.valvobex.util.openAppSettings
import com.valvobex.util.showToast
import com.valvobex.util.transparentStatusBar
import com.valvobex.videowallpaper.filename
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyListBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeAd
import com.valvobex.wallpaper.misc.ad.DiyEnterActionAd
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.base.OnMultipleItemHolderClickListener
import com.valvobex.wallpaper.ui.base.StartActivityShowExitAdContract
import com.valvobex.wallpaper.ui.dialog.InstructionsDialog
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.bg.VideoTaskContact
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.readStoragePermission
import com.valvobex.wallpaper.ui.diy.updateAdViewGroupLayoutParams
import com.valvobex.wallpaper.ui.diy.video.VIDEO_LEGAL_FORMAT
import com.valvobex.wallpaper.ui.diy.video.getRealPathFromURI
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import java.io.File
import kotlinx.coroutines.launch

class DiyActionActivity : BaseBindActivity<ActivityDiyListBinding>(), OnMultipleItemHolderClickListener {

    private val viewModel: DiyActionViewModel by viewModels { getViewModelFactory() }
    private val diyActionListAdapter = DiyActionListAdapter()
    /**
     * Assigned from KVParams in initView; it is passed to every report and preview intent as the
     * entry source.
     */
    private lateinit var source: String
    /**
     * Stays true until initObserves checks the device for a gyroscope.
     */
    private var supportParallax: Boolean = true

    /**
     * The result callback is empty; this launcher is only used to start the preview screen.
     */
    private val openDiyPreviewLauncher = registerForActivityResult(StartActivityShowExitAdContract()) {}


    private val requestStoragePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // all() on an empty map returns true, so a request that comes back with no entries still
        // opens the picker.
        val allPermissionsGranted = it.values.all { status -> status }
        if (allPermissionsGranted) {
            openVideoContentActivity()
        } else {
            showPermissionDeniedDialog()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backForPager(true)
    }

    /**
     * Both paths broadcast and report the same event, but only the toolbar path calls finish,
     * because onBackPressed has already let super finish the activity.
     */
    private fun backForPager(isKeyDownBack: Boolean) {
        val intent = Intent("action_main_delegate_event")
        intent.putExtra("action_show_main_ad", 3)
        // LocalBroadcastManager delivers this intent only to receivers in the same process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
        if (isKeyDownBack) {
            reportGeneralQuickEvent("diy_type", "back_click", source)
        } else {
            reportGeneralQuickEvent("diy_type", "back_click", source)
            finish()
        }
    }

    private val getContentLauncher = registerForActivityResult(
        VideoTaskContact()
    ) {
        onGetVideoContentResult(it)
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed before
     * the path is resolved.
     */
    private fun goVideoPreviewActivity(uri: Uri) = lifecycleScope.launch(ExceptionReportHandler) {
        val filePath = getRealPathFromURI(mContext, uri)
        if (!verifyVideoFile(filePath)) {
            return@launch
        }
        val wallpaper = DiyVideoWallpaper()
        wallpaper.videoUrl = Uri.fromFile(File(filePath)).toString()
        wallpaper.contentUri = uri.toString()
        // 2 is the video background type
        val intent = Routes.getDiyPreviewActivityIntent(
            this@DiyActionActivity, source, wallpaper, 2, 0
        )
        openDiyPreviewLauncher.launch(intent)
    }

    /**
     * A null result is ignored, so no preview opens.
     */
    private fun onGetVideoContentResult(uri: Uri?) {
        if (uri != null) {
            goVideoPreviewActivity(uri)
        }
    }

    private fun openVideoContentActivity() {
        getContentLauncher.launch("video/*")
    }

    private fun showPermissionDeniedDialog() {
        InstructionsDialog.title(getString(R.string.permission_error))
            .content(getString(R.string.permission_rational, getString(R.string.app_name)))
            .negative(getString(R.string.dismiss))
            .positive(getString(R.string.settings))
            .negativeClickListener {
                true
            }
            .positiveClickListener {
                openAppSettings(this@DiyActionActivity)
                true
            }
            .build().showDialog(
                supportFragmentManager, TAG
            )
    }

    @Suppress("SwallowedException")
    private fun verifyVideoFile(filePath: String): Boolean {
        var boolean: Boolean
        try {
            val file = File(filePath)
            val filename = filePath.filename("")
            var extension = ""
            if (filename.isNotEmpty()) {
                // For "clip.mp4", lastIndexOf gives 4, so the substring starts at 5 and the
                // extension is "mp4". With no dot, lastIndexOf gives -1, so the extension is the
                // whole name.
                val lastIndex = filename.lastIndexOf(".") + 1
                extension = filename.substring(lastIndex)
            }
            boolean = if (!VIDEO_LEGAL_FORMAT.contains(extension)) {
                showToast(R.string.diy_action_select_video_format_fail)
                false
            } else if (file.length() > 20971520L) {
                // videos are limited to 20 MB
                showToast(
                    getString(
                        R.string.diy_action_select_video_size_fail, 20
                    )
                )
                false
            } else true
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.failed)
            boolean = false
        }
        return boolean
    }

    /***********************************override *********************************************/
    override fun initObserves() {
        reportGeneralQuickEvent("diy_type", "show", source)
        // Parallax needs a gyroscope, so type 3 taps are refused when this returns false.
        supportParallax = GyroscopeOrientationProvider.hasRequiredSensor(mContext)
        viewModel.diyActionListEvent.observe(this) {
            // Each list the view model emits replaces the adapter contents through submitList.
            diyActionListAdapter.submitList(it)
        }
    }

    override fun initView() {
        transparentStatusBar(binding.fakeStatusBar)
        DiyEnterActionAd.show(this,false)
        // Falls back to an empty string when KVParams has no "source" entry.
        source = KVParams.getString("source", "")
        binding.toolbar.setNavigationOnClickListener {
            backForPager(false)
        }
        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            adapter = diyActionListAdapter
        }
        diyActionListAdapter.onItemHolderClickListener = this
    }

    override fun getViewBinding(): ActivityDiyListBinding =
        ActivityDiyListBinding.inflate(layoutInflater, null, false)

    override fun onDestroy() {
        // Clearing the listener stops the adapter from keeping a reference to this destroyed
        // activity.
        diyActionListAdapter.onItemHolderClickListener = null
        super.onDestroy()
    }

    override fun onItemHolderClick(holder: RecyclerView.ViewHolder, position: Int) {
        // view type 1 items are not clickable
        if (diyActionListAdapter.getMultiple(position).viewType == 1) {
            return
        }

        @Suppress("UNCHECKED_CAST")
        val item = diyActionListAdapter.getTargetMultiple<DiyActionItem>(position)
            ?: return

        when (item.type) {
            3 -> if (supportParallax) {
                Routes.goChoseBgActivity(this, "diy_action", 3)
            } else {
                showToast(R.string.diy_not_support_parallax)
            }
            // When permission is missing, the request launcher opens the picker only if every
            // permission is granted, and shows the settings dialog otherwise.
            2 -> if (hasPermissions(mContext, readStoragePermission)) {
                openVideoContentActivity()
            } else {
                requestStoragePermissionLauncher.launch(readStoragePermission)
            }
            else -> Routes.goChoseBgActivity(this, "diy_action", item.type)
        }

        // The click is reported for every DiyActionItem tap, including ones that only showed the
        // parallax toast or asked for permission.
        reportGeneralQuickEvent(
            "diy_type",
            "button_click",
            bundleOf(
                "source" to source, "type" to DiyType.toEventType(item.type)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        prepareLoadDiyAd(this)

        // Every path below ends by calling setupLayout, either at once or after the ad loads.
        fun setupLayout() {
            lifeFinishing {
                binding.adLayout.updateAdViewGroupLayoutParams()
            }
        }


        val ad = DiyBottomNativeAd

        // When ads have been removed, no ad is loaded and only the layout is adjusted.
        if (isRemoveAD()) {
            setupLayout()
            return
        }

        val adLayout = binding.adLayout

        nativeAdList.add(adLayout)

        // A child from an earlier resume means an ad is already shown, so it is kept.
        if (adLayout.childCount > 0) {
            setupLayout()
        } else if (ad.hasCache()) {
            ad.show(lifecycle, adLayout)
            setupLayout()
        } else {
            // onAdLoaded checks isAtResume, so an ad that arrives after the activity has left the
            // resumed state is neither shown nor laid out.
            ad.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    if (!isAtResume()) return
                    ad.show(lifecycle, adLayout)
                    setupLayout()
                }
            })

            // When load returns false, the layout is set up at once instead of waiting for the
            // listener.
            if (!ad.load(this@DiyActionActivity)) {
                setupLayout()
            }
        }


    }
}
