/*
 * Maps gravity image data onto jbox2d BoxElements, copying the background fields and converting
 * each Element from its url, density and shape.
 */
package com.valvobex.wallpaper.data.model

import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.Element as BoxElement

fun Element.toBoxElement(): BoxElement {
    return BoxElement(url, density, shape)
}

fun List<Element>.toBoxElements(): List<BoxElement> {
    return map { element -> element.toBoxElement() }
}

fun GravityImage.toBoxElements(): BoxElements {
    return BoxElements(bgColor, bgUrl, elements.toBoxElements())
}
