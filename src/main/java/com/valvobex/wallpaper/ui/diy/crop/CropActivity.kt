/*
 * Hosts an image-crop screen with four tools (freehand path, preset shape, aspect ratio and
 * rotation) over a uCrop crop view, and reports the cropped file back to the caller. Callers build
 * the launch intent with newIntent, which puts the launch parameters into the shared KVParams
 * store; initView later reads them back from there. initView then calls initCropView, which wires
 * the overlays, the rotation wheel and the menu buttons. Shapes arrive later from
 * CropViewModel.cropPathEvent. The toolbar action saves the crop as a PNG and finishes with
 * RESULT_OK, RESULT_CROP_ERROR or RESULT_CANCELED, while onResume fills the bottom ad slot unless
 * ads are removed.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeAd
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.diy.crop.widget.AspectRatioView
import com.valvobex.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView
import com.valvobex.wallpaper.ui.diy.updateDiyBottomViewGroup
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.databinding.ActivityCropBinding
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.callback.PathOverlayViewStateChangedListener
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.PathOverlayView
import com.yalantis.ucrop.view.ShapeOverlayView
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import java.util.Locale

class CropActivity : BaseBindActivity<ActivityCropBinding>() {

    companion object {
        private const val ASPECT_RATION_SELECTED_BY_DEFAULT = 0
        /**
         * Result code used for both a failed image load and a failed crop, with the message under
         * RESULT_ERROR_MESSAGE.
         */
        const val RESULT_CROP_ERROR = 47
        const val RESULT_ERROR_MESSAGE = "error_message"
        fun newIntent(
            context: Context,
            source: String,
            actionText: String = "",
            inUri: Uri,
            outUri: Uri,
            maxCropWidth: Int? = null,
            maxCropHeight: Int? = null
        ): Intent {
            // The returned intent carries no extras. Every parameter goes into KVParams, so this
            // must run before the activity starts for initView to find the URIs.
            val intent = Intent(context, CropActivity::class.java)
            KVParams.put("source", source)
                .put("input_uri", inUri)
                .put("output_uri", outUri)
                .put("target_aspect_default_index", ASPECT_RATION_SELECTED_BY_DEFAULT)
            if (actionText.isNotEmpty()) {
                KVParams.put("diy_toolbar_action_text", actionText)
            }

            // A size limit is stored only when both values are positive, so passing just one
            // dimension (or 0) leaves neither key written.
            if (maxCropWidth != null && maxCropWidth > 0 && maxCropHeight != null && maxCropHeight > 0) {
                KVParams.put("output_max_width", maxCropWidth)
                    .put("output_max_height", maxCropHeight)
            }
            return intent
        }
    }

    private lateinit var inputUri: Uri
    private lateinit var outputUri: Uri
    private var source: String? = null
    private var aspectRationSelected: Int = 0
    private val cropAspectRatioViews = ArrayList<ViewGroup>()
    private lateinit var overlayView: OverlayView
    private lateinit var pathOverlayView: PathOverlayView
    private lateinit var shapeOverlayView: ShapeOverlayView
    private lateinit var gestureCropImageView: GestureCropImageView
    private val viewModel: CropViewModel by viewModels { getViewModelFactory() }

    /**
     * The title bar's back action discards the output and cancels, while its control action crops
     * and saves.
     */
    private val diyToolBarListener = object : DiyToolBarCallBackListener {
        override fun onToolBarBack() {
            discardAndFinish()
        }

        override fun onToolBarControl() {
            saveCropImage()
        }
    }

    private fun discardAndFinish() {
        // Deletes any file already at the output URI, but only when FileUtils resolves it to a
        // non-empty path that exists.
        val path = FileUtils.getPath(mContext, outputUri) ?: ""
        if (path.isNotEmpty() && File(path).exists()) {
            File(path).delete()
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun initCropShapeView(paths: List<Path>) {
        // Tapping a shape button swaps the mask on the shape overlay. The first path in the list
        // is preselected, and an empty list leaves the overlay's current shape untouched.
        val shapeBtnAdapter = ShapeBtnAdapter(object : ShapeBtnAdapter.ItemClickListener {
            override fun onItemClick(path: Path) {
                shapeOverlayView.setShapePath(path)
            }
        })
        shapeBtnAdapter.setPaths(paths)
        if (paths.isNotEmpty()) {
            shapeOverlayView.setShapePath(paths[0])
        }

        binding.shapeRecyclerView.run {
            layoutManager = LinearLayoutManager(this@CropActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = shapeBtnAdapter
        }
    }

    private fun initCropView() {
        // These four views are lateinit fields used by every handler below, so this method must
        // run before any of them fires.
        overlayView = binding.cropView.overlayView
        pathOverlayView = binding.cropView.pathOverlayView
        shapeOverlayView = binding.cropView.shapeOverlayView
        gestureCropImageView = binding.cropView.cropImageView

        overlayView.freestyleCropMode = 2
        overlayView.setShowCropGrid(false)

        gestureCropImageView.maxResultImageSizeX = KVParams.getInt("output_max_width")
        gestureCropImageView.maxResultImageSizeY = KVParams.getInt("output_max_height")

        // If the source image cannot be set, an error result is recorded and the activity
        // finishes. The early return means none of the listeners below are installed.
        try {
            binding.cropView.cropImageView.setImageUri(inputUri, outputUri)
        } catch (e: Exception) {
            setResultError(e.message ?: "unknown exception")
            finish()
            return
        }

        gestureCropImageView.transformImageListener = object : TransformImageView.TransformImageListener {
            // Keeps the angle label and the wheel position in step with every rotation, including
            // those made by gestures and buttons.
            override fun onRotate(currentAngle: Float) {
                setAngleText(currentAngle)
            }

            override fun onScale(currentScale: Float) {}

            override fun onLoadComplete() {}

            override fun onLoadFailure(e: Exception) {}

        }

        binding.rotationWheelView.setScrollingListener(object : HorizontalProgressWheelView.ScrollingListener {
            override fun onScroll(delta: Float, totalDistance: Float, maxScrollDistance: Float) {
                // Converts wheel travel into degrees, with a full maxScrollDistance equal to 180°.
                // For example, delta 10 with max 100 rotates by 18°.
                gestureCropImageView.postRotate(delta / maxScrollDistance * 180f)
            }

            override fun onScrollEnd() {
                // After rotating, the image is moved back to cover the crop bounds again.
                gestureCropImageView.setImageToWrapCropBounds()
            }

            override fun onScrollStart() {
                gestureCropImageView.cancelAllAnimations()
            }

        })

        pathOverlayView.apply {
            // Both a mode switch and a path completion refresh the two path buttons.
            pathStateChangedListener = object : PathOverlayViewStateChangedListener {
                override fun onModeChanged(isDrawPathMode: Boolean) {
                    updatePathCropMode()
                }

                override fun onPathStateChanged(isCompleted: Boolean) {
                    updatePathCropMode()
                }

            }
        }

        binding.rotationResetIV.setOnClickListener {
            // Rotating by the negative of the current angle returns the image to 0°.
            gestureCropImageView.postRotate(-gestureCropImageView.currentAngle)
            gestureCropImageView.setImageToWrapCropBounds()
        }

        binding.rotation90IV.setOnClickListener {
            gestureCropImageView.postRotate(90F)
            gestureCropImageView.setImageToWrapCropBounds()
        }

        binding.pathResetTV.setOnClickListener {
            // Acts as reset once a path is closed, or otherwise enters draw mode. If draw mode is
            // on and the path is unfinished, a tap does nothing.
            if (pathOverlayView.isPathCompleted) {
                pathOverlayView.reset()
            } else if (!pathOverlayView.isDrawPathMode) {
                pathOverlayView.toggleDrawPathMode()
            }
        }

        binding.pathModeTV.setOnClickListener {
            // Only leaves draw mode. It never turns draw mode on.
            if (pathOverlayView.isDrawPathMode) {
                pathOverlayView.toggleDrawPathMode()
            }
        }

        // Menu ids: 1 = path, 2 = shape, 3 = aspect ratio, 4 = rotation
        binding.ivMenuPath.setOnClickListener {
            setCropMenuWidgetState(1)
        }

        binding.ivMenuShape.setOnClickListener {
            setCropMenuWidgetState(2)
        }

        binding.ivMenuAspect.setOnClickListener {
            setCropMenuWidgetState(3)
        }

        binding.ivMenuRotation.setOnClickListener {
            setCropMenuWidgetState(4)
        }

        // Runs last so the aspect-ratio row exists before the initial mode is applied, and the
        // path buttons start matched to the overlay state.
        setupAspectRatioWidget()
        updatePathCropMode()
    }

    private fun saveCropImage() {
        // PNG is lossless, so Android's compressor ignores the quality value of 50.
        gestureCropImageView.cropAndSaveImage(
            Bitmap.CompressFormat.PNG,
            50,
            object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    // On success the caller receives RESULT_OK with both the input URI and the URI
                    // the crop was written to.
                    setResultUri(resultUri)
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    setResultError(t.message ?: "unknown exception")
                    finish()
                }
            })
    }

    private fun setAngleText(angle: Float) {
        binding.rotationAngleTV.text = String.format(Locale.getDefault(), "%d°", angle.toInt())
        // Maps the angle onto the wheel with 180° as 100%, so 90° sets it to 0.5.
        binding.rotationWheelView.setScrollPercent(angle / 180f)
    }

    private fun setCropMenuWidgetState(navi: Int) {
        switchCropNaviForControlUi(navi)
        // Any id other than 2, 3 or 4 falls through to path crop. Rotation (4) only switches the
        // panel and keeps whichever crop overlay was active.
        when (navi) {
            3 -> binding.cropView.enableRatioCrop()
            2 -> binding.cropView.enableShapeCrop()
            4 -> Unit
            else -> // path
            {
                binding.cropView.enablePathCrop()
            }
        }
    }

    private fun setResultError(error: String) {
        val intent = Intent()
        intent.putExtra(RESULT_ERROR_MESSAGE, error)
        // Used on both the load and the crop failure paths, each of which calls finish right
        // after.
        setResult(RESULT_CROP_ERROR, intent)
    }

    private fun setResultUri(resultUri: Uri?) {
        val intent = Intent()
        intent.putExtra("input_uri", inputUri)
        intent.putExtra("output_uri", resultUri)
        setResult(RESULT_OK, intent)
    }

    private fun setupAspectRatioWidget() {
        val aspectRatioList = AspectRatio.COMMON_ASPECT_RATIO_LIST
        if (aspectRationSelected < 0 && aspectRationSelected > aspectRatioList.size) {
            aspectRationSelected = 0
        }
        // The index comes from KVParams, where newIntent always stores
        // ASPECT_RATION_SELECTED_BY_DEFAULT.
        val selectedAspectRatio = aspectRatioList[aspectRationSelected]

        val targetAspectRatioW = selectedAspectRatio.aspectRatioX
        val targetAspectRatioH = selectedAspectRatio.aspectRatioY
        // A ratio with both sides positive becomes width / height; for example, 16:9 gives about
        // 1.78. Otherwise the crop uses the source image's own ratio.
        if (targetAspectRatioW > 0 && targetAspectRatioH > 0) {
            gestureCropImageView.targetAspectRatio = targetAspectRatioW.toFloat() / targetAspectRatioH
        } else {
            gestureCropImageView.targetAspectRatio = CropImageView.SOURCE_IMAGE_ASPECT_RATIO
        }

        // Width 0 with weight 1 splits the row equally among all items. This one params instance
        // is shared by every inflated item.
        val wrapContentLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }
        for (aspectRatio in aspectRatioList) {
            // Each item is added both to the row and to cropAspectRatioViews in the same order, so
            // list indices match the indexOfChild values used in the click handler.
            val aspectRatioLayout = layoutInflater.inflate(R.layout.item_crop_aspect_ratio, null) as FrameLayout
            aspectRatioLayout.layoutParams = wrapContentLayoutParams
            (aspectRatioLayout.getChildAt(0) as AspectRatioView).apply {
                // Only the item titled exactly "Origin" draws the rect cap.
                enableRectCap(aspectRatio.aspectRatioTitle == "Origin")
                setAspectRatio(aspectRatio)
            }
            binding.aspectRatioLayout.addView(aspectRatioLayout)
            cropAspectRatioViews.add(aspectRatioLayout)
        }

        cropAspectRatioViews[aspectRationSelected].isSelected = true

        // Every ratio starts locked. The click handler below unlocks it only for the item at child
        // index 1.
        overlayView.isKeepAspectRatio = true

        for (widget in cropAspectRatioViews) {
            widget.setOnClickListener { v ->
                overlayView.isKeepAspectRatio = binding.aspectRatioLayout.indexOfChild(v) != 1
                val cropAspectRatio = (v as ViewGroup).getChildAt(0) as AspectRatioView
                // Applies the tapped item's ratio and then refits the image to the new crop
                // bounds.
                gestureCropImageView.targetAspectRatio = cropAspectRatio.aspectRatio
                gestureCropImageView.setImageToWrapCropBounds()

                // Selection stays exclusive: tapping an already selected item leaves the flags as
                // they are, and any other tap selects only the tapped item.
                if (!v.isSelected) {
                    for (child in cropAspectRatioViews) {
                        child.isSelected = (child == v)
                    }
                }
            }
        }
    }

    private fun switchCropNaviForControlUi(navi: Int) {
        // Each branch clears the other three menu icons and hides their panels, so exactly one
        // icon is selected and one panel is visible.
        when (navi) {
            2 -> {
                binding.ivMenuPath.isSelected = false
                binding.ivMenuAspect.isSelected = false
                binding.ivMenuRotation.isSelected = false
                binding.pathGroup.gone()
                binding.aspectRatioLayout.gone()
                binding.rotationLayout.gone()
                binding.ivMenuShape.isSelected = true
                binding.shapeRecyclerView.show()
            }
            3 -> {
                binding.ivMenuPath.isSelected = false
                binding.ivMenuRotation.isSelected = false
                binding.ivMenuShape.isSelected = false
                binding.pathGroup.gone()
                binding.shapeRecyclerView.gone()
                binding.rotationLayout.gone()
                binding.ivMenuAspect.isSelected = true
                binding.aspectRatioLayout.show()
            }
            4 -> {
                binding.ivMenuPath.isSelected = false
                binding.ivMenuShape.isSelected = false
                binding.ivMenuAspect.isSelected = false
                binding.pathGroup.gone()
                binding.shapeRecyclerView.gone()
                binding.aspectRatioLayout.gone()
                binding.ivMenuRotation.isSelected = true
                binding.rotationLayout.show()
            }
            else -> // path
            {
                binding.ivMenuRotation.isSelected = false
                binding.ivMenuShape.isSelected = false
                binding.ivMenuAspect.isSelected = false
                binding.shapeRecyclerView.gone()
                binding.aspectRatioLayout.gone()
                binding.rotationLayout.gone()
                binding.ivMenuPath.isSelected = true
                binding.pathGroup.show()
            }
        }
    }

    private fun updatePathCropMode() {
        // A closed path turns the button into Reset with the reset icon. Otherwise it reads Crop
        // and uses the selector background.
        if (pathOverlayView.isPathCompleted) {
            binding.pathResetTV.setText(R.string.reset)
            binding.pathResetTV.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_reset, 0, 0, 0)
            binding.pathResetTV.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_09ccfb)
        } else {
            binding.pathResetTV.setText(R.string.crop)
            binding.pathResetTV.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_crop, 0, 0, 0)
            binding.pathResetTV.setBackgroundResource(R.drawable.bg_selector_crop_path)
        }
        // The two buttons' activated flags are always opposite, marking whether draw mode is on.
        binding.pathResetTV.isActivated = pathOverlayView.isDrawPathMode
        binding.pathModeTV.isActivated = !pathOverlayView.isDrawPathMode
    }

    override fun getViewBinding(): ActivityCropBinding {
        return ActivityCropBinding.inflate(layoutInflater, null, false)
    }

    override fun initObserves() {
        // Shapes are built from whatever path list the view model emits; each emission rebuilds
        // the adapter.
        viewModel.cropPathEvent.observe(this) {
            initCropShapeView(it)
        }
        // The screen opens on the aspect-ratio tool.
        setCropMenuWidgetState(3)
    }

    override fun initView() {
        transparentStatusBar(this, binding.diyTitleBar.fakeStatusBarView)

        KVParams.run {
            source = getString("source", "")
            // A missing input or output URI finishes the screen right away. The return skips
            // initCropView, so the lateinit fields stay unset.
            val inUri = getOrDefault("input_uri", null) as Uri?
            val outUri = getOrDefault("output_uri", null) as Uri?
            aspectRationSelected = getInt("target_aspect_default_index", ASPECT_RATION_SELECTED_BY_DEFAULT)

            val actionText = getString("diy_toolbar_action_text", "")
            if (inUri == null || outUri == null) {
                finish()
                return
            }
            inputUri = inUri
            outputUri = outUri
            if (actionText.isNotEmpty()) {
                binding.diyTitleBar.actionText = actionText
            }
        }

        binding.diyTitleBar.toolBarListener = diyToolBarListener

        initCropView()
    }

    override fun onResume() {
        super.onResume()
        // With ads removed, only the bottom layout is adjusted and no ad is loaded.
        if (isRemoveAD()) {
            lifeFinishing { binding.adLayout.updateDiyBottomViewGroup() }
            return
        }
        val adLayout = binding.adLayout
        // The layout is added to nativeAdList on every resume before any of the checks below.
        nativeAdList.add(adLayout)
        // A slot that already holds a view is not refilled, so resuming again does not load a
        // second ad.
        if (adLayout.childCount > 0) {
            lifeFinishing { binding.adLayout.updateDiyBottomViewGroup() }
            return
        }
        // A cached ad is shown at once without starting a load.
        if (DiyBottomNativeAd.hasCache()) {
            DiyBottomNativeAd.show(lifecycle, adLayout)
            lifeFinishing { binding.adLayout.updateDiyBottomViewGroup() }
            return
        }
        DiyBottomNativeAd.addAdListener(object : AdListener() {
            override fun onAdLoaded(oid: String) {
                // An ad that finishes loading while the screen is not resumed is not shown.
                if (!isAtResume()) {
                    return
                }
                DiyBottomNativeAd.show(lifecycle, adLayout)
                lifeFinishing { binding.adLayout.updateDiyBottomViewGroup() }
            }
        })

        val isLoading = DiyBottomNativeAd.load(this)
        // When no load starts, the layout is adjusted right away instead of waiting for
        // onAdLoaded.
        if (!isLoading) {
            lifeFinishing { binding.adLayout.updateDiyBottomViewGroup() }
        }
    }


}
