/*
 * Describes a parallax DIY wallpaper: a background image (imgUrl from the base class), a colour, a
 * folder and ordered ParallaxLayer items. clone deep-copies the layers, and equals and hashCode
 * extend the base class with the fields declared here. The data is exported either as a
 * ParallaxImage or as JSON keyed by layer file names.
 */
package com.valvobex.wallpaper.data.model.diy

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.videowallpaper.filename

class DiyParallaxWallpaper(type: Int = 2) : DiyWallpaper(type) {

    var folderPath: String = ""

    var bgColor: String = ""

    var layers: List<ParallaxLayer> = emptyList()

    /**
     * Stamps the creation time; clone replaces it with the source's value.
     */
    init {
        diyTime = System.currentTimeMillis()
    }

    /**
     * Empty if the background image is missing or there are no layers.
     */
    override fun isEmpty(): Boolean {
        return imgUrl.isNullOrEmpty() || layers.isEmpty()
    }

    /**
     * Resets the base state and the two strings; layers is left unchanged.
     */
    override fun clear() {
        super.clear()
        this.bgColor = ""
        this.folderPath = ""
    }

    /**
     * Each layer is cloned, so the copy and the original share no layer objects.
     */
    override fun clone(): DiyParallaxWallpaper {
        val item = DiyParallaxWallpaper(type)
        item.diyTime = diyTime
        item.imgUrl = imgUrl
        item.bgColor = bgColor
        item.folderPath = folderPath
        item.layers = layers.map { it.clone() }
        return item
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyParallaxWallpaper) return false
        if (!super.equals(other)) return false
        if (folderPath != other.folderPath) return false
        if (bgColor != other.bgColor) return false
        if (layers != other.layers) return false
        return true
    }

    /**
     * Uses the same field order as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + folderPath.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + layers.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiyParallaxWallpaper(folderPath='$folderPath', bgColor='$bgColor', layers=$layers)"
    }

    /**
     * Only bgColor and the converted layers go in; imgUrl and folderPath are not passed.
     */
    fun toParallaxImage(): ParallaxImage {
        return ParallaxImage(
            bgColor,
            layers.map { it.toLayer() }
        )
    }

    /**
     * Builds {"parallaxImage":{"backgroundColor","layers":[{"url","index","power":{"x","y"}}]}},
     * with each layer URL reduced to its file name.
     */
    fun toParallaxJsonString(): String {
        val parallax = JsonObject()
        parallax.addProperty("backgroundColor", bgColor)
        val array = JsonArray()
        layers.forEach { layer ->
            val lay = JsonObject()
            lay.addProperty("url", layer.url.filename())
            lay.addProperty("index", layer.index)
            val pow = JsonObject()
            pow.addProperty("x", layer.power.powerX)
            pow.addProperty("y", layer.power.powerY)
            lay.add("power", pow)

            array.add(lay)
        }

        parallax.add("layers", array)

        val json = JsonObject()
        json.add("parallaxImage", parallax)

        return json.toString()
    }
}
