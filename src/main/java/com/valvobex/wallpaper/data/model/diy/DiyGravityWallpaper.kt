/*
 * Describes a gravity DIY wallpaper: a background image (imgUrl from the base class), a colour, a
 * thumbnail, a folder and GravityElement items. clone makes a deep copy of the elements, and
 * equals and hashCode combine the base result with the fields declared here. The data leaves
 * either as BoxElements or as a JSON string that stores file names instead of full URLs.
 */
package com.valvobex.wallpaper.data.model.diy

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvobex.jbox2d.BoxElements
import com.valvobex.util.getUriPath
import com.valvobex.videowallpaper.filename

class DiyGravityWallpaper(type: Int = 3) : DiyWallpaper(type) {
    
    var thumbUrl: String = ""

    var bgColor: String = ""

    var folderPath: String = ""

    var elements: List<GravityElement> = emptyList()
    
    /**
     * Stamps each new instance with its creation time; clone overwrites this afterwards.
     */
    init {
        diyTime = System.currentTimeMillis()
    }

    /**
     * Empty if either the background image or the element list is missing.
     */
    override fun isEmpty(): Boolean {
        return imgUrl.isNullOrEmpty() || elements.isEmpty()
    }

    /**
     * Resets the base state, then the three strings declared here; elements keeps its current
     * list.
     */
    override fun clear() {
        super.clear()
        this.thumbUrl = ""
        this.bgColor = ""
        this.folderPath = ""
    }

    /**
     * Copies every field and clones each element, so editing the copy's elements leaves the
     * original untouched.
     */
    override fun clone(): DiyGravityWallpaper {
        val item = DiyGravityWallpaper(type)
        item.diyTime = diyTime
        item.bgColor = bgColor
        item.imgUrl = imgUrl
        item.thumbUrl = thumbUrl
        item.folderPath = folderPath
        item.elements = elements.map { element -> element.clone() }
        return item
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyGravityWallpaper) return false
        if (!super.equals(other)) return false
        if (thumbUrl != other.thumbUrl) return false
        if (bgColor != other.bgColor) return false
        if (folderPath != other.folderPath) return false
        if (elements != other.elements) return false
        return true
    }

    /**
     * Hashes the fields in the same order equals checks them, so equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + folderPath.hashCode()
        result = 31 * result + elements.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "DiyGravityWallpaper(thumbUrl=$thumbUrl, bgColor='$bgColor', folderPath=$folderPath, elements=$elements)"
    }

    fun toBoxElements(): BoxElements {
        return BoxElements(
            bgColor,
            imgUrl.getUriPath(),
            elements.map { it.toElement() }
        )
    }

    /**
     * Builds {"gravityImage":{"bgColor","bgUrl","elements":[{"url","density","shape"}]}}. Each URL
     * is reduced with filename, and "background.jpg" is passed as the argument for the background.
     */
    fun toGravityJsonString(): String {
        val gravity = JsonObject()
        gravity.addProperty("bgColor", bgColor)
        gravity.addProperty("bgUrl", imgUrl.filename("background.jpg"))
        val elementsArray = JsonArray()
        elements.forEach { element ->
            val ele = JsonObject()
            ele.addProperty("url", element.url.filename())
            ele.addProperty("density", element.density)
            ele.addProperty("shape", element.shape)
            elementsArray.add(ele)
        }

        gravity.add("elements", elementsArray)
        
        val json = JsonObject()
        json.add("gravityImage", gravity)

        return json.toString()
    }
}
