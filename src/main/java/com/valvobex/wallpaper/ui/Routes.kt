/*
 * Launches the app's screens by building explicit Intents for each activity class and handing them
 * to the file-level startActivity helper. Arguments such as the source string, DIY type, URIs and
 * wallpaper objects are not put on the Intent as extras. Each go method passes them to KVParams
 * under the KEY_ constants first and only then starts the activity. The preview route stages its
 * values the same way but returns the Intent, so the caller decides when to launch it. The key
 * constants are also read elsewhere, for example by the Intent extensions and the exit-ad result
 * helper.
 */
package com.valvobex.wallpaper.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity
import com.valvobex.wallpaper.ui.main.MainActivity

object Routes {
    const val ACTION_MAIN_DELEGATE_EVENT = "action_main_delegate_event"
    const val ACTION_MAIN_START_MY_WALLPAPER = "action_main_delegate_start_my_wallpaper"

    const val KEY_ACTION_SHOW_AD_TYPE = "action_show_main_ad"

    const val KEY_WALLPAPER = "wallpaper"

    /**
     * Used through two channels: the go methods stage it through KVParams, while addExtraSource
     * writes it as a real Intent extra.
     */
    const val KEY_SOURCE = "source"

    const val KEY_INPUT_URI = "input_uri"
    const val KEY_OUTPUT_URI = "output_uri"
    const val KEY_ASPECT_RATIO_DEFAULT_INDEX = "target_aspect_default_index"
    const val KEY_OUTPUT_MAX_WIDTH = "output_max_width"
    const val KEY_OUTPUT_MAX_HEIGHT = "output_max_height"
    const val KEY_DIY_TYPE = "diy_type"
    const val KEY_DIY_PREVIEW_MODE = "diy_preview_mode"
    const val KEY_DIY_TOOLBAR_ACTION_TEXT = "diy_toolbar_action_text"
    const val KEY_DIY_WALLPAPER = "diy_wallpaper"

    const val KEY_EXTRA_BUNDLE = "extraBundle"

    const val KEY_SELECT_PAGER = "select_pager"

    const val KEY_START_ACTIVITY_RESULT_EXIT_AD = "start_activity_result_exit_ad"

    /**
     * When wallpaper is null, only the source is put; nothing is written under KEY_WALLPAPER for
     * this launch.
     */
    fun goDiyActionActivity(context: Context, source: String, wallpaper: Wallpaper? = null) {
        val intent = Intent(context, DiyActionActivity::class.java)
        // Staging happens before startActivity so the values are in place by the time the target
        // activity is launched.
        KVParams.put(KEY_SOURCE, source)
        wallpaper?.let { KVParams.put(KEY_WALLPAPER, it) }
        startActivity(context, intent)
    }

    fun goLuckySpinActivity(context: Context, source: String, wallpaper: Wallpaper? = null) {
        val intent = Intent(context, LuckyActivity::class.java)
        KVParams.put(KEY_SOURCE, source)
        wallpaper?.let { KVParams.put(KEY_WALLPAPER, it) }
        startActivity(context, intent)
    }

    fun goDiyPhotoActivity(context: Context, source: String, diyType: Int, bgInputUri: Uri) {
        val intent = Intent(context, DiyPhotoActivity::class.java)
        // Each put returns a receiver that accepts the next put, so the three values are staged in
        // one chain.
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_DIY_TYPE, diyType)
            .put(KEY_INPUT_URI, bgInputUri)
        startActivity(context, intent)
    }

    fun goChoseBgActivity(context: Context, source: String, diyType: Int) {
        val intent = Intent(context, DiyChoseBgActivity::class.java)
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_DIY_TYPE, diyType)
        startActivity(context, intent)
    }

    fun goCropActivity(context: Context, source: String, inUri: Uri, outUri: Uri) {
        val intent = Intent(context, CropActivity::class.java)
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_INPUT_URI, inUri)
            .put(KEY_OUTPUT_URI, outUri)
            .put(KEY_ASPECT_RATIO_DEFAULT_INDEX, 1)
        startActivity(context, intent)
    }

    fun goDiyUploadActivity(
        context: Context,
        source: String,
        diyWallpaper: DiyWallpaper,
        diyType: Int,
    ) {
        val intent = Intent(context, DiyUploadActivity::class.java)
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_DIY_TYPE, diyType)
            .put(KEY_DIY_WALLPAPER, diyWallpaper)
        startActivity(context, intent)
    }

    fun goDiyCompleteActivity(
        context: Context,
        source: String,
        diyWallpaper: DiyWallpaper,
    ) {
        val intent = Intent(context, DiyCompleteActivity::class.java)
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_DIY_WALLPAPER, diyWallpaper)
        startActivity(context, intent)
    }

    /**
     * Stages nothing through KVParams, so MainActivity receives only the bare Intent.
     */
    fun goMainActivity(context: Context) = startActivity(
        context,
        Intent(context, MainActivity::class.java)
    )

    fun goDiyGravityActivity(context: Context, source: String, bgInputUri: Uri) {
        val intent = Intent(context, DiyGravityActivity::class.java)
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_INPUT_URI, bgInputUri)
        startActivity(context, intent)
    }

    fun goDiyParallaxActivity(context: Context, source: String, bgInputUri: Uri) {
        val intent = Intent(context, DiyParallaxActivity::class.java)
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_INPUT_URI, bgInputUri)
        startActivity(context, intent)
    }

    fun getDiyPreviewActivityIntent(
        context: Context,
        source: String,
        diyWallpaper: DiyWallpaper,
        diyType: Int,
        previewMode: Int,
    ): Intent {
        val intent = Intent(context, DiyPreviewActivity::class.java)
        // Values are staged when the Intent is built, not when it is started, so they reflect this
        // call even if the launch happens later.
        KVParams.put(KEY_SOURCE, source)
            .put(KEY_DIY_TYPE, diyType)
            .put(KEY_DIY_WALLPAPER, diyWallpaper)
            .put(KEY_DIY_PREVIEW_MODE, previewMode)
        return intent
    }
}
