/*
 * Rebuilds a DiyWallpaper from JSON as the concrete subtype named by its integer type field, so a
 * base-typed value comes back with its subclass fields. It reads the same type numbers that
 * DiyWallpaperJsonSerializer chooses by.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import java.lang.reflect.Type

class DiyWallpaperJsonDeserializer : JsonDeserializer<DiyWallpaper> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DiyWallpaper {
        // A missing type field throws here. For example, type 2 yields DiyParallaxWallpaper, and
        // any number outside 1..3 falls back to the base class. Decoding goes through gson, not
        // the given context.
        return when (json.asJsonObject["type"].asInt) {
            1 -> gson.fromJson(json, DiyVideoWallpaper::class.java)
            2 -> gson.fromJson(json, DiyParallaxWallpaper::class.java)
            3 -> gson.fromJson(json, DiyGravityWallpaper::class.java)
            else -> gson.fromJson(json, DiyWallpaper::class.java)
        }
    }
}
