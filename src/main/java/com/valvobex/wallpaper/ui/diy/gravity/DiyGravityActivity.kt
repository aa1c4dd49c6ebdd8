/*
 * Builds a gravity-style DIY wallpaper screen. It loads an optional background image from the
 * input URI, and lets the user pick images through DiyGetImageBridge, each added as a bitmap layer
 * in makeView and recorded in the view model. A seek bar edits the density of the active layer.
 * Clicking or switching layers reloads the seek bar from the view model, and deleting a bitmap
 * layer removes its element by URI. The preview action asks the view model to build a wallpaper
 * from the layer list and opens the preview screen. Leaving with layers present needs a
 * confirmation dialog.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.graphics.Bitmap
import android.net.Uri
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.screenRatio
import com.valvobex.util.showToast
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.closeDialog
import com.valvobex.view.show
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.ActivityDiyGravityBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeAd
import com.valvobex.wallpaper.misc.ad.DiyEnterEditAd
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.base.StartActivityShowExitAdContract
import com.valvobex.wallpaper.ui.dialog.GeneralDialogFragment
import com.valvobex.wallpaper.ui.dialog.LoadingDialog
import com.valvobex.wallpaper.ui.diy.decodeBitmapForUri
import com.valvobex.wallpaper.ui.diy.checkDiyBgTransparentForEraseColor
import com.valvobex.wallpaper.ui.diy.make.OnActiveLayerChangedListener
import com.valvobex.wallpaper.ui.diy.make.OnDeleteLayerResultListener
import com.valvobex.wallpaper.ui.diy.make.decodeResource
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import com.valvobex.wallpaper.ui.diy.video.saveBitmapToFile
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.toUriPath
import com.valvobex.wallpaper.ui.diy.updateDiyBottomViewGroup
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyGravityActivity : BaseBindActivity<ActivityDiyGravityBinding>() {

    private val viewModel: DiyGravityViewModel by viewModels { getViewModelFactory() }

    private lateinit var getImageBridge: DiyGetImageBridge

    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity is started; the result callback is empty, so nothing is done when the preview
     * returns.
     */
    private val openDiyPreviewLauncher =
        registerForActivityResult(StartActivityShowExitAdContract()) { }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Null means no background was supplied, in which case initBackgroundView returns without
     * touching the photo view or the view model.
     */
    private var mBgInputUri: Uri? = null
    /**
     * Passed both to the image bridge and to the preview route.
     */
    private var source: String = ""


    /**
     * Toolbar back and system back share onBack: an empty canvas finishes at once, otherwise a
     * confirm dialog is shown and its OK deletes all crop and temp files before finishing.
     */
    private val diyToolBarListener = object : DiyToolBarCallBackListener {
        override fun onToolBarBack() {
            onBack({
                finish()
            }, {
                DiyFileHelper.deleteAllCropAndTempFile()
                reportGeneralQuickEvent("diy_redeem", "ok_click", viewModel.reportExtra)
                finish()
                true
            })
            reportGeneralQuickEvent("diy_page", "back_click", viewModel.reportExtra)
        }

        override fun onToolBarControl() {
            toDiyPreview()
        }

        override fun onToolBarMoveUp() {
            super.onToolBarMoveUp()
            binding.makeView.upActiveLayer()
        }

        override fun onToolBarMoveDown() {
            super.onToolBarMoveDown()
            binding.makeView.downActiveLayer()
        }
    }


    override fun getViewBinding(): ActivityDiyGravityBinding {
        return ActivityDiyGravityBinding.inflate(layoutInflater, null, false)
    }

    override fun initObserves() {
        // A failure while wiring observers is reported instead of crashing the activity.
        runCatching {
            initDataObserves()
        }.onFailure { e ->
            reportRuntimeException(e)
        }
    }

    private fun initDataObserves() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope)
        val cropActionText = getString(R.string.next)
        getImageBridge.cropActionText = cropActionText
        // Each picked and cropped image URI is handed to addImageForElement; the first callback
        // argument is ignored.
        getImageBridge.initBridge(source) { _, outUri ->
            addImageForElement(outUri)
        }

        binding.addElement.setOnClickListener {
            getImageBridge.launch(true)
        }

        // The label follows every progress change, but the density is only committed to the view
        // model when the user releases the thumb, and only if a layer is active.
        binding.seekSpeed.max = 100
        binding.seekSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.seekSpeedProgress.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.makeView.getActiveLayer()?.run {
                    // A null seek bar falls back to 10, the same value addImageForElement sets for
                    // a new element.
                    viewModel.updateElementDensity(this, seekBar?.progress ?: 10)
                }
            }

        })

        // The speed controls and the move-layer toolbar buttons are visible only while at least
        // one element exists.
        viewModel.elementsEmpty.observe(this) {
            binding.speedGroup.run {
                isVisible = !it
            }
            binding.toolbar.showMoveLayer = !it
        }
    }

    override fun initView() {
        transparentStatusBar(binding.toolbar.fakeStatusBarView)
        source = KVParams.getString("source", "")
        // A missing key yields null through the default, which disables background loading.
        mBgInputUri = KVParams.getOrDefault("input_uri", null) as Uri?
        binding.toolbar.toolBarListener = diyToolBarListener

        val ratio = screenRatio(mContext)
        binding.ivPhoto.ratio = ratio
        DiyEnterEditAd.show(this, false)

        initMakeView()
        initBackgroundView()
        reportGeneralQuickEvent("diy_page", "show", viewModel.reportExtra)
    }

    override fun onBackPressed() {
        reportGeneralQuickEvent("diy_page", "back_click", viewModel.reportExtra)
        onBack({ super.onBackPressed() }, {
            DiyFileHelper.deleteAllCropAndTempFile()
            reportGeneralQuickEvent("diy_redeem", "ok_click", viewModel.reportExtra)
            super.onBackPressed()
            true
        })
    }

    /**
     * The bitmap is applied to the photo view even when it is null, and the loading dialog is
     * dismissed before saving. A non-null bitmap is written as a JPEG-quality-90 temp file off the
     * main thread, and that file's URI path becomes the view model's background info.
     */
    private fun initBackgroundView() = lifecycleScope.launch(ExceptionReportHandler) {
        val uri = mBgInputUri ?: return@launch
        showLoadingDialog()
        val eraseColor = ContextCompat.getColor(mContext, R.color.diy_gravity_bg_erase_color)
        val bitmap: Bitmap? = checkDiyBgTransparentForEraseColor(uri, eraseColor)
        binding.ivPhoto.setImageBitmap(bitmap)
        loadingDialog?.closeDialog()
        if (bitmap == null) return@launch
        val imgFile = DiyFileHelper.createDiyTempImageFile("img_")
        withContext(Dispatchers.Default) {
            saveBitmapToFile(bitmap, imgFile, 90)
        }
        viewModel.setBackgroundInfo(imgFile.toUriPath())
    }

    /**
     * Border color, width and the two handle bitmaps are read on Dispatchers.Default. They are
     * written inside async and only read after await, so the main thread sees the finished values.
     */
    private fun initMakeView() = lifecycleScope.launch(ExceptionReportHandler) {
        val makeView = binding.makeView
        var borderColor = 0
        var borderWidth = 0f
        var deleteBitmap: Bitmap? = null
        var handleBitmap: Bitmap? = null
        async(Dispatchers.Default) {
            borderColor = ContextCompat.getColor(mContext, R.color.diy_make_border_color)
            borderWidth = resources.getDimensionPixelSize(R.dimen.diy_make_border_width).toFloat()
            deleteBitmap = decodeResource(resources, R.drawable.ic_diy_make_delete)
            handleBitmap = decodeResource(resources, R.drawable.ic_diy_make_handle)
        }.await()
        // Type 4 is the same value passed to the preview route in toDiyPreview.
        makeView.setDiyType(4)
        makeView.setBorderColor(borderColor)
        makeView.setBorderWidth(borderWidth)
        makeView.setHandleBitmap(handleBitmap)
        makeView.setDeleteBitmap(deleteBitmap)
        makeView.initMakeView(lifecycle)
        // Both an active-layer change and a click on the view refresh the speed controls for the
        // current layer.
        makeView.setOnActiveLayerChangedListener(object : OnActiveLayerChangedListener {
            override fun onActiveLayerChanged(activeLayerIndex: Int) {
                clickActiveLayer()
            }
        })
        makeView.setOnDeleteLayerResultListener(object : OnDeleteLayerResultListener {
            override fun onDeleteMakeLayer(layer: MakeLayer?) {
                // Only bitmap layers are mapped back to view-model elements, keyed by their URI;
                // other layer types are ignored.
                val deleteLayer = layer as? BitmapLayer ?: return
                viewModel.deleteElement(deleteLayer.uri)
            }
        })
        makeView.setOnMakeViewClickListener { clickActiveLayer() }
    }

    /**
     * With no layers a toast is shown and nothing else happens. Otherwise the loading dialog stays
     * up while the view model turns the layer list into a wallpaper, then the preview screen
     * opens.
     */
    private fun toDiyPreview() = lifecycleScope.launch(ExceptionReportHandler) {
        val makeView = binding.makeView
        if (makeView.isEmpty()) {
            showToast(R.string.diy_gravity_not_add_element_hint)
            return@launch
        }
        showLoadingDialog()
        val layerList = makeView.getLayerList()
        val wallpaper = viewModel.handleMakeLayerWallpaper(layerList)
        loadingDialog?.closeDialog()
        val intent = Routes.getDiyPreviewActivityIntent(this@DiyGravityActivity, source, wallpaper, 4, 0)
        openDiyPreviewLauncher.launch(intent)
        // Two events are reported: the element count taken from the view model, and the preview
        // click.
        reportGeneralQuickEvent("diy_page", "elements_click", bundleOf("cnt" to viewModel.getGravityElementCount()))
        reportGeneralQuickEvent("diy_page", "preview_click", viewModel.reportExtra)
    }

    /**
     * Runs on every resume. With ads removed, or when the layout already holds an ad from an
     * earlier resume, only the bottom-layout update is scheduled. A cached ad is shown
     * immediately. Otherwise a load is started: if load returns true, showing waits for the
     * listener, else the layout update runs right away.
     */
    private fun addBottomAd() {
        val ad = DiyBottomNativeAd
        val adLayout = binding.adLayout
        val onAdReady: () -> Unit = { binding.adLayout.updateDiyBottomViewGroup() }
        if (isRemoveAD()) {
            lifeFinishing(onAdReady)
            return
        }
        // The layout is recorded in nativeAdList before any ad is shown into it.
        nativeAdList.add(adLayout)
        when {
            adLayout.childCount > 0 -> lifeFinishing(onAdReady)
            ad.hasCache() -> {
                ad.show(lifecycle, adLayout)
                lifeFinishing(onAdReady)
            }
            else -> {
                // Show the ad once it finishes loading, but only while this page is resumed
                ad.addAdListener(object : AdListener() {
                    override fun onAdLoaded(oid: String) {
                        if (!isAtResume()) return
                        ad.show(lifecycle, adLayout)
                        lifeFinishing(onAdReady)
                    }
                })
                if (ad.load(this)) return
                lifeFinishing(onAdReady)
            }
        }
    }

    private fun showLoadingDialog() {
        // Each call creates a new dialog and replaces the reference, so closeDialog only acts on
        // the most recent one.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.loading))
        loadingDialog?.showDialog(supportFragmentManager, TAG)
    }

    /**
     * A null URI from a cancelled pick, or a bitmap that fails to decode, adds nothing.
     */
    private fun addImageForElement(outUri: Uri?) {
        if (outUri == null) return
        lifecycleScope.launch(ExceptionReportHandler) {
            val bitmap = decodeBitmapForUri(outUri) ?: return@launch
            binding.makeView.addBitmapLayer(bitmap, outUri)
            // A new layer resets the slider to 10 before its element is registered with the view
            // model.
            val defaultSpeed = 10
            binding.seekSpeed.setProgress(defaultSpeed)
            viewModel.addElement(outUri, 90f)
        }
    }

    override fun onResume() {
        super.onResume()
        prepareLoadDiyAd(this)
        addBottomAd()
    }


    /**
     * Wrapped in runOnUiThread so it can be called from the makeView listeners. It reveals the
     * speed group if hidden, then loads the active layer's stored progress into both the seek bar
     * and its label.
     */
    internal fun clickActiveLayer() {
        runOnUiThread {
            if (!binding.speedGroup.isShown) {
                binding.speedGroup.show()
            }
            val progress = viewModel.getElementForProgress(binding.makeView.getActiveLayer())
            binding.seekSpeed.setProgress(progress)
            // Set explicitly so the label matches even when setProgress does not change the value
            // and fires no callback.
            binding.seekSpeedProgress.text = "$progress"
        }
    }

    /**
     * empty runs when no layers exist; exit is the dialog's positive listener. The dialog cannot
     * be dismissed by back or an outside touch, and its cancel button only reports an event.
     */
    private fun onBack(empty: () -> Unit, exit: () -> Boolean) {
        if (binding.makeView.isEmpty()) {
            empty()
        } else {
            GeneralDialogFragment
                .content(getString(R.string.diy_hint_dialog_text))
                .negative(getString(R.string.cancel))
                .positive(getString(R.string.ok))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .negativeClickListener {
                    reportGeneralQuickEvent("diy_redeem", "cancel_click", viewModel.reportExtra)
                    true
                }
                .positiveClickListener(exit)
                .build()
                .showDialog(supportFragmentManager, TAG)
        }
    }
}
