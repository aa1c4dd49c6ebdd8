/*
 * Writes a DiyWallpaper to JSON as the subtype its type field names, so subclass fields are kept
 * even when the declared type is the base class. The deserializer maps the same type numbers back.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import java.lang.reflect.Type

class DiyWallpaperJsonSerializer : JsonSerializer<DiyWallpaper> {
    override fun serialize(
        src: DiyWallpaper?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null src has a null type and so takes the base-class branch.
        val json = when (src?.type) {
            1 -> gson.toJson(src, DiyVideoWallpaper::class.java)
            2 -> gson.toJson(src, DiyParallaxWallpaper::class.java)
            3 -> gson.toJson(src, DiyGravityWallpaper::class.java)
            else -> gson.toJson(src, DiyWallpaper::class.java)
        }
        // gson.toJson gives a string, so it is parsed back into a tree, because this method must
        // return a JsonElement.
        return gson.fromJson(json, JsonElement::class.java).asJsonObject
    }
}
