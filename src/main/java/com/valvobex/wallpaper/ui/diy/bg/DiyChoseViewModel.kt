/*
 * Backs the DIY background picker screen. fetchBgList builds the grid list with the local-photo
 * entry first, then the configured backgrounds, and publishes both the loading state and the list
 * through LiveData. saveChoseBgImage turns a chosen remote image into a local file Uri, reusing an
 * existing temp file or else downloading it with Glide on the IO dispatcher. verifyImageFile
 * checks a locally picked file's extension and size, and reports each rejection through a one-shot
 * toast Event.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.getText
import com.valvobex.wallpaper.misc.util.getTextFormat
import com.valvobex.wallpaper.ui.diy.IMAGE_LEGAL_FORMAT
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyChoseViewModel(
    application: Application, private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "DiyChoseViewModel"
    }

    val reportExtra: Bundle = Bundle()

    private val _loadingEvent = MutableLiveData<Boolean>()
    val loadingEvent: LiveData<Boolean> = _loadingEvent

    private val _itemListEvent = MutableLiveData<List<Multiple>>()
    val itemListEvent: LiveData<List<Multiple>> = _itemListEvent

    private val _showToastEvent = MutableLiveData<Event<CharSequence>>()
    val showToastEvent: LiveData<Event<CharSequence>> = _showToastEvent

    /**
     * The loading flag is set before the repository call and cleared just before the list is
     * published, so observers see the list only after loading ends. A null response or empty
     * contents still produces a one-item list holding only ChoseLocalPhoto.
     */
    fun fetchBgList(diyType: Int) = viewModelScope.launch {
        _loadingEvent.value = true
        val result = mutableListOf<Multiple>()
        // Added first so the local-photo entry always sits at position 0, ahead of every
        // configured background.
        result.add(ChoseLocalPhoto)

        val bgList = wallpapersRepository.getConfigBgList(diyType)
        val contents = bgList?.contents ?: emptyList()
        if (contents.isNotEmpty()) {
            result.addAll(contents)
        }

        _loadingEvent.value = false
        _itemListEvent.value = result
    }

    /**
     * block gets the file Uri on success, or null when the URL is empty, the download fails or any
     * step throws.
     */
    fun saveChoseBgImage(context: Context, item: ImageItem, block: ((Uri?) -> Unit)) =
        viewModelScope.launch {
            val url = item.imgUrl
            if (url.isEmpty()) {
                block.invoke(null)
                return@launch
            }
            try {
                // The temp file is keyed by the URL, so an existing file counts as an earlier
                // download and is handed back without fetching again.
                val outputFile = DiyFileHelper.createDiyBgTempImageFile(url)
                val uri = Uri.fromFile(outputFile)
                if (outputFile.exists()) {
                    block.invoke(uri)
                    return@launch
                }
                val result = downloadBackground(context, url, outputFile)
                if (result) {
                    block.invoke(uri)
                } else {
                    block.invoke(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                block.invoke(null)
            }
        }

    private suspend fun downloadBackground(
        context: Context, imgUri: String, output: File
    ) = withContext(Dispatchers.IO) {
        try {
            // downloadOnly fetches into Glide's disk cache and returns that cache file, and
            // skipMemoryCache keeps it out of the memory cache. submit().get() blocks, which is
            // why this runs on the IO dispatcher.
            val file = Glide.with(context)
                .downloadOnly()
                .skipMemoryCache(true)
                .load(imgUri)
                .submit()
                .get()

            // Copies out of Glide's cache into the DIY temp path, and overwrite=true replaces any
            // file already there.
            file.copyTo(output, true)
            return@withContext true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext false
    }

    /**
     * A missing file returns false with no toast, while a bad format or an oversized file returns
     * false and posts a toast. It runs on Dispatchers.Default, so the toasts must go through
     * postValue.
     */
    suspend fun verifyImageFile(
        imgPath: String
    ) = withContext(Dispatchers.Default) {
        val file = File(imgPath)
        if (!file.exists()) return@withContext false

        if (imgPath.getImageFileExtName() !in IMAGE_LEGAL_FORMAT) {
            sendToastEvent(
                getText(R.string.diy_select_image_format_fail), true
            )
            return@withContext false
        } else {
            // Images larger than 10 MB are rejected
            if (file.length() > 10485760L) {
                val formatText = getTextFormat(
                    R.string.diy_action_select_image_size_fail, 10
                )
                sendToastEvent(
                    formatText, true
                )
                return@withContext false
            }
        }
        return@withContext true
    }

    /**
     * setValue is only allowed on the main thread, so callers off the main thread pass true to use
     * postValue instead.
     */
    private fun sendToastEvent(
        text: CharSequence, isChangeMainThread: Boolean = false
    ) {
        if (isChangeMainThread) {
            _showToastEvent.postValue(Event(text))
        } else {
            _showToastEvent.value = Event(text)
        }
    }
}
