// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * File and Uri helpers.
 */
object FileUtils {
    /**
     * The file path behind a `file:` Uri, or the MediaStore `_data` column of a `content:` Uri;
     * null when there is none.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                }
            } catch (e: Exception) {
                null
            }
            else -> null
        }
    }

    /**
     * Makes the parent folders and an empty file when it does not exist yet.
     */
    @JvmStatic
    fun createFileIfNecessary(file: File): Boolean {
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        return file.exists() || file.createNewFile()
    }
}
