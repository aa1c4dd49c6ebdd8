/*
 * Shows a photo edit screen: the image whose Uri comes from KVParams, a horizontal list of basic
 * items fed by DiyPhotoViewModel, and a bottom sheet that also holds a native ad. initView reads
 * the launch parameters and sets up the list, image and sheet, and initObserves then wires taps
 * and the view model's list. The toolbar's control action turns the current state into a
 * DiyWallpaper and opens the preview screen. Gallery picks are sent to CropActivity, and an OK
 * crop result replaces the stored image Uri.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.showToast
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyPhotoBinding
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeAd
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.base.StartActivityShowExitAdContract
import com.valvobex.wallpaper.ui.dialog.GeneralDialogFragment
import com.valvobex.wallpaper.ui.diy.initBottomSheetViewSettings
import com.valvobex.wallpaper.ui.diy.updateDiyBottomViewGroup
import com.valvobex.wallpaper.ui.diy.bg.GalleryTaskContact
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class DiyPhotoActivity : BaseBindActivity<ActivityDiyPhotoBinding>() {

    private val viewModel: DiyPhotoViewModel by viewModels { getViewModelFactory(this) }

    private var source = ""
    /**
     * Read from KVParams in initView. generateWallpaper builds an empty wallpaper for 3 or 4 and a
     * photo wallpaper for any other value.
     */
    private var diyType = 1

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Starts as the KVParams "input_uri" value and is replaced by the crop output Uri;
     * generateWallpaper copies it into imgUrl.
     */
    private var mBgInputUri: Uri? = null

    private val basicsListAdapter = PhotoBasicsListAdapter()

    override fun getViewBinding(): ActivityDiyPhotoBinding {
        return ActivityDiyPhotoBinding.inflate(layoutInflater, null, false)
    }

    /**
     * The preview result is ignored; the contract only decides how that screen is started and
     * closed.
     */
    private val openDiyPreviewLauncher =
        registerForActivityResult(StartActivityShowExitAdContract()) {}

    /**
     * Kept in a field so onDestroy can detach it from the toolbar.
     */
    private val diyToolBarListener = object : DiyToolBarCallBackListener {
        override fun onToolBarBack() {
            onBack()
        }

        override fun onToolBarControl() {
            toDiyPreview()
        }
    }


    override fun initView() {
        transparentStatusBar(binding.toolbar.fakeStatusBarView)

        source = KVParams.getString("source", "")
        diyType = KVParams.getInt("diy_type", 1)
        mBgInputUri = KVParams.getOrDefault("input_uri", null)
        binding.toolbar.toolBarListener = diyToolBarListener
        binding.recyclerBasics.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = basicsListAdapter
        }
        initPhotoViewSettings()

        // The two callbacks empty the ad container and rebuild it through addBottomAd.
        bottomSheetBehavior = initBottomSheetViewSettings(
            binding.llSheetGroup,
            {
                binding.adLayout.removeAllViews()
            },
            {
                addBottomAd()
            }
        )
    }

    override fun initObserves() {
        // Tapping the photo switches the bottom sheet between collapsed and expanded.
        binding.ivPhoto.setOnClickListener {
            toggleBottomSheetView()
        }

        basicsListAdapter.onItemClick = { item, _ ->
            clickBasicsItem(item)
        }

        viewModel.basicsListEvent.observe(this) {
            basicsListAdapter.refresh(it)
        }
    }

    override fun onDestroy() {
        // Cleared before super so the toolbar stops holding an object that captures this activity.
        binding.toolbar.toolBarListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad area is checked again after returning from crop or
        // preview.
        addBottomAd()
    }

    private fun addBottomAd() {
        val ad = DiyBottomNativeAd
        val adLayout: ViewGroup = binding.adLayout
        // Without ads, the bottom group layout is only updated and no ad is requested.
        if (isRemoveAD()) {
            lifeFinishing {
                binding.adLayout.updateDiyBottomViewGroup()
            }
        } else {
            nativeAdList.add(adLayout)
            when {
                // An existing child means an ad is already shown there, so it is kept and only the
                // layout is refreshed.
                adLayout.childCount > 0 -> {
                    lifeFinishing {
                        binding.adLayout.updateDiyBottomViewGroup()
                    }
                }

                // A cached ad is shown at once without a new load.
                ad.hasCache() -> {
                    ad.show(lifecycle, adLayout)
                    lifeFinishing {
                        binding.adLayout.updateDiyBottomViewGroup()
                    }
                }

                else -> {
                    ad.addAdListener(object : AdListener() {
                        override fun onAdLoaded(oid: String) {
                            // A load that finishes while the screen is not resumed is not shown.
                            if (!isAtResume()) {
                                return
                            }
                            ad.show(lifecycle, adLayout)
                            lifeFinishing {
                                binding.adLayout.updateDiyBottomViewGroup()
                            }
                        }
                    })
                    // When load returns false, the layout is updated without waiting for the
                    // listener.
                    if (!ad.load(this)) {
                        lifeFinishing {
                            binding.adLayout.updateDiyBottomViewGroup()
                        }
                    }
                }
            }
        }
    }

    private fun clickBasicsItem(item: PhotoItem) {
        showToast(item.text)
    }

    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCropImageResult(it)
        }

    private val choseLocalAlbumLauncher =
        registerForActivityResult(GalleryTaskContact()) {
            onChoseAlbumResult(it)
        }

    /**
     * For example, diyType 3 gives emptyDiyWallpaper(3), while diyType 1 gives a DiyWallpaper
     * whose imgUrl is the Uri string, or an empty string when mBgInputUri is null.
     */
    private fun generateWallpaper(): DiyWallpaper {
        val wallpaper = when (diyType) {
            3 -> {
                emptyDiyWallpaper(3)
            }

            4 -> {
                emptyDiyWallpaper(4)
            }

            else -> {
                DiyWallpaper().apply {
                    imgUrl = mBgInputUri?.toString().orEmpty()
                }
            }
        }
        return wallpaper
    }

    /**
     * skipMemoryCache(true) keeps the decoded image out of Glide's memory cache, so it is neither
     * read from nor stored in that cache.
     */
    private fun initPhotoViewSettings() {
        Glide.with(mContext)
            .load(mBgInputUri)
            .skipMemoryCache(true)
            .into(binding.ivPhoto)
    }

    private fun onBack() {
        finish()
    }

    private fun onChoseAlbumResult(uri: Uri?) {
        // A null Uri means no image came back from the picker, so nothing is cropped.
        if (uri == null) return
        // Each pick gets a new output Uri for CropActivity to write the cropped image into.
        val outputUri = DiyFileHelper.createCropBgUri()
        val intent = CropActivity.newIntent(this, source, "", uri, outputUri)
        cropImageLauncher.launch(intent)
    }

    private fun onCropImageResult(result: ActivityResult) {
        // Cancelled results and results without data leave the current image Uri unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        val resultData = result.data ?: return
        val inputUri = resultData.getParcelableExtra<Uri>("input_uri")
        val outputUri = resultData.getParcelableExtra<Uri>("output_uri")
        // Only the cropped output is kept; it becomes the image used by the next preview.
        mBgInputUri = outputUri
    }

    private fun showDiyHintDialogFragment() {
        val exitText = getString(R.string.diy_hint_dialog_text)
        val saveButtonText = getString(R.string.cancel)
        val discardButtonText = getString(R.string.ok)
        // Neither back nor an outside tap closes the dialog, so one of its buttons must be chosen;
        // only the positive button closes the screen.
        val dialog = GeneralDialogFragment
            .content(exitText)
            .negative(saveButtonText)
            .positive(discardButtonText)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveClickListener {
                finish()
                return@positiveClickListener true
            }
            .build()
        dialog.showDialog(supportFragmentManager, TAG)
    }


    private fun toDiyPreview() {
        val wallpaper = generateWallpaper()
        // A fixed 0 is passed as the preview page resource, and 1 is passed as the argument before
        // it.
        val previewPageResource = 0
        val intent = Routes.getDiyPreviewActivityIntent(
            this, source, wallpaper, 1, previewPageResource
        )
        openDiyPreviewLauncher.launch(intent)
    }

    private fun toggleBottomSheetView() {
        bottomSheetBehavior?.let {
            // Only COLLAPSED leads to EXPANDED; any other state, such as expanded, dragging or
            // hidden, collapses the sheet. Nothing happens if the behavior is still null.
            it.state = if (it.state == BottomSheetBehavior.STATE_COLLAPSED) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

}
