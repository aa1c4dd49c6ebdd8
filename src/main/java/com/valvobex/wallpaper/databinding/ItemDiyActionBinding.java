/*
 * Holds the views of a DIY action item: a CardView root with two image views and one text view.
 * bind looks the three children up by id in a fixed order and returns a binding only when all are
 * found; otherwise it throws naming the first id that failed. The inflate overloads feed bind the
 * freshly inflated root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ItemDiyActionBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView ivAction;

    @NonNull
    public final AppCompatImageView ivActionState;

    @NonNull
    public final AppCompatTextView tvAction;

    private ItemDiyActionBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAction,
            @NonNull AppCompatImageView ivActionState, @NonNull AppCompatTextView tvAction) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.ivActionState = ivActionState;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is done with attachToParent false so the returned view is the item root; the
     * manual addView then requires a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static ItemDiyActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_diy_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyActionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on a break it holds the last id tried: if
        // iv_action and iv_action_state are found but tv_action is not, the message names
        // tv_action.
        int id;
        missingId: {
            id = R.id.iv_action;
            AppCompatImageView ivAction = rootView.findViewById(id);
            if (ivAction == null) {
                break missingId;
            }
            id = R.id.iv_action_state;
            AppCompatImageView ivActionState = rootView.findViewById(id);
            if (ivActionState == null) {
                break missingId;
            }
            id = R.id.tv_action;
            AppCompatTextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; the root must be a CardView or the
            // cast throws.
            return new ItemDiyActionBinding((CardView) rootView, ivAction, ivActionState, tvAction);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
