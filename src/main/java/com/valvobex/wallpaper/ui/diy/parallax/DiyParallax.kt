/*
 * Converts between seek bar progress and signed layer power, and draws a source image onto a new
 * bitmap of bgSize filled with eraseColor. The image is fitted, fitted with mirrored side fill, or
 * scaled to cover. Each builder computes one uniform scale, then centers the scaled image with a
 * translate.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.valvobex.util.getDp
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import kotlin.math.max
import kotlin.math.min

const val DIY_MAX_ADD_LAYER_SIZE = 8
const val DIY_PARALLAX_CONFIG_JSON_NAME = "config.json"
const val DIY_PARALLAX_LAYER_START_NAME = "layer_"
const val DIY_PARALLAX_PREVIEW_NAME = "preview"
const val DIY_PARALLAX_LAYER_FOLDER_NAME = "layers"

const val DIY_PARALLAX_MAX_SPEED_VALUE = 100
/**
 * Midpoint 50 of the progress range, which maps to power 0.
 */
const val DIY_PARALLAX_DEFAULT_SPEED = DIY_PARALLAX_MAX_SPEED_VALUE / 2

val DIY_LAYER_BITMAP_SIZE = Size(2304, 2304)

/**
 * Maps progress to power centered on 50: 75 gives 0.5, 0 gives -1 and 100 gives 1.
 */
fun toSpeedProgressForPower(progress: Int): Float {
    return (progress - DIY_PARALLAX_DEFAULT_SPEED) / DIY_PARALLAX_DEFAULT_SPEED.toFloat()
}

/**
 * Inverse of toSpeedProgressForPower: 0.5 gives 75, and toInt truncates toward zero, so -0.33
 * gives -16 + 50 = 34.
 */
fun toSpeedPowerForProgress(power: Float): Int {
    return (power * DIY_PARALLAX_DEFAULT_SPEED).toInt() + DIY_PARALLAX_DEFAULT_SPEED
}

fun getDefaultSpeedLayerPower(): ParallaxPower {
    return ParallaxPower().apply {
        val speedValue = toSpeedProgressForPower(DIY_PARALLAX_DEFAULT_SPEED)
        powerX = speedValue
        powerY = speedValue
    }
}

/**
 * Size left after taking range as a fraction off each side: 0.1 gives a width of 2073, truncated
 * after subtracting, and a height of 2074, truncated before.
 */
fun getSurplusSize(@FloatRange(from = 0.0, to = 1.0) range: Float): Size {
    return Size(
        (DIY_LAYER_BITMAP_SIZE.width - DIY_LAYER_BITMAP_SIZE.width * range).toInt(),
        DIY_LAYER_BITMAP_SIZE.height - (DIY_LAYER_BITMAP_SIZE.height * range).toInt()
    )
}

/**
 * Shows power as a whole percent, so -0.255 gives "-25".
 */
fun toPowerProgressForSeekBarText(power: Float): String {
    return (power * 100).toInt().toString()
}

fun createMirroredBitmap(bgSize: Size, bitmap: Bitmap, @ColorInt eraseColor: Int) : Bitmap {
    val resultBitmap = Bitmap.createBitmap(
        bgSize.width,
        bgSize.height,
        Bitmap.Config.ARGB_8888
    ).apply { eraseColor(eraseColor) }
    val canvas = Canvas(resultBitmap)
    val matrix = Matrix()
    // Fit-inside scale: for a 2304x2304 bgSize and a 1080x1920 source, min(2.13, 1.2) = 1.2, so
    // the image becomes 1296x2304 and middleMoveX is 504.
    val scale = min(
        bgSize.width.toFloat() / bitmap.width,
        bgSize.height.toFloat() / bitmap.height
    )
    matrix.postScale(scale, scale)

    // 左右两边留白
    val middleMoveX = (bgSize.width - bitmap.width * scale) / 2f
    val middleMoveY = (bgSize.height - bitmap.height * scale) / 2f
    matrix.postTranslate(middleMoveX, middleMoveY)
    canvas.drawBitmap(bitmap, matrix, Paint())

    // 左右镜像图片
    matrix.reset()
    // Flips horizontally about the source's center, and createBitmap applies this with filtering
    // to make a mirrored copy.
    matrix.postScale(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f)
    val mirroredBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

    // 画左边镜像出来图片
    matrix.reset()
    matrix.postScale(scale, scale)
    // The left copy ends where the centered image starts, so in the example it is drawn at 504 -
    // 1296 = -792, partly off canvas.
    matrix.postTranslate(middleMoveX - bitmap.width * scale, middleMoveY)
    canvas.drawBitmap(mirroredBitmap, matrix, Paint())

    // 画右边镜像出来图片
    matrix.postTranslate(bitmap.width * scale * 2, 0f)
    canvas.drawBitmap(mirroredBitmap, matrix, Paint())

    return resultBitmap
}

fun createCenterBitmap(bgSize: Size, bitmap: Bitmap, @ColorInt eraseColor: Int) : Bitmap {
    val resultBitmap = Bitmap.createBitmap(
        bgSize.width,
        bgSize.height,
        Bitmap.Config.ARGB_8888
    ).apply { eraseColor(eraseColor) }
    // Fits into 90 percent of DIY_LAYER_BITMAP_SIZE while still centering on bgSize.
    val bcSize = getSurplusSize(0.1f)
    val canvas = Canvas(resultBitmap)
    val matrix = Matrix()
    val scale = min(
        bcSize.width.toFloat() / bitmap.width,
        bcSize.height.toFloat() / bitmap.height
    )
    matrix.postScale(scale, scale)

    // 左右两边留白
    val middleMoveX = (bgSize.width - bitmap.width * scale) / 2f
    val middleMoveY = (bgSize.height - bitmap.height * scale) / 2f
    matrix.postTranslate(middleMoveX, middleMoveY)
    canvas.drawBitmap(bitmap, matrix, Paint())
    return resultBitmap
}

fun createCenterBitmap2(bgSize: Size, bitmap: Bitmap, @ColorInt eraseColor: Int) : Bitmap {
    val resultBitmap = Bitmap.createBitmap(
        bgSize.width,
        bgSize.height,
        Bitmap.Config.ARGB_8888
    ).apply { eraseColor(eraseColor) }
    val canvas = Canvas(resultBitmap)
    val matrix = Matrix()
    // Cover scale: with 1080x1920 on 2304x2304 the source becomes 2304x4096, so middleMoveY is
    // -896 and the overflow is cropped.
    val scale = max(
        bgSize.width.toFloat() / bitmap.width,
        bgSize.height.toFloat() / bitmap.height
    )
    matrix.postScale(scale, scale)

    val middleMoveX = (bgSize.width - bitmap.width * scale) / 2f
    val middleMoveY = (bgSize.height - bitmap.height * scale) / 2f
    matrix.postTranslate(middleMoveX, middleMoveY)
    canvas.drawBitmap(bitmap, matrix, Paint())
    return resultBitmap
}

fun addDeveloperLayerView(parent: ViewGroup, onClickListener: View.OnClickListener) {
    parent.context.let {
        val button = AppCompatButton(it)
        button.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            58.getDp().toInt()
        )
        button.text = it.getString(R.string.diy_add_origin_layer)
        button.setTextColor(ContextCompat.getColor(it, R.color.diy_gravity_add_element_color))
        button.setOnClickListener(onClickListener)
        // Inserts before the last child, and with no children the index -1 makes addView append.
        parent.addView(button, parent.childCount - 1)
    }
}
