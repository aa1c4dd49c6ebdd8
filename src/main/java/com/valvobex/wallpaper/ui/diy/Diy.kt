/*
 * Helpers shared by the DIY wallpaper screens. They copy and decode user-picked images, map
 * wallpaper models to numeric type codes, style and toggle the bottom sheet and ad containers,
 * preload the DIY ads, and close the DIY activity stack before broadcasting a switch to the user's
 * wallpaper list. Decoding and bitmap work run on Dispatchers.Default through suspend functions.
 * The bottom-sheet helpers share one lazily built triple of peek height and drawables.
 */
package com.valvobex.wallpaper.ui.diy

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvobex.util.transparentStatusBar
import com.valvobex.util.imageExtFromFileHeader
import com.valvobex.videowallpaper.filename
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.ad.DiyEnterActionAd
import com.valvobex.wallpaper.misc.ad.DiyEnterEditAd
import com.valvobex.wallpaper.misc.ad.DiyExitActionAd
import com.valvobex.wallpaper.misc.ad.DiyPreviewAd
import com.valvobex.wallpaper.misc.ad.DiySaveEnterAd
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.ui.base.ActivityControl
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val DIY_GRAVITY_DENSITY_MULTIPLIER = 3
const val DIY_DEFAULT_DENSITY_FOR_PROGRESS = 10f
const val DIY_DEFAULT_PROGRESS_FOR_DENSITY = 10
const val DIY_GRAVITY_MAX_SPEED_VALUE = 100
const val DIY_GRAVITY_ELEMENT_SIZE = 140
const val FILE_SIZE_ONE_M = 1024 * 1024
const val DIY_IMAGE_LAUNCHER_TYPE = "image/*"
const val DIY_VIDEO_LAUNCHER_TYPE = "video/*"
const val DIY_IMAGE_MAX_SIZE = 10
/**
 * 10 * 1024 * 1024 = 10485760 bytes.
 */
const val DIY_IMAGE_MAX_FILE_SIZE = DIY_IMAGE_MAX_SIZE * FILE_SIZE_ONE_M
const val DIY_PROGRESS_PERCENTAGE = 100f
const val DIY_TAG = "Diy"

/**
 * Built once on first access. PUBLICATION mode lets racing threads each build the array, but only
 * the first result is kept.
 */
val readStoragePermission: Array<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * A null receiver or any subtype not listed maps to 1, so callers always get a code from 1 to 4.
 */
fun DiyWallpaper?.asDiyType(): Int {
    return when (this) {
        is DiyVideoWallpaper -> 2
        is DiyParallaxWallpaper -> 3
        is DiyGravityWallpaper -> 4
        else -> {
            1
        }
    }
}

/**
 * Returns null only when decoding fails. A bitmap whose top-left pixel is not fully opaque is
 * copied onto a same-sized bitmap pre-filled with eraseColor, so see-through areas show that
 * color. Otherwise the decoded bitmap comes back as is.
 */
suspend fun checkDiyBgTransparentForEraseColor(bgUri: Uri, @ColorInt eraseColor: Int): Bitmap? =
    withContext(Dispatchers.Default) {
        val bgBitmap = decodeBitmapForUri(bgUri)
        if (bgBitmap == null) {
            null
        } else {
            try {
                if (bgBitmap.hasBackgroundTransparent()) {
                    // The copy keeps the source's width, height and config, so drawing at 0,0
                    // covers it exactly.
                    val newBitmap =
                        Bitmap.createBitmap(bgBitmap.width, bgBitmap.height, bgBitmap.config)
                    newBitmap.eraseColor(eraseColor)
                    Canvas(newBitmap).run {
                        drawBitmap(bgBitmap, 0f, 0f, Paint())
                        newBitmap
                    }
                } else {
                    bgBitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reportRuntimeException(e)
                bgBitmap
            }
        }
    }

val VIDEO_PROJECTION = arrayOf(MediaStore.Images.ImageColumns.DATA)

val IMAGE_PROJECTION = arrayOf(MediaStore.Images.ImageColumns.DATA)

/**
 * Lookups are case-sensitive, so an extension such as "Png" or "jpeg" is not in the set.
 */
val IMAGE_LEGAL_FORMAT = hashSetOf("jpg", "png", "JPEG", "JPG", "PNG")

/**
 * Above API 28 only contentUri is read and srcFile is ignored. A null contentUri gives false
 * without touching destFile. On older versions the file is copied directly, overwriting destFile.
 * Any exception is reported and turned into false.
 */
fun copyTo(srcFile: File, contentUri: Uri?, destFile: File): Boolean {
    return try {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (contentUri == null) {
                false
            } else {
                copyToForContentResolver(
                    WallpaperApplication.context,
                    contentUri,
                    destFile
                )
            }
        } else {
            srcFile.copyTo(destFile, true)
            true
        }
    } catch (e: Exception) {
        reportRuntimeException(e)
        false
    }
}

fun copyToForContentResolver(
    context: Context,
    contentUri: Uri,
    destFile: File
): Boolean {
    return try {
        // openInputStream can return null, which makes the whole function return false. Both
        // streams are closed by use even if copying throws.
        context.applicationContext.contentResolver.openInputStream(contentUri)?.use { input ->
            destFile.outputStream().use { output ->
                input.copyTo(output, 16384)
            }
        } ?: return false
        true
    } catch (e: Exception) {
        reportRuntimeException(e)
        false
    }
}

/**
 * Reads from uri.path as a plain file path, so the result depends on the URI carrying a
 * file-system path. Decode errors are printed and give null rather than propagating.
 */
suspend fun decodeBitmapForUri(uri: Uri): Bitmap? {
    return withContext(Dispatchers.Default) {
        try {
            val options = BitmapFactory.Options()
            options.inTargetDensity = 0
            BitmapFactory.decodeFile(uri.path, options)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * The receiver is only the default for filePath.
 */
suspend fun String.getImageFileExtName(filePath: String = this): String? {
    val ext = filename(filePath, "")
    return if (ext.isNotEmpty()) {
        // Keeps the text after the last dot, e.g. "a.b.png" gives "png". With no dot, lastIndexOf
        // is -1, so the whole name is returned.
        ext.substring(ext.lastIndexOf(".") + 1)
    } else {
        // No usable file name, so read the type from the file header
        withContext(Dispatchers.Default) {
            imageExtFromFileHeader(File(filePath))
        }
    }
}

fun File.getUri(context: Context): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            context.applicationContext,
            "com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.provider",
            this
        )
    } else {
        Uri.fromFile(this)
    }
}

/**
 * Judges transparency by the top-left pixel alone: any alpha below 255 counts as transparent.
 */
fun Bitmap.hasBackgroundTransparent(): Boolean {
    return Color.alpha(getPixel(0, 0)) != 255
}

/**
 * Holds the peek height, the translucent background used near collapse, and the opaque background
 * used once the sheet is pulled open. They are resolved once from the application context.
 */
private val sheetTriple: Triple<Int, Drawable?, Drawable?> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    val context = WallpaperApplication.context
    val peekHeight = context.resources.getDimensionPixelSize(R.dimen.diy_bottom_peek_view_height)
    Triple(
        peekHeight,
        ContextCompat.getDrawable(context, R.drawable.bg_shape_translucent),
        ContextCompat.getDrawable(context, R.drawable.bg_shape_diy_bottom)
    )
}

/**
 * Registers the state and slide callback, sets the peek height and starts the sheet expanded. The
 * returned behavior is what toggleBottomSheetView expects.
 */
fun initBottomSheetViewSettings(
    sheetView: View,
    onCollapsed: () -> Unit,
    onExpanded: () -> Unit
): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(sheetView)
        .apply {
            this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            onExpanded()
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            // The translucent background is set again on collapse, as well as
                            // during the slide.
                            bottomSheet.background = sheetTriple.second
                            onCollapsed()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // An offset of 0.15 or more, e.g. 0.4, picks the opaque drawable. Below that,
                    // e.g. 0.1, the translucent one is used.
                    val translucent = when {
                        slideOffset >= 0.15f -> sheetTriple.third
                        else -> sheetTriple.second
                    }
                    // Comparing first avoids reassigning the same drawable on every slide frame.
                    if (bottomSheet.background != translucent) {
                        bottomSheet.background = translucent
                    }
                }
            })
            this.peekHeight = sheetTriple.first
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }
}

/**
 * Closes the DIY flow's screens and then asks the main screen, through an in-process local
 * broadcast, to open the user's wallpapers on the DIY page.
 */
fun toMyDiyWallpaper(context: Context, diyWallpaper: DiyWallpaper?) {
    ActivityControl.run {
        finishActivity(DiyActionActivity::class.java)
        finishActivity(DiyPhotoActivity::class.java)
        finishActivity(DiyChoseBgActivity::class.java)
        // The video type (2) matches no branch, so no editor activity is closed for it here.
        when (diyWallpaper.asDiyType()) {
            1 -> this.finishActivity(DiyPhotoActivity::class.java)
            3 -> this.finishActivity(DiyParallaxActivity::class.java)
            4 -> this.finishActivity(DiyGravityActivity::class.java)
        }
    }
    Intent("action_main_delegate_start_my_wallpaper").run {
        putExtra("select_pager", DIY_TAG)
        // LocalBroadcastManager delivers only to receivers registered in this process with the
        // same action string.
        LocalBroadcastManager.getInstance(context).sendBroadcast(this)
    }
}

fun File.toUriPath(): String {
    val uri = Uri.fromFile(this)
    return uri.toString()
}

/**
 * A null behavior is ignored. Only a collapsed sheet is expanded. Every other state, including
 * dragging or hidden, is set to collapsed.
 */
fun BottomSheetBehavior<View>?.toggleBottomSheetView() {
    this?.run {
        this.state = if (this.state == BottomSheetBehavior.STATE_COLLAPSED) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}

fun transparentStatusBarForWhile(activity: Activity) {
    activity.transparentStatusBar(ContextCompat.getColor(activity, R.color.common_while_status_color))
}

fun prepareLoadDiyAd(activity: Activity?) {
    // Skips loading for a missing or finishing activity so the ads are not bound to a screen that
    // is closing.
    if (activity == null || activity.isFinishing) {
        return
    }
    DiyEnterActionAd.load(activity)
    DiyPreviewAd.load(activity)
    DiySaveEnterAd.load(activity)
    MainActionEnterHistoryAd.load(activity)
    DiyExitActionAd.load(activity)
    DiyEnterEditAd.load(activity)
}

/**
 * The height becomes the given dimension only when ads are not removed and the group already holds
 * a child view. Otherwise it is 0, which collapses the empty container.
 */
fun ViewGroup.updateAdViewGroupLayoutParams(
    @DimenRes heightResId: Int = R.dimen.diy_action_native_ad_height
) {
    updateLayoutParams {
        this.height = if (!isRemoveAD() && this@updateAdViewGroupLayoutParams.childCount != 0) {
            this@updateAdViewGroupLayoutParams.context.resources.getDimensionPixelSize(
                heightResId
            )
        } else {
            0
        }
    }
}

/**
 * Optionally resizes the container, then restyles a native ad placed as its first child with the
 * DIY bottom colors. Any exception is printed and swallowed, so styling failures never reach the
 * caller.
 */
fun ViewGroup.updateDiyBottomViewGroup(isUpdateLp: Boolean = true) {
    try {
        if (isUpdateLp) {
            this.updateAdViewGroupLayoutParams(
                heightResId = R.dimen.diy_action_native_ad_height
            )
        }
        // With no child there is nothing to restyle. The height has already been set to 0 above
        // when isUpdateLp is true.
        if (this.childCount == 0) {
            return
        }
        (this.getChildAt(0) as? NativeAdView)?.run {
            this.setBackgroundColor(
                ContextCompat.getColor(
                    this@updateDiyBottomViewGroup.context,
                    R.color.bg_diy_bottom_native_color
                )
            )
            // The headline and body are recolored only when the ad's first child is a
            // RelativeLayout. Missing views are skipped through the safe calls.
            if (this.childCount != 0) {
                (this.getChildAt(0) as? RelativeLayout)?.run {
                    val header = this.findViewById<TextView>(R.id.adHeadline)
                    val body = this.findViewById<TextView>(R.id.adBody)
                    header?.setTextColor(
                        ContextCompat.getColor(
                            this@updateDiyBottomViewGroup.context,
                            R.color.bg_diy_bottom_header_color
                        )
                    )
                    body?.setTextColor(
                        ContextCompat.getColor(
                            this@updateDiyBottomViewGroup.context,
                            R.color.bg_diy_bottom_body_color
                        )
                    )
                }
                // The banner icon is replaced whenever the ad view has any children, whatever its
                // first child's type.
                this.findViewById<ImageView>(R.id.iv_banner_ad)?.setImageResource(R.drawable.ic_diy_banner_ad)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
