/*
 * Allocates the engine wrapper through sun.misc.Unsafe, which runs no constructor, and stores it
 * in the engine's mIWallpaperEngine field. That field is then no longer null, while every field of
 * the wrapper keeps its zero or null default.
 */
package com.valvobex.wallpaper.run

import android.service.wallpaper.WallpaperService

import org.robolectric.util.ReflectionHelpers

/**
 * Gives a wallpaper engine the host-side state that isPreview() reads, as Android's wallpaper host
 * does when it attaches a live (not a preview) engine.
 */
fun attachAsLive(engine: WallpaperService.Engine) {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null)
    val wrapperClass = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
    val wrapper = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, wrapperClass)
    ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper)
}
