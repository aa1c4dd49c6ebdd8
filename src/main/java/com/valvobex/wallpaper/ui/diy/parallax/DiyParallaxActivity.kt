/*
 * Builds a parallax wallpaper from a background image plus user-picked image layers, each with its
 * own horizontal and vertical parallax power, then opens a preview of the result. Layers live in
 * two places: binding.makeView holds their bitmaps, stacking order and the active layer, while the
 * view model holds each layer's power keyed by uri. addImageForLayer and the delete listener keep
 * the two in step. Two 0–100 seek bars show and edit the active layer's power, and
 * setPowerForSpeedView syncs them whenever the active layer changes. Leaving with layers present
 * asks for confirmation first, and a bottom native ad is refreshed on every resume.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.closeDialog
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.databinding.ActivityDiyParallaxBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeAd
import com.valvobex.wallpaper.misc.ad.DiyEnterEditAd
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.base.StartActivityShowExitAdContract
import com.valvobex.wallpaper.ui.dialog.GeneralDialogFragment
import com.valvobex.wallpaper.ui.dialog.LoadingDialog
import com.valvobex.wallpaper.ui.diy.decodeBitmapForUri
import com.valvobex.wallpaper.ui.diy.make.OnActiveLayerChangedListener
import com.valvobex.wallpaper.ui.diy.make.OnDeleteLayerResultListener
import com.valvobex.wallpaper.ui.diy.make.decodeResource
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.updateDiyBottomViewGroup
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DiyParallaxActivity : BaseBindActivity<ActivityDiyParallaxBinding>() {

    private lateinit var getImageBridge: DiyGetImageBridge

    private val viewModel by viewModels<DiyParallaxViewModel> { getViewModelFactory(this) }

    /**
     * Read from KVParams in initView and passed both to the image bridge and to the preview
     * intent.
     */
    private var source = ""

    private var diyType = 1

    /**
     * Background image from the launch parameters; when null, initBackgroundView calls
     * loadDefaultBgImage instead of creating a background layer.
     */
    private var mBgInputUri: Uri? = null

    /**
     * Holds only the most recent loading dialog; showLoadingDialog overwrites it, so closeDialog
     * reaches only the last one shown.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getViewBinding(): ActivityDiyParallaxBinding {
        return ActivityDiyParallaxBinding.inflate(layoutInflater, null, false)
    }

    /**
     * The preview's result is not used; the contract is only used to start the preview screen.
     */
    private val openDiyPreviewLauncher = registerForActivityResult(StartActivityShowExitAdContract()) {
        // ignore
    }

    override fun initObserves() {
        // Any exception is reported instead of crashing, but it stops the rest of
        // initDataObservers, leaving later listeners unwired.
        kotlin.runCatching { initDataObservers() }.onFailure { reportRuntimeException(it) }
    }

    override fun initView() {
        transparentStatusBar(this, binding.toolbar.fakeStatusBarView)
        source = KVParams.getString("source", "")
        diyType = KVParams.getInt("diy_type", 1)
        // A stored value that is not a Uri makes this cast throw ClassCastException.
        mBgInputUri = KVParams.getOrDefault("input_uri", null) as Uri?
        binding.toolbar.toolBarListener = diyToolBarListener
        DiyEnterEditAd.show(this, false)
        initMakeView()
        initBackgroundView()
        reportGeneralQuickEvent("diy_page", "show", viewModel.reportExtra)
    }

    /**
     * With a uri, the loading dialog stays up while the view model decodes it; a null bitmap falls
     * back to Glide, otherwise the bitmap becomes a background layer whose default power is also
     * shown on the seek bars. The dialog is closed after both branches.
     */
    private fun initBackgroundView() = lifecycleScope.launch(ExceptionReportHandler) {
        if (mBgInputUri == null) {
            loadDefaultBgImage()
        } else {
            mBgInputUri?.apply {
                showLoadingDialog()
                val bitmap = viewModel.getDiyBackgroundResultBitmap(this)
                when (bitmap) {
                    null -> loadDefaultBgImage()
                    else -> {
                        // The same power object goes to the view model and the seek bars, so the
                        // bars match what was stored.
                        val defaultParallaxPower = getDefaultSpeedLayerPower()
                        viewModel.addBackgroundMakeLayer(bitmap, defaultParallaxPower)
                        binding.ivPhoto.setImageBitmap(bitmap)
                        setPowerForSpeedView(defaultParallaxPower)
                    }
                }
                loadingDialog?.closeDialog()
            }
        }
    }

    private fun loadDefaultBgImage() {
        // skipMemoryCache makes Glide reload the image rather than reuse a bitmap from its memory
        // cache.
        Glide.with(mContext).load(mBgInputUri).skipMemoryCache(true).into(binding.ivPhoto)
    }

    /**
     * Border colour, width and the two handle bitmaps are loaded on Dispatchers.Default. await()
     * makes the values written inside async visible before the main-thread block reads them to
     * configure the make view.
     */
    private fun initMakeView() = lifecycleScope.launch(ExceptionReportHandler) {
        var borderColor = 0
        var borderWidth = 0f
        var deleteBitmap: Bitmap? = null
        var handleBitmap: Bitmap? = null
        // decode the border style and handle bitmaps off the main thread
        val makeTask = async(Dispatchers.Default) {
            borderColor = ContextCompat.getColor(mContext, R.color.diy_make_border_color)
            borderWidth = resources.getDimensionPixelSize(R.dimen.diy_make_border_width).toFloat()
            deleteBitmap = decodeResource(resources, R.drawable.ic_diy_make_delete)
            handleBitmap = decodeResource(resources, R.drawable.ic_diy_make_handle)
        }
        makeTask.await()
        with(binding.makeView) {
            // The same value 3 is passed as the type argument of the preview intent in
            // toDiyPreview.
            this.setDiyType(3)
            this.setBorderColor(borderColor)
            this.setBorderWidth(borderWidth)
            this.setHandleBitmap(handleBitmap)
            this.setDeleteBitmap(deleteBitmap)
            this.initMakeView(this@DiyParallaxActivity.lifecycle)
            // Changing the active layer and tapping the make view both call clickActiveLayer, so
            // the seek bars always show the power of the layer now active.
            this.setOnActiveLayerChangedListener(object : OnActiveLayerChangedListener {
                override fun onActiveLayerChanged(activeLayerIndex: Int) {
                    clickActiveLayer()
                }
            })
            this.setOnDeleteLayerResultListener(object : OnDeleteLayerResultListener {
                override fun onDeleteMakeLayer(layer: MakeLayer?) {
                    // A null layer or one that is not a BitmapLayer returns here, so only bitmap
                    // layers remove their power entry, found by uri.
                    viewModel.deleteLayer((layer as? BitmapLayer ?: return).uri)
                }
            })
            this.setOnMakeViewClickListener {
                clickActiveLayer()
            }
        }
    }

    private fun initDataObservers() {
        // Crops are capped at DIY_LAYER_BITMAP_SIZE, and each crop result uri goes to
        // addImageForLayer.
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).apply {
            cropActionText = getString(R.string.next)
            setMaxCropSize(DIY_LAYER_BITMAP_SIZE.width, DIY_LAYER_BITMAP_SIZE.height)
            initBridge(source) { _, outUri ->
                addImageForLayer(outUri)
            }
        }
        binding.addLayer.setOnClickListener {
            // The tap only opens the picker while hasAddLayer() is true; switchAddLayerStyle also
            // turns off isClickable when it is false.
            if (viewModel.hasAddLayer()) {
                getImageBridge.launch(true)
            }
        }
        with(binding.seekSpeedX) {
            // The label follows the thumb on every change, but the view model changes only in
            // onStopTrackingTouch, so one drag commits one power to the active layer.
            this.setMax(100)
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    binding.seekSpeedXProgress.text =
                        toPowerProgressForSeekBarText(toSpeedProgressForPower(progress))
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                    viewModel.updateLayerForPowerX(
                        binding.makeView.getActiveLayer(),
                        toSpeedProgressForPower(p0?.progress ?: 50)
                    )
                }
            })
        }
        with(binding.seekSpeedY) {
            this.setMax(100)
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    binding.seekSpeedYProgress.text =
                        toPowerProgressForSeekBarText(toSpeedProgressForPower(progress))
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                    viewModel.updateLayerForPowerY(
                        binding.makeView.getActiveLayer(),
                        toSpeedProgressForPower(p0?.progress ?: 50)
                    )
                }
            })
        }
        viewModel.layersEmpty.observe(this) {
            // The move-up/move-down toolbar controls are shown only while at least one layer
            // exists.
            binding.toolbar.showMoveLayer = !it
        }
        viewModel.hasAddLayer.observe(this) {
            switchAddLayerStyle(it)
        }
        viewModel.setBackgroundInfo(mBgInputUri)
    }

    private fun onLaunchWithoutLayerClicked(v: View) {
        getImageBridge.launch(false)
    }

    private fun addImageForLayer(outUri: Uri?) {
        // A null uri, for example when no image was chosen, adds nothing.
        outUri ?: return
        lifecycleScope.launch(ExceptionReportHandler) {
            val result = decodeBitmapForUri(outUri)
            when (result) {
                // If the bitmap cannot be decoded, no layer is added to the make view or to the
                // view model.
                null -> return@launch
                else -> {
                    // The make view gets the layer first, then the view model stores its default
                    // power under the same uri, and finally the seek bars show that default.
                    binding.makeView.addBitmapLayer(result, outUri)
                    val defaultParallaxPower = getDefaultSpeedLayerPower()
                    viewModel.addLayer(outUri, defaultParallaxPower)
                    setPowerForSpeedView(defaultParallaxPower)
                }
            }
        }
    }

    private fun switchAddLayerStyle(isHasAddLayer: Boolean) {
        binding.addLayer.isClickable = isHasAddLayer
        // The same colour tints the label and, through SRC_IN, every compound drawable, so text
        // and icon look enabled or disabled together.
        val color = when (isHasAddLayer) {
            true -> ContextCompat.getColor(mContext, R.color.diy_parallax_add_layer_color)
            else -> ContextCompat.getColor(mContext, R.color.diy_parallax_dis_enable_color)
        }
        binding.addLayer.setTextColor(color)
        binding.addLayer.compoundDrawables.forEach {
            // Empty drawable slots are null and skipped by the safe call.
            it?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun setPowerForSpeedView(power: ParallaxPower) {
        // setProgress only calls onProgressChanged when the value changes, so the labels below are
        // set straight from the power to stay correct even when the progress stays the same.
        binding.seekSpeedX.setProgress(toSpeedPowerForProgress(power.powerX))
        binding.seekSpeedY.setProgress(toSpeedPowerForProgress(power.powerY))
        binding.seekSpeedXProgress.text = toPowerProgressForSeekBarText(power.powerX)
        binding.seekSpeedYProgress.text = toPowerProgressForSeekBarText(power.powerY)
    }

    // toolBar

    private val diyToolBarListener = object : DiyToolBarCallBackListener {
        // back_click is reported after onBack here, while onBackPressed reports it before; with an
        // empty make view the activity simply finishes.
        override fun onToolBarBack() {
            onBack(
                empty = { finish() },
                confirmCallBack = {
                    DiyFileHelper.deleteAllCropAndTempFile()
                    reportGeneralQuickEvent("diy_redeem", "ok_click", viewModel.reportExtra)
                    finish()
                    true
                })
            reportGeneralQuickEvent("diy_page", "back_click", viewModel.reportExtra)
        }

        override fun onToolBarMoveUp() {
            super.onToolBarMoveUp()
            binding.makeView.upActiveLayer()
        }

        override fun onToolBarMoveDown() {
            super.onToolBarMoveDown()
            binding.makeView.downActiveLayer()
        }

        override fun onToolBarControl() {
            toDiyPreview()
        }
    }

    private fun onBack(empty: (() -> Unit), confirmCallBack: (() -> Boolean)) {
        // An empty make view leaves at once through empty(); otherwise a dialog that cannot be
        // cancelled asks first. Cancel only reports the event, and OK runs confirmCallBack.
        when (binding.makeView.isEmpty()) {
            true -> empty()
            else -> GeneralDialogFragment.content(getString(R.string.diy_hint_dialog_text))
                .negative(getString(R.string.cancel)).positive(getString(R.string.ok))
                .cancelable(false).canceledOnTouchOutside(false).negativeClickListener {
                    reportGeneralQuickEvent(
                        "diy_redeem",
                        "cancel_click",
                        viewModel.reportExtra
                    )
                    true
                }.positiveClickListener(confirmCallBack).build()
                .showDialog(supportFragmentManager, TAG)
        }
    }

    private fun showLoadingDialog() {
        // Each call builds a new dialog and replaces the stored reference without closing the
        // previous one.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.loading))
        loadingDialog?.showDialog(supportFragmentManager, TAG)
    }

    override fun onBackPressed() {
        reportGeneralQuickEvent("diy_page", "back_click", viewModel.reportExtra)
        // Same flow as the toolbar back, but it leaves through super.onBackPressed().
        onBack(
            empty = { super.onBackPressed() },
            confirmCallBack = {
                DiyFileHelper.deleteAllCropAndTempFile()
                reportGeneralQuickEvent(
                    "diy_redeem",
                    "ok_click",
                    viewModel.reportExtra
                )
                super.onBackPressed()
                true
            })
    }

    private fun toDiyPreview() = lifecycleScope.launch(ExceptionReportHandler) {
        showLoadingDialog()
        // With no layers, the view model builds the wallpaper from its own state; otherwise
        // handleMakeLayerWallpaper uses the make view's layer list. The loading dialog covers this
        // work and closes before the preview starts.
        val layerList = binding.makeView.getLayerList()
        val previewWallpaper = when (layerList.isEmpty()) {
            true -> viewModel.getDiyParallaxWallpaper()
            else -> viewModel.handleMakeLayerWallpaper(layerList)
        }
        loadingDialog?.closeDialog()
        this@DiyParallaxActivity.apply {
            openDiyPreviewLauncher.launch(
                Routes.getDiyPreviewActivityIntent(
                    this,
                    source,
                    previewWallpaper,
                    3,
                    0
                )
            )
        }
        reportGeneralQuickEvent(
            "diy_page",
            "elements_click",
            bundleOf("cnt" to previewWallpaper.layers.size)
        )
        reportGeneralQuickEvent("diy_page", "preview_click", viewModel.reportExtra)
    }

    private fun clickActiveLayer() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the seek bars are only touched on the UI thread.
        runOnUiThread {
            setPowerForSpeedView(viewModel.getLayerPower(binding.makeView.getActiveLayer()))
        }
    }

    override fun onDestroy() {
        // Drops the dialog reference so the destroyed activity does not keep it.
        loadingDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the ad is prepared again and the bottom ad is re-checked each
        // time the screen returns.
        prepareLoadDiyAd(this)
        addBottomAd()
    }

    private fun addBottomAd() {
        with(DiyBottomNativeAd) {
            val adLayout = binding.adLayout
            // Every path that is done with the ad ends here, updating the bottom view group
            // through lifeFinishing.
            fun onFinish() {
                lifeFinishing {
                    binding.adLayout.updateDiyBottomViewGroup()
                }
            }

            if (isRemoveAD()) {
                onFinish()
                return
            }

            nativeAdList.add(adLayout)

            // A layout that already holds an ad view is kept as it is.
            if (adLayout.childCount>0){
                onFinish()
                return
            }

            // A cached ad is shown at once. Otherwise a listener shows it when it loads, and a
            // true result from load() returns early so onFinish waits for that listener; false
            // falls through to onFinish.
            if (hasCache()) {
                show(lifecycle, adLayout)
            } else {
                addAdListener(object : AdListener() {
                    override fun onAdLoaded(oid: String) {
                        // An ad that loads while the activity is not resumed is not shown, and
                        // onFinish is skipped for that load.
                        if (!this@DiyParallaxActivity.isAtResume()) {
                            return
                        }
                        show(this@DiyParallaxActivity.lifecycle, adLayout)
                        onFinish()
                    }
                })

                if (load(this@DiyParallaxActivity)) {
                    return
                }
            }
            onFinish()
        }
    }
}
