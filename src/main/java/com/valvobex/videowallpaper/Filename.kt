package com.valvobex.videowallpaper

/**
 * Plain-call form of [String.filename]: last path segment of [path], or [default].
 */
fun filename(path: String?, default: String = ""): String = path.filename(default)
