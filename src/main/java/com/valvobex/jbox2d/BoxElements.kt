package com.valvobex.jbox2d

import androidx.annotation.Keep

/**
 * One gravity scene: a background (colour and image) and the elements that fall over it.
 * Stored as Gson JSON by the gravity settings, so the field names are part of the stored format.
 * [bgUrl] and each element url may be an http(s) URL, a `file:` URI or a local path.
 */
@Keep
data class BoxElements(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>,
)
