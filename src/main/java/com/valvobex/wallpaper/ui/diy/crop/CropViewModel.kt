/*
 * Turns six raw SVG resources into Path objects as soon as the ViewModel is created, and publishes
 * them through cropPathEvent. init starts fetchSvgShape in viewModelScope, which is cancelled when
 * the ViewModel is cleared. getCropShapePaths parses the files on Dispatchers.IO. The result is
 * then assigned back on the scope's main context, so setting value is allowed.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.app.Application
import android.content.res.Resources
import android.graphics.Path
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication
import com.torberio.svg.SVGParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The order of this list sets the order of the published paths and of the shape buttons built
     * from them.
     */
    private val svgResList: List<Int> = listOf(
        R.raw.ic_crop_shape_circle,
        R.raw.ic_crop_shape_star,
        R.raw.ic_crop_shape_heart,
        R.raw.ic_crop_shape_pentagon,
        R.raw.ic_crop_shape_flower,
        R.raw.ic_crop_shape_water,
    )

    private val _cropPathEvent = MutableLiveData<List<Path>>()
    val cropPathEvent: LiveData<List<Path>> = _cropPathEvent

    init {
        fetchSvgShape()
    }

    private fun fetchSvgShape(): Job = viewModelScope.launch {
        val resource = getApplication<WallpaperApplication>().resources
        val paths = getCropShapePaths(resource)
        _cropPathEvent.value = paths
    }

    private suspend fun getCropShapePaths(resources: Resources): List<Path> {
        return withContext(Dispatchers.IO) {
            try {
                svgResList.map {
                    SVGParser.getPathFromInputStream(resources.openRawResource(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    companion object {
        private const val TAG = "CropViewModel"
    }

}
