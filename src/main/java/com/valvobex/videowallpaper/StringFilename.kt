package com.valvobex.videowallpaper

/**
 * Last path segment of a URL, URI or path, without query or fragment; [default] when there is
 * none.
 */
fun String?.filename(default: String = ""): String =
    this?.substringBefore('?')?.substringBefore('#')?.trimEnd('/')?.substringAfterLast('/')
        ?.takeIf { it.isNotEmpty() } ?: default
