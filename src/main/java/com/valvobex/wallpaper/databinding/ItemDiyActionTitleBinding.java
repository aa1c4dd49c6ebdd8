/*
 * Wraps the DIY action title layout, whose root is itself a single AppCompatTextView. inflate
 * builds it and bind casts the root, so no child lookup is involved.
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

public final class ItemDiyActionTitleBinding implements ViewBinding {

    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tvDiyTitle;

    private ItemDiyActionTitleBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvDiyTitle) {
        this.rootView = rootView;
        this.tvDiyTitle = tvDiyTitle;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyActionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout parameters only; when attachToParent is true it must be
     * non-null because addView is called on it.
     */
    @NonNull
    public static ItemDiyActionTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_diy_action_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyActionTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AppCompatTextView fails this cast with ClassCastException.
        AppCompatTextView tvDiyTitle = (AppCompatTextView) rootView;

        // The same text view fills both constructor arguments, so getRoot and tvDiyTitle return
        // one object.
        return new ItemDiyActionTitleBinding(tvDiyTitle, tvDiyTitle);
    }
}
