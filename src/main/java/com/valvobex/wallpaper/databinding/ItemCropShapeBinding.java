/*
 * Holds the views of the crop-shape item layout: a FrameLayout root and one PathView child found
 * by id. inflate creates the tree and passes it to bind, which is also the entry point for a view
 * inflated elsewhere.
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
import com.valvobex.wallpaper.ui.diy.crop.widget.PathView;

public final class ItemCropShapeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PathView pvCropShape;

    private ItemCropShapeBinding(@NonNull FrameLayout rootView, @NonNull PathView pvCropShape) {
        this.rootView = rootView;
        this.pvCropShape = pvCropShape;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCropShapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * bind always receives the inflated root rather than the parent, because inflation is done
     * with attachToParent false and the view is added afterwards; attachToParent true needs a
     * non-null parent.
     */
    @NonNull
    public static ItemCropShapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_crop_shape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCropShapeBinding bind(@NonNull View rootView) {
        int id;
        // If the PathView is not under the root, control leaves this block and the exception
        // reports the resource name of pv_crop_shape.
        missingId: {
            id = R.id.pv_crop_shape;
            PathView pvCropShape = rootView.findViewById(id);
            if (pvCropShape == null) {
                break missingId;
            }
            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ItemCropShapeBinding((FrameLayout) rootView, pvCropShape);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
