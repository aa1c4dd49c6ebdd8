/*
 * Builds the list of DIY entry points once, when the view model is created, and publishes it
 * through diyActionListEvent. The list is assembled on Dispatchers.Default and then assigned back
 * inside viewModelScope. It always starts with a title followed by the photo and video actions;
 * parallax and gravity actions are appended only when their AB flags are enabled at the moment the
 * list is built.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.data.model.diy.DiyActionTitle
import com.valvobex.wallpaper.misc.config.isABEnabled
import com.valvobex.wallpaper.misc.util.getDrawable
import com.valvobex.wallpaper.misc.util.getText
import com.valvobex.wallpaper.ui.diy.DiyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyActionViewModel(application: Application) : AndroidViewModel(application) {
    private val _diyActionListEvent = MutableLiveData<List<Multiple>>()
    val diyActionListEvent: LiveData<List<Multiple>> = _diyActionListEvent
    /**
     * Fetching in init means the list is built once per view model and survives configuration
     * changes without being rebuilt.
     */
    init {
        fetchDiyList()
    }
    private fun fetchDiyList() = viewModelScope.launch {
        // Setting value directly, not postValue, works here because viewModelScope resumes on the
        // main thread after withContext returns.
        _diyActionListEvent.value = getDiyActionList()
    }

    private suspend fun getDiyActionList(): List<Multiple> = withContext(Dispatchers.Default) {
        // Add order is display order: with only the gravity flag on, the list is title, photo,
        // video, gravity, four entries in all.
        ArrayList<Multiple>().apply {
            add(DiyActionTitle())
            add(DiyActionItem(DiyType.DIY_PHOTO,
                getText(R.string.diy_action_item_photo),
                getDrawable(R.drawable.bg_diy_action_photo),
                getDrawable(R.drawable.ic_diy_action_photo)))
            add(DiyActionItem(DiyType.DIY_VIDEO,
                getText(R.string.diy_action_item_video),
                getDrawable(R.drawable.bg_diy_action_video),
                getDrawable(R.drawable.ic_diy_action_video)))

            //parallax enter
            if ("diy_parallax_action".isABEnabled()){
                // Both flags are checked only during this single build, so toggling one later does
                // not change an already published list.
                add(DiyActionItem(DiyType.DIY_PARALLAX,
                    getText(R.string.diy_action_item_parallax),
                    getDrawable(R.drawable.bg_diy_action_4d),
                    getDrawable(R.drawable.ic_diy_action_4d)))
            }

            //gravity enter
            if ("diy_gravity_action".isABEnabled()){
                add(DiyActionItem(DiyType.DIY_GRAVITY,
                    getText(R.string.diy_action_item_gravity),
                    getDrawable(R.drawable.bg_diy_action_gravity),
                    getDrawable(R.drawable.ic_diy_action_gravity)))
            }
        }
    }
}
