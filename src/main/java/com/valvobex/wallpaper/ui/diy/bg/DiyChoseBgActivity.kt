/*
 * Shows a grid of background images for a DIY wallpaper and turns the user's pick into an image
 * Uri for the next editing screen. A remote ImageItem is saved through the view model. A local
 * photo goes through the storage permission request, the gallery picker and the crop screen, in
 * that order. Both paths end in goDiyPhotoNext, which routes by diyType. initView reads source and
 * diyType from KVParams, and initObserves passes diyType to fetchBgList, so the fetch uses the
 * stored type only if initView has already run. onResume manages the bottom native ad.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.openAppSettings
import com.valvobex.util.hasPermissions
import com.valvobex.util.showToast
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.closeDialog
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.databinding.ActivityDiyListBinding
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeAd
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.base.OnMultipleItemHolderClickListener
import com.valvobex.wallpaper.ui.base.StartActivityShowExitAdContract
import com.valvobex.wallpaper.ui.dialog.InstructionsDialog
import com.valvobex.wallpaper.ui.dialog.LoadingDialog
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.IMAGE_PROJECTION
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.readStoragePermission
import com.valvobex.wallpaper.ui.diy.updateAdViewGroupLayoutParams
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.video.getRealPathFromURI
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.launch

class DiyChoseBgActivity : BaseBindActivity<ActivityDiyListBinding>(),
    OnMultipleItemHolderClickListener {

    /**
     * Created in showLoadingDialog, closed in the save callback, and set to null in onDestroy.
     */
    private var loadingDialog: LoadingDialog? = null
    private val viewModel: DiyChoseViewModel by viewModels { getViewModelFactory(this) }
    private val bgAdapter = ChoseBgListAdapter()
    /**
     * Both fields keep these defaults until initView overwrites them with the KVParams values
     * "source" and "diy_type".
     */
    private var source = ""
    private var diyType = 1

    private val openDiyPreviewLauncher =
        registerForActivityResult(StartActivityShowExitAdContract()) {
        }

    /**
     * Opens the gallery only if every requested permission was granted. An empty result map also
     * counts as granted, because all() is true on an empty collection.
     */
    private val requestStoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val isAllPermissionGranted = it.all { result -> result.value }
            if (isAllPermissionGranted) {
                choseLocalAlbumLauncher.launch("image/*")
            } else {
                showPermissionDeniedDialog()
            }
        }

    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCropImageResult)

    private val choseLocalAlbumLauncher =
        registerForActivityResult(GalleryTaskContact(), ::onChoseAlbumResult)

    override fun initObserves() {
        // The "source" extra is derived from diyType, not from the source field.
        viewModel.reportExtra.putString("source", DiyType.toEventType(diyType))
        reportGeneralQuickEvent("diy_background", "show", viewModel.reportExtra)
        // When the value is true the list is hidden and the progress bar is shown; when it is
        // false, the reverse.
        viewModel.loadingEvent.observe(this@DiyChoseBgActivity) {
            binding.recyclerList.isVisible = !it
            binding.loadingBar.isVisible = it
        }
        // setChoseBgList also hides the bar itself, so the list becomes visible even if no loading
        // event arrives.
        viewModel.itemListEvent.observe(this@DiyChoseBgActivity) {
            setChoseBgList(it)
        }
        viewModel.showToastEvent.observe(this@DiyChoseBgActivity, EventObserver { message ->
            showToast(message)
        })
        viewModel.fetchBgList(diyType)
    }

    override fun initView() {
        transparentStatusBar(this@DiyChoseBgActivity, binding.fakeStatusBar)
        binding.toolbar.title = getString(R.string.diy_chose_title)
        source = KVParams.getString("source", "")
        diyType = KVParams.getInt("diy_type", 1)

        binding.toolbar.setNavigationOnClickListener {
            reportGeneralQuickEvent("diy_background", "back_click", viewModel.reportExtra)
            finish()
        }
        bgAdapter.onItemHolderClickListener = this
        val dp12 = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_space)
        val dp8 = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_top)
        binding.recyclerList.apply {
            // Sets side padding from one dimension and top padding from another, with no bottom
            // padding.
            setPadding(dp12, dp8, dp12, 0)
            adapter = bgAdapter
            layoutManager = GridLayoutManager(this@DiyChoseBgActivity, RECYCLER_LIST_SPACE_COUNT)
        }
    }

    /**
     * The back press is reported after super, and the toolbar's navigation click reports the same
     * "back_click" event.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        reportGeneralQuickEvent("diy_background", "back_click", viewModel.reportExtra)
    }

    /**
     * Tries each ad source in turn: ads removed, an ad view already present, a cached ad, then a
     * fresh load. Each branch that finishes calls lifeFinishing with hideAdRunnable. Only the load
     * branch defers that call to the listener.
     */
    override fun onResume() {
        super.onResume()
        prepareLoadDiyAd(this@DiyChoseBgActivity)
        val nativeAd = DiyBottomNativeAd
        val adLayout = binding.adLayout
        // Passed to lifeFinishing on every path that ends the ad handling.
        val hideAdRunnable = { binding.adLayout.updateAdViewGroupLayoutParams() }
        if (isRemoveAD()) {
            lifeFinishing(hideAdRunnable)
            return
        }
        nativeAdList.add(adLayout)
        // A child view means an ad is already attached to the layout, so nothing new is shown.
        if (adLayout.childCount > 0) {
            lifeFinishing(hideAdRunnable)
            return
        }
        if (nativeAd.hasCache()) {
            nativeAd.show(lifecycle, adLayout)
            lifeFinishing(hideAdRunnable)
            return
        }
        // A loaded ad is shown only if the activity is still resumed when the load completes.
        nativeAd.addAdListener(object : AdListener() {
            override fun onAdLoaded(oid: String) {
                if (isAtResume()) {
                    nativeAd.show(lifecycle, adLayout)
                    lifeFinishing(hideAdRunnable)
                }
            }
        })
        // If load returns false, no callback is awaited and the handling finishes at once.
        if (!nativeAd.load(this)) {
            lifeFinishing(hideAdRunnable)
        }
    }

    override fun onDestroy() {
        loadingDialog = null
        super.onDestroy()
    }

    /**
     * A fresh mutable copy is submitted each time, so the adapter never holds the list the view
     * model emitted.
     */
    private fun setChoseBgList(items: List<Multiple>) {
        binding.loadingBar.gone()
        binding.recyclerList.show()
        bgAdapter.submitList(items.toMutableList())
    }

    /**
     * The dialog stays open until the save callback runs. A null Uri means the save failed and
     * only a toast is shown. The "photo_click" report is sent once saveChoseBgImage returns,
     * whether or not the save succeeds.
     */
    private fun choseRemoteBgItem(item: ImageItem) {
        showLoadingDialog()
        viewModel.saveChoseBgImage(mContext, item) {
            loadingDialog?.closeDialog()
            if (it == null) {
                showToast(R.string.diy_save_config_image_fail)
                return@saveChoseBgImage
            }
            goDiyPhotoNext(it)
        }
        reportGeneralQuickEvent("diy_background", "photo_click", viewModel.reportExtra)
    }

    /**
     * Routes by diyType. Type 1 opens the preview with a DiyWallpaper whose imgUrl is the Uri
     * string. Type 3 stores the type in KVParams and opens the parallax screen. Type 4 opens the
     * gravity screen. Any other value, for example 2, does nothing.
     */
    private fun goDiyPhotoNext(bgInUri: Uri) {
        when (diyType) {
            1 -> {
                openDiyPreviewLauncher.launch(
                    Routes.getDiyPreviewActivityIntent(
                        this, source, DiyWallpaper().apply {
                            imgUrl = bgInUri.toString()
                        }, diyType, 0
                    )
                )
            }
            3 -> {
                KVParams.put("diy_type", diyType)
                Routes.goDiyParallaxActivity(this, source, bgInUri)
            }
            4 -> {
                Routes.goDiyGravityActivity(this, source, bgInUri)
            }
        }
    }

    private fun onChoseAlbumResult(uri: Uri?) {
        // A null Uri means the picker returned nothing, so there is nothing to crop.
        uri ?: return

        // Resolving the path and verifying the file run in a coroutine whose exceptions go to
        // ExceptionReportHandler. If verification fails, the crop screen is not opened.
        lifecycleScope.launch(ExceptionReportHandler) {
            val path = getRealPathFromURI(mContext, uri, IMAGE_PROJECTION)
            if (!viewModel.verifyImageFile(path)) return@launch
            // The crop destination comes from DiyFileHelper; the picked Uri is the crop input.
            val dstPath = DiyFileHelper.createCropBgUri()
            cropImageLauncher.launch(
                CropActivity.newIntent(
                    this@DiyChoseBgActivity,
                    source,
                    getString(R.string.next),
                    uri,
                    dstPath
                )
            )
        }
    }

    private fun onCropImageResult(result: ActivityResult) {
        // Only a successful crop that returns data continues, and only its "output_uri" extra is
        // routed onward. A missing output Uri is ignored.
        if (result.resultCode != Activity.RESULT_OK) return
        val intent = result.data ?: return
        val inUri = intent.getParcelableExtra<Uri>("input_uri")
        val resultPath = intent.getParcelableExtra<Uri>("output_uri")
        if (resultPath != null) {
            goDiyPhotoNext(resultPath)
        }
    }

    private fun showLoadingDialog() {
        // A new dialog replaces the field on every call.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.save))
        loadingDialog?.showDialog(supportFragmentManager, TAG)
    }

    private fun showPermissionDeniedDialog() {
        // The negative button only dismisses; the positive button opens this app's system settings
        // so the user can grant storage access.
        InstructionsDialog.title(getString(R.string.permission_error))
            .content(getString(R.string.permission_rational, getString(R.string.app_name)))
            .negative(getString(R.string.dismiss))
            .positive(
                getString(
                    R.string.settings
                )
            )
            .negativeClickListener {
                true
            }.positiveClickListener {
                openAppSettings(this@DiyChoseBgActivity)
                true
            }.build().showDialog(supportFragmentManager, TAG)
    }

    override fun getViewBinding(): ActivityDiyListBinding {
        return ActivityDiyListBinding.inflate(layoutInflater)
    }

    /**
     * The tapped item's type decides the flow. ChoseLocalPhoto opens the gallery directly if the
     * permission is held, otherwise it asks for it first, and "gallery_click" is reported in both
     * cases. ImageItem starts the remote save, and any other item type is ignored.
     */
    override fun onItemHolderClick(holder: RecyclerView.ViewHolder, position: Int) {
        val item = bgAdapter.getMultiple(position)
        if (item is ChoseLocalPhoto) {
            if (hasPermissions(mContext, readStoragePermission)) {
                choseLocalAlbumLauncher.launch("image/*")
            } else {
                requestStoragePermissionLauncher.launch(readStoragePermission)
            }
            reportGeneralQuickEvent("diy_background", "gallery_click", viewModel.reportExtra)
        } else if (item is ImageItem) {
            choseRemoteBgItem(item)
        }
    }

    companion object {
        /**
         * Number of columns in the background grid.
         */
        private const val RECYCLER_LIST_SPACE_COUNT = 3
    }
}
