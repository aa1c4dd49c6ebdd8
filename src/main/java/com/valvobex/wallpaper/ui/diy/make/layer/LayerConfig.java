/*
 * Gives every layer of a make canvas one shared source for its drawing settings and its delete
 * callback.
 */
package com.valvobex.wallpaper.ui.diy.make.layer;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.ui.diy.make.OnMakeDeleteClickListener;

/**
 * Read-only style and boundary shared by the layers of one make canvas: the DIY type, the canvas
 * area, the handle bitmaps, the frame colour and width and the delete handle's listener.
 */
public interface LayerConfig {
    int getDiyType();

    RectF getBoundaryRectF();

    /**
     * Each handle bitmap and the delete listener may be null, so callers have to check before use.
     */
    @Nullable
    Bitmap getHandleBitmap();

    @Nullable
    Bitmap getRotateBitmap();

    @Nullable
    Bitmap getDeleteBitmap();

    @ColorInt
    int getActiveColor();

    float getActiveWidth();

    @Nullable
    OnMakeDeleteClickListener getDeleteClickListener();
}
