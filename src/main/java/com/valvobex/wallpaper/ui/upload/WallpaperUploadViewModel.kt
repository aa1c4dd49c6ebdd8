/*
 * Checks the chosen file and the typed title and designer, then uploads them through the
 * repository inside viewModelScope. Progress and outcome go out as one-shot Event values:
 * uploading status turns true before the repository call and false after it, followed by the
 * boolean result. Every failed check emits a false result at once, and no upload starts.
 */
package com.valvobex.wallpaper.ui.upload

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.report
import java.io.File
import kotlinx.coroutines.launch

class WallpaperUploadViewModel(private val wallpapersRepository: WallpapersRepository) :
    ViewModel() {
    var file: File? = null

    private val _uploadingStatusChangedEvent = MutableLiveData<Event<Boolean>>()
    val uploadingStatusChangedEvent: LiveData<Event<Boolean>> = _uploadingStatusChangedEvent

    private val _uploadResultEvent = MutableLiveData<Event<Boolean>>()
    val uploadResultEvent: LiveData<Event<Boolean>> = _uploadResultEvent

    val title = MutableLiveData<String>()
    val designer = MutableLiveData<String>()

    val titleValid = title.map { !it.isNullOrBlank() }
    val designerValid = designer.map { !it.isNullOrBlank() }

    /**
     * Builds a new Bundle on each read, so every report call gets its own instance.
     */
    val reportExtraBundle: Bundle
        get() = Bundle().apply {
            putString("source", "upload")
            putString("type", "photo")
        }

    fun upload() {
        // Ignores a repeat call while the last status event still says uploading; peekContent
        // reads it without marking it handled.
        if (_uploadingStatusChangedEvent.value?.peekContent() == true) return
        // Local copy lets the smart cast to non-null hold for the mutable property.
        val file = file
        if (file == null || !file.exists() || !file.canRead()) {
            _uploadResultEvent.value = Event(false)
            return
        }
        val title = title.value
        val designer = designer.value
        if (title.isNullOrEmpty()) {
            _uploadResultEvent.value = Event(false)
            return
        }

        if (designer.isNullOrEmpty()) {
            _uploadResultEvent.value = Event(false)
            return
        }

        viewModelScope.launch {
            _uploadingStatusChangedEvent.value = Event(true)
            val result = wallpapersRepository.upload(file, 1, title, designer)
            _uploadingStatusChangedEvent.value = Event(false)
            _uploadResultEvent.value = Event(result)
            if (result) report("upload", "success", reportExtraBundle)  else report("upload", "failed", reportExtraBundle)
        }
        // Reached only when every check passed; the success or failure report follows later from
        // the coroutine.
        report("upload", "upload_click", reportExtraBundle)
    }
}
