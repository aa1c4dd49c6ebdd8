/*
 * Uploads the DIY wallpaper held in diyWallpaper through WallpapersRepository, picking one of four
 * paths from its runtime subtype. Callers set diyWallpaper, inputTitle and inputDesigner first,
 * then call uploadDiyWallpaper. The static path sends the image file itself as type 1. Video,
 * parallax and gravity wallpapers zip their folder into a temp file and send it as types 2, 3 and
 * 4; parallax and gravity first write a config.json into that folder. Each path reports exceptions
 * and returns false, so the callback only ever gets a boolean.
 */
package com.valvobex.wallpaper.ui.diy.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.util.getUriPath
import com.valvobex.util.zip
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyUploadViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    companion object {
        private const val TAG =  "DiyUploadVIewModel"
    }
    
    /**
     * Must be set before uploading: null makes uploadDiyWallpaper call complete(false) at once,
     * and the subtype decides the upload path.
     */
    var diyWallpaper: DiyWallpaper? = null

    /**
     * Set to true when an upload starts and back to false just before the completion callback
     * runs.
     */
    private val _uploadLoading = MutableLiveData<Boolean>()
    val uploadLoading: LiveData<Boolean> = _uploadLoading

    // 标题和设计者输入
    var inputTitle: String = ""
    /**
     * Both inputs are read when the repository call is made, not when uploadDiyWallpaper is
     * called.
     */
    var inputDesigner: String = ""

    /**
     * Blocks overlapping uploads while one is running; a second call made in that time is dropped
     * and its callback never runs.
     */
    private var isUploading = false

    /**
     * imgUrl is turned into a file path and that single file is sent, with no zipping.
     */
    private suspend fun uploadStaticWallpaper(wallpaper: DiyWallpaper): Boolean {
        return try {
            val filePath = wallpaper.imgUrl.getUriPath()
            val file = File(filePath)
            // 类型 1：静态图片
            wallpapersRepository.upload(file, 1, inputTitle, inputDesigner)
        } catch (e:Exception) { 
            // 处理异常
            e.reportRuntimeException()
            false
        }
    }

    private suspend fun uploadVideoWallpaper(wallpaper: DiyVideoWallpaper): Boolean {
        return withContext(Dispatchers.IO) {  // 切换到 IO 线程
            try {
                // A null folder fails before any temp zip is created.
                val folderPath = wallpaper.folderPath ?: return@withContext false
                
                // 1. 创建临时ZIP文件（IO 线程执行）
                val zipFile = DiyFileHelper.createDiyTempZipFile(2)
                
                // 2. ZIP压缩（IO 线程执行）
                if (!zip(folderPath, zipFile.absolutePath)) {
                    return@withContext false
                }
                
                // 3. 上传（IO 线程执行）
                val success =
                    wallpapersRepository.upload(zipFile, 2, inputTitle, inputDesigner)
                
                if (success) {
                    // Temp files are removed only after a successful upload; after a failure they
                    // stay on disk.
                    DiyFileHelper.deleteAllTemp()
                }
                success
            }catch (e:Exception) {
                e.reportRuntimeException()
                false
            }
        }
    }

    private suspend fun uploadParallaxWallpaper(wallpaper: DiyParallaxWallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val folderPath = wallpaper.folderPath
                // An empty path counts as no folder.
                if (folderPath.isEmpty()) {
                    return@withContext false
                }

                // 1. 生成 JSON 配置
                val jsonStr = wallpaper.toParallaxJsonString()
                // Written inside the source folder so the zip picks it up next to the layer files;
                // an existing config.json is overwritten.
                val configFile = File(folderPath, "config.json")
                configFile.writeText(jsonStr)

                // 2. 创建临时 ZIP 文件
                val zipFile = DiyFileHelper.createDiyTempZipFile(3)

                // 3. ZIP 压缩
                if (!zip(folderPath, zipFile.absolutePath)) {
                    return@withContext false
                }

                // 4. 上传
                val success =
                    wallpapersRepository.upload(zipFile, 3, inputTitle, inputDesigner)

                if (success) {
                    // On failure config.json is left in the folder, and the next attempt rewrites
                    // it anyway.
                    configFile.delete()
                    DiyFileHelper.deleteAllTemp()
                }
                success
            } catch (e: Exception) {
                e.reportRuntimeException()
                false
            }
        }
    }

    private suspend fun uploadGravityWallpaper(wallpaper: DiyGravityWallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val folderPath = wallpaper.folderPath
                if (folderPath.isEmpty()) {
                    return@withContext false
                }

                // 1. 生成 JSON 配置
                val jsonStr = wallpaper.toGravityJsonString()
                // Same steps as the parallax path, but with the gravity JSON and type 4.
                val configFile = File(folderPath, "config.json").apply {
                    writeText(jsonStr)
                }

                // 2. 创建临时 ZIP 文件
                val zipFile = DiyFileHelper.createDiyTempZipFile(4)

                // 3. ZIP 压缩
                if (!zip(folderPath, zipFile.absolutePath)) {
                    return@withContext false
                }

                // 4. 上传
                val success = wallpapersRepository.upload(
                    zipFile,
                    4,
                    inputTitle,
                    inputDesigner
                )

                if (success) {
                    configFile.delete()
                    DiyFileHelper.deleteAllTemp()
                }
                success
            } catch (e: Exception) {
                e.reportRuntimeException()
                false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        isUploading = false
    }
    
    /**
     * Returns the launched Job; exceptions that escape the upload helpers go to
     * ExceptionReportHandler.
     */
    fun uploadDiyWallpaper(complete:(Boolean) -> Unit) = viewModelScope.launch(ExceptionReportHandler){
        val wallpaper = diyWallpaper ?: run {
            complete(false)
            return@launch
        }

        if (isUploading) return@launch // 防止重复上传
        isUploading = true
        _uploadLoading.value = true

        // The three subtype checks come before else, so any other DiyWallpaper, including the base
        // type, goes through the static type 1 upload.
        val completed = when (wallpaper) {
            is DiyVideoWallpaper -> uploadVideoWallpaper(wallpaper)
            is DiyParallaxWallpaper -> uploadParallaxWallpaper(wallpaper)
            is DiyGravityWallpaper -> uploadGravityWallpaper(wallpaper)
            else ->  uploadStaticWallpaper(wallpaper)
        }
        
        // Loading and the guard are cleared before complete runs, so the callback can start a new
        // upload straight away.
        _uploadLoading.value = false
        isUploading = false
        complete(completed)
    }
}
