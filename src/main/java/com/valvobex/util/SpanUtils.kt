/*
 * Makes a text with one tappable link word that opens a URL through Context.open.
 */
package com.valvobex.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

/**
 * [source] with the first [keyword] in it drawn in [color], underlined and opening [url] when
 * tapped (the TextView needs a LinkMovementMethod). Without the keyword the text stays plain.
 */
fun buildHighlightContent(source: String, keyword: String, @ColorInt color: Int, url: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder(source)
    // An empty keyword would match at 0 and give a zero-length span, so it counts as not found.
    val start = if (keyword.isEmpty()) -1 else source.indexOf(keyword)
    if (start >= 0) {
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.open(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }
        // Exclusive on both ends, so text inserted later at either edge stays outside the link.
        builder.setSpan(span, start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
