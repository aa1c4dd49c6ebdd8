/*
 * Keeps the gravity wallpaper being built and its list of elements, each tied to a layer by its
 * url string and carrying a density. Adding and deleting replace the list with a changed copy and
 * update elementsEmpty, while density updates change matching elements in place.
 * handleMakeLayerWallpaper, a suspend call, saves each bitmap layer to a temp file off the main
 * thread and points matching elements of a clone at those files.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.GravityElement
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.toUriPath
import com.valvobex.wallpaper.ui.diy.video.saveBitmapToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiyGravityViewModel(application: Application) : AndroidViewModel(application) {

    val diyWallpaper = DiyGravityWallpaper(3)

    private val _elementsEmpty = MutableLiveData(true)
    val elementsEmpty: LiveData<Boolean> = _elementsEmpty

    val reportExtra = Bundle()

    init {
        reportExtra.putString("type", DiyType.toEventType(4))
    }

    fun getGravityElementCount() = diyWallpaper.elements.count()

    /**
     * Sets elementsEmpty with setValue, so call this on the main thread; deleteElement uses
     * postValue and may run on any thread.
     */
    fun addElement(uri: Uri, density: Float) {
        val element = GravityElement()
        element.url = uri.toString()
        element.density = density
        element.shape = 0
        val elements = diyWallpaper.elements.toMutableList()
        elements.add(element)
        diyWallpaper.elements = elements
        _elementsEmpty.value = false
    }

    fun deleteElement(uri: Uri?) {
        val elements = diyWallpaper.elements
        val path = uri?.toString() ?: return
        val list = elements.toMutableList()
        // Removes every element with that url, so duplicate entries go together.
        list.removeAll { it.url == path }
        diyWallpaper.elements = list
        _elementsEmpty.postValue(list.isEmpty())
    }

    fun getElementForProgress(activeLayer: MakeLayer?): Int {
        if (activeLayer !is BitmapLayer) return 0
        val layerPath = activeLayer.uri?.toString() ?: return 0
        // Progress is 100 minus density: density 30 gives 70, and a layer with no matching element
        // gets the default 10, so 90.
        return (100 - (diyWallpaper.elements.find { it.url == layerPath }?.density ?: 10f)).toInt()
    }

    suspend fun handleMakeLayerWallpaper(layerList: List<MakeLayer>): DiyGravityWallpaper {
        return withContext(Dispatchers.Default) {
            val wallpaper = diyWallpaper.clone() as DiyGravityWallpaper
            // An exception ends the loop at the failing layer; earlier layers keep their new urls
            // and the partly updated clone is still returned.
            try {
                layerList.forEachIndexed { index, layer ->
                    if (layer is BitmapLayer) {
                        val bitmap = layer.getCurrentBitmap()
                        val tempFile = DiyFileHelper.createDiyTempImageFile("img_$index")
                        // Only a successful save rewrites urls; after a failed save that element
                        // keeps its old url.
                        if (saveBitmapToFile(
                                bitmap,
                                tempFile,
                                80
                            )
                        ) {
                            replaceLayerUri(
                                wallpaper,
                                layer,
                                tempFile.toUriPath()
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                reportRuntimeException(e)
            }
            wallpaper
        }
    }

    private fun replaceLayerUri(
        wallpaper: DiyGravityWallpaper,
        layer: BitmapLayer,
        uriPath: String
    ) {
        val elementPath = layer.uri.toString()
        // Every element with the layer's url is pointed at the saved file.
        wallpaper.elements.forEach {
            if (TextUtils.equals(it.url, elementPath)) {
                it.url = uriPath
            }
        }
    }

    fun updateElementDensity(activeLayer: MakeLayer, process: Int) {
        val bitmapLayer = activeLayer as? BitmapLayer ?: return
        val layerPath = bitmapLayer.uri?.toString() ?: ""
        // Inverse of getElementForProgress: progress 70 stores density 30. Elements change in
        // place and no LiveData is notified.
        val densityValue = (100 - process).toFloat()
        val elements = diyWallpaper.elements
        elements.forEach {
            if (it.url == layerPath) {
                it.density = densityValue
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        diyWallpaper.clear()
    }

    fun setBackgroundInfo(bgUri: String) {
        diyWallpaper.imgUrl = bgUri
        // Setting a background image also fixes the background color to black.
        diyWallpaper.bgColor = "#000000"
    }

    companion object {
        private const val TAG = "DiyGravityViewModel"
    }
}
