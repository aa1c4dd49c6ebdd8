/*
 * Builds a list with a single photo entry when the view model is created and publishes it through
 * basicsListEvent for observers. Separately, clearDiyFiles deletes crop files and then temp files
 * on IOScope and returns the Job so callers can wait for or cancel it.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.IOScope
import com.valvobex.wallpaper.misc.util.getDrawable
import com.valvobex.wallpaper.misc.util.getText
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DiyPhotoViewModel(
    application: Application,
    private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {
    /**
     * Mutable backing field; only this class writes to it, and outside code sees the read-only
     * basicsListEvent.
     */
    private val _basicsListEvent = MutableLiveData<List<PhotoItem>>()
    val basicsListEvent: LiveData<List<PhotoItem>> = _basicsListEvent

    init {
        fetchDiyBasics()
    }

    fun clearDiyFiles(): Job = IOScope.launch {
        DiyFileHelper.deleteAllCrop()
        DiyFileHelper.deleteAllTemp()
    }

    private fun fetchDiyBasics() = viewModelScope.launch {
        // The list is built in a child coroutine and awaited at once, so the value assignment
        // still runs in viewModelScope, whose default dispatcher is the main thread that setValue
        // requires.
        _basicsListEvent.value = async {
            ArrayList<PhotoItem>().apply {
                add(
                    PhotoItem(
                        1,
                        getText(R.string.photo),
                        getDrawable(R.drawable.ic_diy_item_photo)
                    )
                )
            }
        }.await()
    }
}
