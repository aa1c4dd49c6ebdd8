/*
 * Builds locations for DIY wallpaper files inside app-specific storage: crop images go under the
 * cache directory, while temp files, images, photos, per-wallpaper folders and the resource JSON
 * go under the files directory. Every path is resolved through getCacheDir or getFileDir, which
 * prefer the first external app directory, fall back to internal storage, and create the named
 * subfolder. The create methods make directories but no files, and name entries by millisecond
 * timestamp. Cleanup deletes the crop and temp trees together on IOScope.
 */
package com.valvobex.wallpaper.ui.diy.resource

import android.net.Uri
import androidx.core.content.ContextCompat
import com.valvobex.videowallpaper.filename
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.util.IOScope
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object DiyFileHelper {

    /**
     * Names use System.currentTimeMillis, so two calls within the same millisecond yield the same
     * path.
     */
    fun createCropBgUri(): Uri = getCacheDir("crop")
        .let { Uri.fromFile(File(it, "crop_${System.currentTimeMillis()}.png")) }

    fun createDiyBgTempImageFile(imgUri: String): File {
        val filename = filename(imgUri)
        return File(getFileDir("diy/temp"), filename)
    }

    fun createDiyTempImageFile(prefix: String = "img_"): File {
        // With the default prefix the name doubles the underscore, e.g. "img__1700000000000.png".
        val filename = "${prefix}_${System.currentTimeMillis()}.png"
        return File(getFileDir("diy/temp"), filename)
    }

    fun createDiyBgImageFile(): File {
        // Unlike the other image names, this one carries no extension.
        return File(getFileDir("diy/image"), "img_${System.currentTimeMillis()}")
    }

    fun createDiyTempZipFile(diyType: Int): File {
        // Type 3, 4 and 2 map to prefixes; any other value gives a bare "<millis>.zip".
        val prefix = when (diyType) {
            3 -> {
                "parallax_"
            }
            4 -> {
                "gravity_"
            }
            2 -> {
                "video_"
            }
            else -> {
                ""
            }
        }
        val filename = "$prefix${System.currentTimeMillis()}.zip"
        return File(getFileDir("diy/temp"), filename)
    }

    /**
     * The lookup compares only the name from filename(imgUri) against files in diy/image,
     * returning null when no entry matches.
     */
    fun hasImageExists(imgUri: String): Uri? = filename(imgUri).let { filename ->
        val file = getFileDir("diy/image")
        if (file.exists()) {
            file.listFiles()?.takeIf { it.isNotEmpty() }?.find { it.name == filename }
                ?.let { Uri.fromFile(it) }
        } else {
            null
        }
    }

    fun getDiyPhotoFile(): File {
        return File(getFileDir("diy/photo"), "img_${System.currentTimeMillis()}.jpg")
    }

    fun createDiyWallpaperFolder(diyType: Int): File {
        val timestamp = System.currentTimeMillis()
        // Type 4 at 1700000000000 resolves to "diy/gravity/1700000000000", which getFileDir then
        // creates as a folder.
        val path = when (diyType) {
            2 -> {
                "diy/video/"
            }
            4 -> {
                "diy/gravity/"
            }
            3 -> {
                "diy/parallax/"
            }
            else -> {
                "diy/photo/"
            }
        }.plus(timestamp)
        return getFileDir(path)
    }

    fun getDiyResourceFile(): File {
        return File(getFileDir("diy"), "diy_resources.json")
    }

    fun getDiyVideoFolder(): File {
        return getFileDir("diy/video")
    }

    /**
     * The result is the Boolean from deleteRecursively, or Unit when an exception is caught, hence
     * Any.
     */
    fun deleteAllTemp(): Any = try {
        getFileDir("diy/temp").deleteRecursively()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * Runs crop cleanup and then temp cleanup off the caller's thread; the returned Job lets
     * callers wait for both.
     */
    fun deleteAllCropAndTempFile(): Job = IOScope.launch {
        deleteAllCrop()
        deleteAllTemp()
    }

    fun deleteAllCrop(): Any = try {
        getCacheDir("crop").deleteRecursively()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    fun getCacheDir(dirName: String): File {
        val context = WallpaperApplication.context
        val cacheDir = runCatching {
            val externalDirs = ContextCompat.getExternalCacheDirs(context)
            // The first entry is the primary external volume and can be null while that storage is
            // unavailable.
            if (externalDirs.isNotEmpty() && externalDirs[0] != null) {
                externalDirs[0]!!.apply { createFolderIfNecessary(this) }
            } else {
                context.cacheDir
            }
        }.getOrElse {
            it.printStackTrace()
            context.cacheDir
        }
        return File(cacheDir, dirName).apply { createFolderIfNecessary(this) }
    }

    fun getFileDir(dirName: String): File {
        val appContext = WallpaperApplication.context
        val fileDir = runCatching {
            val externalDirs = ContextCompat.getExternalFilesDirs(appContext, null)
            val file: File? = if (externalDirs.isNotEmpty()) {
                // A null first entry is passed through safely, since createFolderIfNecessary
                // returns false for null.
                externalDirs[0].also { createFolderIfNecessary(it) }
            } else {
                null
            }
            // Fall back to internal storage when the external directory is unusable
            if (file == null || file.exists().not() || file.isDirectory.not()) {
                appContext.filesDir.apply { createFolderIfNecessary(this) }
            } else {
                file
            }
        }.getOrElse {
            it.printStackTrace()
            appContext.filesDir.apply { createFolderIfNecessary(this) }
        }
        return File(fileDir, dirName).apply { createFolderIfNecessary(this) }
    }

    fun createFolderIfNecessary(folder: File?): Boolean {
        if (folder == null) return false
        // If the path exists as a plain file, mkdirs fails and this returns false.
        return if (folder.exists() && folder.isDirectory) {
            true
        } else {
            folder.mkdirs()
        }
    }
}
