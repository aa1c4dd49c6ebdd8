/*
 * Saves the DIY wallpaper being previewed into DiyResources. saveWallpaperToCache picks a pre-save
 * routine by the wallpaper's runtime type. Each routine clones the wallpaper on the IO dispatcher,
 * copies or moves its media into a location from DiyFileHelper, and points the clone's URLs there.
 * The clone is then inserted, and crop and temp files are cleared only when the insert returns a
 * positive value. loadingState and isProcessSave bracket the whole save, so the UI can show
 * progress and a call made while a save is running is ignored.
 */
package com.valvobex.wallpaper.ui.diy.preview

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.util.getUriPath
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.ui.diy.copyTo
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.toUriPath
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.resource.DiyResources
import com.valvobex.wallpaper.ui.diy.video.getVideoThumb
import com.valvobex.wallpaper.ui.diy.video.saveBitmapToFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyPreviewViewModel : ViewModel() {

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState
    /**
     * Must be set before saveWallpaperToCache is called. After a save that got as far as
     * pre-saving, it holds the relocated clone rather than the object first assigned.
     */
    var curWallpaper: DiyWallpaper? = null
    /**
     * Never null: falls back to a fresh emptyDiyWallpaper() each time nothing is set.
     */
    val currentWallpaper: DiyWallpaper
        get() = curWallpaper ?: emptyDiyWallpaper()
    /**
     * Set on entry to the save and cleared at its end. Both happen inside viewModelScope, so no
     * two saves overlap.
     */
    private var isProcessSave = false

    private fun showOrHideLoading(isShowing: Boolean = false) {
        // LiveData.value may only be set on the main thread. This holds because it is called from
        // viewModelScope, which runs on the main dispatcher.
        _loadingState.value = isShowing
    }

    /**
     * finish runs on the main thread with true only when the insert returned more than zero. It is
     * called with false for a null or empty wallpaper. It is never called when a save is already
     * in progress.
     */
    fun saveWallpaperToCache(finish: (Boolean) -> Unit): Job =
        viewModelScope.launch(ExceptionReportHandler) {
            if (curWallpaper == null) {
                finish.invoke(false)
                return@launch
            }
            val wallpaper = curWallpaper ?: return@launch
            if (wallpaper.isEmpty()) {
                finish.invoke(false)
                return@launch
            }
            // A duplicate call returns here without invoking its callback, so callers must not
            // wait on it.
            if (isProcessSave) {
                return@launch
            }
            showOrHideLoading(true)
            isProcessSave = true
            // Each pre-save step returns null when it throws; nothing is then inserted and no
            // temp file is deleted, as the wallpaper still points at them.
            val preWallpaper = when (wallpaper) {
                is DiyVideoWallpaper -> {
                    preSaveVideoDiyWallpaper(wallpaper)
                }

                is DiyParallaxWallpaper -> {
                    preSaveParallaxDiyWallpaper(wallpaper)
                }

                is DiyGravityWallpaper -> {
                    preSaveGravityDiyWallpaper(wallpaper)
                }

                else -> {
                    preSaveStaticDiyWallpaper(wallpaper)
                }
            }
            // A null pre-save result skips the insert and counts as 0, so finish receives false.
            val result = preWallpaper?.let { DiyResources.insert(it) } ?: 0
            if (result > 0) {
                DiyFileHelper.deleteAllCropAndTempFile()
            }
            // curWallpaper is replaced with the pre-saved wallpaper, if any, whatever the insert
            // returned.
            curWallpaper = preWallpaper ?: wallpaper
            showOrHideLoading(false)
            isProcessSave = false
            finish.invoke(result > 0)
        }

    override fun onCleared() {
        super.onCleared()
        // Clears the guard so the flag does not stay set when the ViewModel is torn down.
        isProcessSave = false
    }

    private suspend fun preSaveGravityDiyWallpaper(wallpaper: DiyGravityWallpaper): DiyWallpaper? =
        withContext(Dispatchers.IO) {
            try {
                val newGravityWallpaper = wallpaper.clone()
                // All copies into this folder pass true to overwrite, so a file left from an
                // earlier attempt with the same name is replaced.
                val folder: File = DiyFileHelper.createDiyWallpaperFolder(4)
                // The thumbnail is optional and is copied only when thumbUrl is non-empty. Its
                // extension is taken from the source path.
                if (newGravityWallpaper.thumbUrl.isNotEmpty()) {
                    val path = newGravityWallpaper.thumbUrl.getUriPath()
                    val thumbNailFile = File(path)
                    val ext = path.getImageFileExtName()
                    val thumbNail = File(folder, "preview.$ext")
                    thumbNailFile.copyTo(thumbNail, true)
                    newGravityWallpaper.thumbUrl = thumbNail.toUriPath()
                }

                val sourceBgUri = newGravityWallpaper.imgUrl

                val sourceFile = File(sourceBgUri.getUriPath())
                val bgExt = sourceBgUri.getUriPath().getImageFileExtName()
                val bgFile = File(folder, "background.$bgExt")
                sourceFile.copyTo(bgFile, true)
                newGravityWallpaper.imgUrl = bgFile.toUriPath()
                val layerFolder = File(folder, "elements")
                DiyFileHelper.createFolderIfNecessary(layerFolder)
                // Elements with an empty path keep their URL. Names use the zero-based index, so
                // the third element becomes gravity_2 with its own extension.
                newGravityWallpaper.elements.forEachIndexed { index, itemJson ->
                    val itemPath = itemJson.url.getUriPath()
                    if (itemPath.isNotEmpty()) {
                        val itemFile = File(itemPath)
                        val layerExt = itemPath.getImageFileExtName()
                        val resourceFile = File(layerFolder, "gravity_$index.$layerExt")
                        itemFile.copyTo(resourceFile, true)
                        itemJson.url = resourceFile.toUriPath()
                    }
                }

                newGravityWallpaper.folderPath = folder.absolutePath
                newGravityWallpaper
            } catch (e: Exception) {
                // Unlike the other pre-save routines, this one also prints the stack trace before
                // reporting.
                e.printStackTrace()
                e.reportRuntimeException()
                null
            }
        }

    private suspend fun preSaveParallaxDiyWallpaper(wallpaper: DiyParallaxWallpaper): DiyWallpaper? =
        withContext(Dispatchers.IO) {
            try {
                val newLiveWallpaper = wallpaper.clone()
                val folder: File = DiyFileHelper.createDiyWallpaperFolder(3)
                val imgUrl = newLiveWallpaper.imgUrl
                // For parallax wallpapers imgUrl is nullable and serves as the preview. When it is
                // null, no preview file is written.
                if (imgUrl != null) {
                    val path = imgUrl.getUriPath()
                    val thumbNailFile = File(path)
                    val ext = path.getImageFileExtName()
                    val thumbNail = File(folder, "preview.$ext")
                    thumbNailFile.copyTo(thumbNail, true)
                    newLiveWallpaper.imgUrl = thumbNail.toUriPath()
                }

                val layerFolder = File(folder, "layers")
                DiyFileHelper.createFolderIfNecessary(layerFolder)
                newLiveWallpaper.layers.forEachIndexed { index, itemJson ->
                    val itemPath = itemJson.url.getUriPath()
                    if (itemPath.isNotEmpty()) {
                        val itemFile = File(itemPath)
                        val layerExt = itemPath.getImageFileExtName()
                        // Layer names are one-based, so index 0 becomes layer_1. An empty layer
                        // path is left untouched, leaving a gap in the numbering.
                        val resourceFile = File(layerFolder, "layer_${index + 1}.$layerExt")
                        itemFile.copyTo(resourceFile, true)
                        itemJson.url = resourceFile.toUriPath()
                    }
                }
                newLiveWallpaper.folderPath = folder.absolutePath
                newLiveWallpaper
            } catch (e: Exception) {
                e.reportRuntimeException()
                null
            }
        }

    private suspend fun preSaveStaticDiyWallpaper(wallpaper: DiyWallpaper): DiyWallpaper? =
        withContext(Dispatchers.IO) {
            try {
                val newImageWallpaper = wallpaper.clone()
                val sourceFile = File(newImageWallpaper.imgUrl.getUriPath())
                val saveFile = DiyFileHelper.getDiyPhotoFile()
                // The static image is moved, not copied, so the source file no longer exists at
                // its old path. If renameTo fails, imgUrl keeps the original location and the save
                // still goes ahead. No folderPath is set for this type.
                if (sourceFile.renameTo(saveFile)) {
                    newImageWallpaper.imgUrl = Uri.fromFile(saveFile).toString()
                }
                // diyTime is stamped whether or not the move succeeded.
                newImageWallpaper.diyTime = System.currentTimeMillis()
                newImageWallpaper
            } catch (e: Exception) {
                e.reportRuntimeException()
                null
            }
        }

    private suspend fun preSaveVideoDiyWallpaper(wallpaper: DiyVideoWallpaper): DiyWallpaper? =
        withContext(Dispatchers.IO) {
            try {
                val newVideo = wallpaper.clone()
                val path = newVideo.videoUrl.getUriPath()
                // The stored content URI is an optional string. When it is absent, null is passed
                // both to the thumbnail extraction and to the copy below.
                val contentUri = if (newVideo.contentUri == null) {
                    null
                } else {
                    Uri.parse(newVideo.contentUri)
                }
                val thumb = getVideoThumb(WallpaperApplication.context, contentUri)
                val folder: File = DiyFileHelper.createDiyWallpaperFolder(2)
                if (thumb != null) {
                    val imageFile = File(folder, "preview.jpg")
                    // imgUrl changes only when a thumbnail was produced and written. Otherwise the
                    // clone keeps its previous preview URL.
                    val result = saveBitmapToFile(thumb, imageFile)
                    if (result) {
                        newVideo.imgUrl = imageFile.toUriPath()
                    }
                }
                val sourceFile = File(path)
                val videoFile = File(folder, "video.mp4")
                // Both the file path and the content URI are handed to copyTo. The destination is
                // always video.mp4, whatever the source format.
                copyTo(sourceFile, contentUri, videoFile)
                newVideo.videoUrl = videoFile.toUriPath()
                newVideo.folderPath = folder.absolutePath
                newVideo
            } catch (e: Exception) {
                e.reportRuntimeException()
                null
            }
        }

    companion object {
        private const val TAG = "DiyPreviewViewModel"
    }
}
