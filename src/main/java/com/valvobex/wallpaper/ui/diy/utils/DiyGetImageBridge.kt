/*
 * Lets an AppCompatActivity pick one image from the gallery, asking for storage permission first
 * if needed, then checks the chosen file and either sends it to CropActivity or hands it straight
 * back. Callers call initBridge to set the source and result listener, then launch. A permission
 * result leads to the picker or to a settings dialog. A picked URI is checked off the main thread
 * and then goes to the crop launcher or directly to the listener. mSource, hasCropDispose,
 * cropActionText and the crop limits are shared state, read when a result arrives rather than when
 * launch is called.
 */
package com.valvobex.wallpaper.ui.diy.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvobex.util.hasPermissions
import com.valvobex.util.openAppSettings
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.ui.dialog.InstructionsDialog
import com.valvobex.wallpaper.ui.diy.IMAGE_LEGAL_FORMAT
import com.valvobex.wallpaper.ui.diy.IMAGE_PROJECTION
import com.valvobex.wallpaper.ui.diy.readStoragePermission
import com.valvobex.wallpaper.ui.diy.bg.GalleryTaskContact
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.video.getRealPathFromURI
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be constructed before the activity reaches STARTED, because the registerForActivityResult
 * calls in init throw after that point.
 */
class DiyGetImageBridge(
    private val compatActivity: AppCompatActivity,
    private val coroutineScope: CoroutineScope
) : LifecycleEventObserver {

    private val choseLocalAlbumLauncher: ActivityResultLauncher<String>
    private val requestStoragePermissionLauncher: ActivityResultLauncher<Array<String>>
    private val cropImageLauncher: ActivityResultLauncher<Intent>

    private var mSource = ""
    /**
     * Set by each launch call and read only when the picker returns, so the most recent launch
     * decides whether cropping happens.
     */
    private var hasCropDispose = true
    private var onGetImageResultListener: ((inputUri: Uri?, outputUri: Uri?) -> Unit)? = null

    /**
     * Read when the crop intent is built, so a change made before the picker returns still takes
     * effect.
     */
    var cropActionText = ""

    /**
     * Both stay null until setMaxCropSize is called and are passed to CropActivity.newIntent
     * unchanged.
     */
    private var maxCropWidth: Int? = null
    private var maxCropHeight: Int? = null

    init {
        // The picker opens only if every requested permission is granted. A single denial shows
        // the settings dialog. An empty result map also passes, because all returns true on an
        // empty map.
        requestStoragePermissionLauncher =
            compatActivity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (permissions.all { entry -> entry.value }) {
                    choseLocalAlbumLauncher.launch("image/*")
                } else {
                    showPermissionDeniedDialog()
                }
            }

        cropImageLauncher = compatActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onCropImageResult(it)
        }

        // Registered last, which works because the permission callback refers to this launcher
        // only when it runs, after init has finished.
        choseLocalAlbumLauncher = compatActivity.registerForActivityResult(GalleryTaskContact()) {
            onChoseAlbumResult(it)
        }
        // Observing the lifecycle is what lets onDestroy drop the listener.
        compatActivity.lifecycle.addObserver(this)
    }

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String {
        return compatActivity.getString(id, *formatArgs)
    }

    /**
     * Call this before launch; otherwise results reach no listener and the crop intent gets an
     * empty source.
     */
    fun initBridge(source: String, onResultListener: ((inputUri: Uri?, outputUri: Uri?) -> Unit)) {
        this.mSource = source
        this.onGetImageResultListener = onResultListener
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }

    fun setMaxCropSize(maxWidth: Int, maxHeight: Int) {
        this.maxCropWidth = maxWidth
        this.maxCropHeight = maxHeight
    }

    private fun onCreate() {}

    private fun onResume() {}

    private fun onPause() {}

    private fun onStop() {
    }

    private fun onDestroy() {
        // Results that arrive after destruction are then silently dropped instead of reaching a
        // destroyed screen.
        onGetImageResultListener = null
    }


    fun launch(hasCrop: Boolean = true) {
        this.hasCropDispose = hasCrop
        if (hasPermissions(compatActivity.applicationContext, readStoragePermission)) {
            choseLocalAlbumLauncher.launch("image/*")
        } else {
            requestStoragePermissionLauncher.launch(readStoragePermission)
        }
    }

    /**
     * A null URI means the user left the picker without choosing, so nothing is reported.
     */
    private fun onChoseAlbumResult(uri: Uri?) {
        if (uri == null) return
        coroutineScope.launch(ExceptionReportHandler) {
            // Turns the content URI into a file path so verifyImageFile can check its existence,
            // extension and size.
            val uriPath = getRealPathFromURI(compatActivity.applicationContext, uri, IMAGE_PROJECTION)
            if (!verifyImageFile(uriPath)) {
                return@launch
            }
            if (hasCropDispose) {
                cropImageLauncher.launch(
                    CropActivity.newIntent(
                        compatActivity,
                        mSource,
                        cropActionText,
                        uri,
                        DiyFileHelper.createCropBgUri(),
                        maxCropWidth,
                        maxCropHeight
                    )
                )
            } else {
                // Without cropping, the file path parsed as a Uri is reported as both the input
                // and the output.
                Uri.parse(uriPath).run {
                    onGetImageResultListener?.invoke(this, this)
                }
            }
        }
    }

    private fun onCropImageResult(result: ActivityResult) {
        // A cancelled or failed crop reports nothing, and neither does an OK result without an
        // intent.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        // Either extra may be null if CropActivity did not set it, and the listener receives it as
        // null.
        onGetImageResultListener?.invoke(
            data.getParcelableExtra("input_uri"),
            data.getParcelableExtra("output_uri")
        )
    }

    private fun showPermissionDeniedDialog() {
        InstructionsDialog.title(
            compatActivity.getString(R.string.permission_error)
        ).content(
            compatActivity.getString(
                R.string.permission_rational,
                compatActivity.getString(R.string.app_name)
            )
        ).negative(compatActivity.getString(R.string.dismiss))
            .positive(compatActivity.getString(R.string.settings))
            .negativeClickListener { true }
            .positiveClickListener {
                openAppSettings(compatActivity)
                true
            }.build().showDialog(
                compatActivity.supportFragmentManager, TAG
            )
    }

    fun showToastContent(text: CharSequence) {
        // verifyImageFile calls this from Dispatchers.Default, and a Toast must be shown on the
        // main thread.
        compatActivity.runOnUiThread {
            Toast.makeText(
                compatActivity,
                text,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Checks that the file exists, has a supported image format and is at most 10 MB
    private suspend fun verifyImageFile(imgPath: String): Boolean =
        withContext(Dispatchers.Default) {
            val file = File(imgPath)
            // A missing file is rejected without any toast, unlike the format and size failures
            // below.
            if (!file.exists()) {
                return@withContext false
            }
            val ext = imgPath.getImageFileExtName()
            if (IMAGE_LEGAL_FORMAT.contains(ext).not()) {
                showToastContent(getString(R.string.diy_select_image_format_fail))
                return@withContext false
            } else {
                val fileLength = file.length()
                // 10 × 1024 × 1024 = 10,485,760 bytes. A file of exactly that length passes, and
                // one byte more is rejected.
                val size = 10 * 1024 * 1024L
                if (fileLength > size) {
                    // The 10 fills the size placeholder in the message and must be kept in step
                    // with the limit above.
                    showToastContent(getString(R.string.diy_action_select_image_size_fail, 10))
                    return@withContext false
                }
            }
            return@withContext true
        }

    companion object {
        /**
         * Used as the fragment tag for the permission dialog.
         */
        private const val TAG = "DiyGetImageBridge"
    }
}
