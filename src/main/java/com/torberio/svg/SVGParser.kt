/*
 * The XML is read with the platform pull parser, and every d attribute of a path element is handed
 * to PathParser together with the shared Path. Paths therefore add up in document order, and a
 * path without d is skipped.
 */
package com.torberio.svg

import android.graphics.Path
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Turns the `<path d="…">` elements of an SVG document into one android Path.
 */
object SVGParser {
    /**
     * Reads the SVG XML from `inputStream` (and closes it) and appends every path element's data
     * to one Path, in document order. Other elements are ignored; malformed XML throws.
     */
    @JvmStatic
    fun getPathFromInputStream(inputStream: InputStream): Path {
        val path = Path()
        // use closes the stream even when parsing throws.
        inputStream.use {
            val parser = Xml.newPullParser()
            // With namespaces off, a prefixed tag such as svg:path keeps its prefix in name and
            // does not match.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding lets the parser detect it from the document.
            parser.setInput(it, null)
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.name == "path") {
                    parser.getAttributeValue(null, "d")?.let { d -> PathParser.parse(d, path) }
                }
                event = parser.next()
            }
        }
        return path
    }
}
