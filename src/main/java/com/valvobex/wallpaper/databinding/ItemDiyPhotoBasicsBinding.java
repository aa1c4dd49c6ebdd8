/*
 * Wraps the photo-basics item layout, which consists of one AppCompatTextView serving as the root.
 * inflate creates the view and bind casts it; there are no children to look up.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ItemDiyPhotoBasicsBinding implements ViewBinding {

    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tvPhotoBasics;

    private ItemDiyPhotoBasicsBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvPhotoBasics) {
        this.rootView = rootView;
        this.tvPhotoBasics = tvPhotoBasics;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyPhotoBasicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * bind is handed the inflated view itself, since inflation never attaches it; attaching
     * happens by addView and needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ItemDiyPhotoBasicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_diy_photo_basics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyPhotoBasicsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is some other view type.
        AppCompatTextView tvPhotoBasics = (AppCompatTextView) rootView;

        // Passing the same view twice makes getRoot and tvPhotoBasics return one object.
        return new ItemDiyPhotoBasicsBinding(tvPhotoBasics, tvPhotoBasics);
    }
}
