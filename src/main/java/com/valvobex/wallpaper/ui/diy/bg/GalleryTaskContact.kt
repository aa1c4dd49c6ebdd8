/*
 * Activity-result contract that opens the system picker for external-storage images, using the
 * input string as the Intent's MIME type.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class GalleryTaskContact : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            type = input
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, maps to null, and so does RESULT_OK with
     * no returned Intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                intent?.data
            }
            else -> null
        }
    }
}
