/*
 * Keeps the in-progress DIY parallax wallpaper as a list of ParallaxLayer entries keyed by URL
 * string, each with a power value. The editor adds, removes and re-powers layers through the URI
 * of a BitmapLayer, and a null active layer means the first entry, the background. New layers keep
 * index -1 until getDiyParallaxWallpaper numbers them from 1. Before export,
 * handleMakeLayerWallpaper saves each BitmapLayer to a temp file, points the matching entry in a
 * clone at that file and reorders the clone to the editor's order.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.data.model.diy.emptyParallaxPower
import com.valvobex.wallpaper.misc.report.reportRuntimeException
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.decodeBitmapForUri
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.toUriPath
import com.valvobex.wallpaper.ui.diy.video.saveBitmapToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiyParallaxViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "DiyParallaxViewModel"
    }

    private val diyWallpaper: DiyParallaxWallpaper = DiyParallaxWallpaper(2)

    private val _layersEmpty = MutableLiveData(true)
    val layersEmpty: LiveData<Boolean> = _layersEmpty

    /**
     * hasAddLayer() runs during construction, so diyWallpaper must stay declared above this field,
     * because property initializers run top to bottom.
     */
    private val _hasAddLayer = MutableLiveData(hasAddLayer())
    val hasAddLayer: LiveData<Boolean> = _hasAddLayer

    val reportExtra = Bundle().apply {
        putString("source", DiyType.toEventType(3))
    }

    /**
     * Every entry whose URL equals the layer's URI string is pointed at the rendered file, and
     * entries with no match are left unchanged.
     */
    private fun replaceLayerUri(srcWallpaper: DiyParallaxWallpaper, layer: BitmapLayer, newUri: String) {
        val find = srcWallpaper.layers.filter {
            TextUtils.equals(it.url, layer.uri.toString())
        }
        find.forEach {
            it.url = newUri
        }
    }

    // 保留第一个（背景）图层，其余按 sortList 排序；不在 sortList 中的图层会被丢弃
    private fun sortWallpaperForLayerList(srcWallpaper: DiyParallaxWallpaper, sortList: List<String>) {
        // The reordering moves the existing layer references. For layers [bg, A, B] and sortList
        // [B, A] the result is [bg, B, A].
        val oldList = srcWallpaper.layers
        val bgLayer = oldList.getOrNull(0)
        val newLayerList = ArrayList<ParallaxLayer>(oldList.size)
        if (bgLayer != null) {
            newLayerList.add(bgLayer)
        }
        sortList.forEach { url ->
            val layer = oldList.firstOrNull { TextUtils.equals(it.url, url) }
            if (layer != null) {
                newLayerList.add(layer)
            }
        }
        srcWallpaper.layers = newLayerList
    }

    /**
     * Indices are numbered in list order from 1 and replace the -1 placeholders, so three layers
     * get 1, 2 and 3. The index is written on the layer objects themselves.
     */
    private fun teaseLayerList() {
        val layers = diyWallpaper.layers
        if (layers.isEmpty()) return
        val copyLayers = layers.toMutableList()
        copyLayers.forEachIndexed { index, layer ->
            layer.index = index + 1
        }
        diyWallpaper.layers = copyLayers
    }

    /**
     * This runs on Dispatchers.Default because saving the bitmap is file work. An older entry with
     * the same file URI is removed before the new one is appended at the end.
     */
    suspend fun addBackgroundMakeLayer(bitmap: Bitmap, power: ParallaxPower) {
        withContext(Dispatchers.Default) {
            val path = DiyFileHelper.createDiyTempImageFile("bg_layer_")
            saveBitmapToFile(bitmap, path, 70)
            val imgUri = path.toUriPath()

            val oldLayers = diyWallpaper.layers
            val newLayers = oldLayers.toMutableList()
            newLayers.removeAll { it.url == imgUri }
            newLayers.add(
                ParallaxLayer().apply {
                    this.index = -1 // we will init when export the bitmap.
                    this.url = imgUri
                    this.power = power
                })
            diyWallpaper.layers = newLayers
        }
    }

    /**
     * Re-adding a known URI moves it to the end with the new power, so no second entry is made.
     * setValue is used here, so the call must come from the main thread.
     */
    fun addLayer(uri: Uri?, power: ParallaxPower) {
        val uriPath = uri?.toString() ?: return
        val newLayers = diyWallpaper.layers.toMutableList()
        newLayers.removeAll { it.url == uriPath }
        newLayers.add(
            ParallaxLayer().apply {
                this.index = -1 // we will init when export the bitmap.
                this.url = uriPath
                this.power = power
            })
        diyWallpaper.layers = newLayers
        _layersEmpty.value = false

        _hasAddLayer.value = hasAddLayer()
    }

    /**
     * postValue lets this run off the main thread, and observers get the new flags once the main
     * thread delivers them. A null URI returns before anything changes.
     */
    fun deleteLayer(uri: Uri?) {
        val oldList = diyWallpaper.layers
        val newLayers = oldList.toMutableList()
        val uriPath = uri?.toString() ?: return
        newLayers.removeAll { it.url == uriPath }
        diyWallpaper.layers = newLayers
        _layersEmpty.postValue(newLayers.isEmpty())
        _hasAddLayer.postValue(hasAddLayer())
    }

    /**
     * If decoding fails or a step throws, the result is null and the exception is reported rather
     * than rethrown.
     */
    suspend fun getDiyBackgroundResultBitmap(bgUri: Uri): Bitmap? {
        return withContext(Dispatchers.Default) {
            try {
                val bgBitmap = decodeBitmapForUri(bgUri) ?: return@withContext null

                val erase = ContextCompat.getColor(getApplication<Application>(), R.color.diy_make_view_bg_erase_color)
                createCenterBitmap2(DIY_LAYER_BITMAP_SIZE, bgBitmap, erase)
            } catch (ex: Exception) {
                reportRuntimeException(ex)
                return@withContext null
            }
        }
    }

    /**
     * The layers are numbered first, and the object returned is the one this view model holds.
     */
    fun getDiyParallaxWallpaper(): DiyParallaxWallpaper {
        teaseLayerList()
        return diyWallpaper
    }

    // null 为背景
    fun getLayerPower(activeLayer: MakeLayer?): ParallaxPower {
        // A null layer means position 0, and a BitmapLayer is matched by its URI string. Any other
        // type, a null URI or no match gives emptyParallaxPower().
        val url = if (activeLayer == null) diyWallpaper.layers.getOrNull(0)
        else if (activeLayer is BitmapLayer) {
            val uri = activeLayer.uri?.toString() ?: return emptyParallaxPower()
            diyWallpaper.layers.firstOrNull { it.url == uri }
        } else {
            return emptyParallaxPower()
        }
        return url?.power ?: emptyParallaxPower()
    }

    /**
     * The file for each layer is named by its position, so layer 2 gets prefix img_2. Only saved
     * layers are kept, in layerList order. If anything throws, the exception is reported and the
     * numbered wallpaper held here is returned instead of the clone.
     */
    suspend fun handleMakeLayerWallpaper(layerList: List<MakeLayer>): DiyParallaxWallpaper {
        return withContext(Dispatchers.Default) {
            var result = getDiyParallaxWallpaper()
            val newWallpaper = result.clone()
            try {
                val erase = ContextCompat.getColor(getApplication<Application>(), R.color.diy_make_view_bitmap_erase_color)
                val dirName = "img_"
                val nameList = ArrayList<String>(layerList.size)
                layerList.indices.forEach { index ->
                    val layer = layerList.getOrNull(index) ?: return@forEach
                    if (layer is BitmapLayer) {
                        val bitmap = layer.createBitmap(DIY_LAYER_BITMAP_SIZE, erase)
                        val file = DiyFileHelper.createDiyTempImageFile(dirName + index)
                        val success = saveBitmapToFile(bitmap, file, 90)
                        if (success) {
                            val uriPath = file.toUriPath()
                            // 已有 url，则替换
                            replaceLayerUri(newWallpaper, layer, uriPath)
                            nameList.add(uriPath)
                        }
                    }
                }
                // 按 layerList 给 newWallpaper 排序
                sortWallpaperForLayerList(newWallpaper, nameList)
                result = newWallpaper
            } catch (ex: Exception) {
                reportRuntimeException(ex)
            }
            return@withContext result
        }
    }

    /**
     * This is true while there are fewer than 8 entries, the background included: 7 allows one
     * more and 8 does not.
     */
    fun hasAddLayer(): Boolean {
        return diyWallpaper.layers.size < 8
    }

    /**
     * A null URI is stored as an empty string.
     */
    fun setBackgroundInfo(bgUri: Uri?) {
        diyWallpaper.bgColor = "#000000"
        diyWallpaper.imgUrl = bgUri?.toString() ?: ""
    }

    /**
     * The matched layer's power object is changed in place. A non-bitmap layer, a null URI or no
     * match changes nothing.
     */
    fun updateLayerForPowerX(activeLayer: MakeLayer?, powerX: Float) {
        val url = if (activeLayer == null) diyWallpaper.layers.getOrNull(0)
        else if (activeLayer is BitmapLayer) {
            val uri = activeLayer.uri?.toString() ?: return
            diyWallpaper.layers.firstOrNull { it.url == uri }
        } else {
            return
        }
        url?.power?.powerX = powerX
    }

    /**
     * The lookup is the same as in updateLayerForPowerX, applied to powerY.
     */
    fun updateLayerForPowerY(activeLayer: MakeLayer?, powerY: Float) {
        val url = if (activeLayer == null) diyWallpaper.layers.getOrNull(0)
        else if (activeLayer is BitmapLayer) {
            val uri = activeLayer.uri?.toString() ?: return
            diyWallpaper.layers.firstOrNull { it.url == uri }
        } else {
            return
        }
        url?.power?.powerY = powerY
    }
}
