/*
 * Holds a recorded Android Picture together with the RectF bounds given at construction, and hands
 * out the picture either directly or wrapped in a new PictureDrawable on each call.
 */
package com.torberio.svg;

import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

public class SVG {

    public Picture picture;
    public RectF bounds;

    public SVG(Picture pic, RectF bounds) {
        this.picture = pic;
        this.bounds = bounds;
    }

    public PictureDrawable createPictureDrawable() {
        return new PictureDrawable(picture);
    }

    public RectF getLimits() {
        return null;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Picture getPicture() {
        return picture;
    }

}
