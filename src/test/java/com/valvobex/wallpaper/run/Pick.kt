/*
 * Fakes the gallery round trip for a test: it grants any pending runtime permission request, then
 * completes the picker activity with a content Uri backed by a local file. The Uri is served two
 * ways, through MediaFiles' query for the _data path and through Robolectric's input stream
 * supplier, so app code reaches the file whether it resolves a path or opens a stream. MediaFiles
 * is one shared object whose map grows with each pick and is not cleared here.
 */
package com.valvobex.wallpaper.run

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/**
 * Plays the user in the system gallery: grants the storage permission `activity` asked for, then
 * answers the picker it started with `file`, as a MediaStore `content://media/...` Uri whose
 * `_data` column and stream are that file. Returns the Uri, or null when no picker is pending.
 */
fun pickFile(activity: Activity, file: File): Uri? {
    shadowOf(activity).lastRequestedPermission?.let { request ->
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // An IntArray of zeros reports every permission as PERMISSION_GRANTED, whose value is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        idleFor(100)
    }
    val picker = shadowOf(activity).nextStartedActivityForResult ?: return null
    val kind = if (picker.intent.type.orEmpty().startsWith("video")) "video" else "images"
    // Ids count up from the map's size, so the first pick is .../images/media/1 and the next is
    // .../2, keeping Uris in one run distinct.
    val uri = Uri.parse("content://${MediaStore.AUTHORITY}/external/$kind/media/${MediaFiles.files.size + 1}")
    MediaFiles.files[uri] = file.absoluteFile
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaFiles)
    shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    // Delivers RESULT_OK with the Uri as data for the picker's request code.
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    return uri
}

/** The media store of picked files: answers each file's path for `_data` (any other column: null). */
private object MediaFiles : ContentProvider() {
    val files = HashMap<Uri, File>()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
        // A Uri that was never picked gets no cursor.
        val file = files[uri] ?: return null
        // A null projection falls back to _data alone; each requested column gets one value, the
        // file path for _data and null for the rest.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        return MatrixCursor(columns).apply { addRow(columns.map { if (it == MediaStore.MediaColumns.DATA) file.path else null }) }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
