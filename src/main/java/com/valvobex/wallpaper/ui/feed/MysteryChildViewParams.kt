/*
 * Holds the pixel text sizes and padding rects for the big and small title and verify-button
 * variants.
 */
package com.valvobex.wallpaper.ui.feed

import android.graphics.Rect

data class MysteryChildViewParams(
    val mysteryTitleBigVHSize: Float,
    val mysteryTitleSmallVHSize: Float,
    val mysteryVerifyBigVHSize: Float,
    val mysteryVerifySmallVHSize: Float,
    val verifyBigPaddingRect: Rect,
    val verifySmallPaddingRect: Rect
)
