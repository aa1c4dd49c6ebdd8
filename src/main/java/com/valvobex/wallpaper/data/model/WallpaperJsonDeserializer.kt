/*
 * Gson picks the concrete Wallpaper class from the numeric "type" field combined with the key that
 * type needs, and falls back to the base class otherwise.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class WallpaperJsonDeserializer : JsonDeserializer<Wallpaper> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Wallpaper {
        val jsonObject = json.asJsonObject
        val type = jsonObject.get("type").asInt
        return when {
            // The key check matters: a type-1 object without videoUrl is built as a plain
            // Wallpaper.
            type == WallpaperType.VIDEO_WALLPAPER && jsonObject.has("videoUrl") -> {
                gson.fromJson(json, VideoWallpaper::class.java)
            }
            type == WallpaperType.PARALLAX_WALLPAPER && jsonObject.has("parallaxImage") -> {
                gson.fromJson(json, ParallaxWallpaper::class.java)
            }
            type == WallpaperType.GRAVITY_WALLPAPER && jsonObject.has("gravityImage") -> {
                gson.fromJson(json, GravityWallpaper::class.java)
            }
            else -> {
                gson.fromJson(json, Wallpaper::class.java)
            }
        }
    }

}
