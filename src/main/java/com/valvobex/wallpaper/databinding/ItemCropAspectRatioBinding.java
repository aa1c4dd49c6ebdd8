/*
 * Wraps the aspect-ratio item layout, whose FrameLayout root is the only view it keeps. inflate
 * builds the tree and passes it to bind, which checks for null and casts.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ItemCropAspectRatioBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private ItemCropAspectRatioBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCropAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; adding to it happens
     * separately, so a null parent with attachToParent true throws.
     */
    @NonNull
    public static ItemCropAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_crop_aspect_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCropAspectRatioBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than FrameLayout fails this cast with ClassCastException.
        return new ItemCropAspectRatioBinding((FrameLayout) rootView);
    }
}
