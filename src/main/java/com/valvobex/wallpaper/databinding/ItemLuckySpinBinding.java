/*
 * Holds the views of the lucky spin item: a ConstraintLayout root with an action image and a logo
 * image. bind looks both up by id in order, building the binding only when both are present and
 * otherwise throwing with the name of the id that failed. The inflate overloads supply bind with
 * the inflated root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ItemLuckySpinBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivLuckyAction;

    @NonNull
    public final AppCompatImageView ivLuckyLogo;

    private ItemLuckySpinBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivLuckyAction, @NonNull AppCompatImageView ivLuckyLogo) {
        this.rootView = rootView;
        this.ivLuckyAction = ivLuckyAction;
        this.ivLuckyLogo = ivLuckyLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLuckySpinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is done without attaching so bind receives the item root; with attachToParent true
     * the parent must be non-null because addView is then called on it.
     */
    @NonNull
    public static ItemLuckySpinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lucky_spin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLuckySpinBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a break reports that view: if iv_lucky_action is
        // found but iv_lucky_logo is not, the message names iv_lucky_logo.
        int id;
        missingId: {
            id = R.id.iv_lucky_action;
            AppCompatImageView ivLuckyAction = rootView.findViewById(id);
            if (ivLuckyAction == null) {
                break missingId;
            }
            id = R.id.iv_lucky_logo;
            AppCompatImageView ivLuckyLogo = rootView.findViewById(id);
            if (ivLuckyLogo == null) {
                break missingId;
            }
            // Both images were found by now; the root must be a ConstraintLayout or the cast
            // throws.
            return new ItemLuckySpinBinding((ConstraintLayout) rootView, ivLuckyAction, ivLuckyLogo);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
