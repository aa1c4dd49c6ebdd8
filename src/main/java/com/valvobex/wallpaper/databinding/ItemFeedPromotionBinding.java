/*
 * Wraps the feed promotion item layout, whose root is itself a HorizontalRecyclerView. inflate
 * builds the view and bind casts it, exposing it both as the root and as recyclerList.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.HorizontalRecyclerView;
import com.valvobex.wallpaper.R;

public final class ItemFeedPromotionBinding implements ViewBinding {

    @NonNull
    private final HorizontalRecyclerView rootView;

    @NonNull
    public final HorizontalRecyclerView recyclerList;

    private ItemFeedPromotionBinding(@NonNull HorizontalRecyclerView rootView,
            @NonNull HorizontalRecyclerView recyclerList) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public HorizontalRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false returns the recycler view itself for bind; with
     * attachToParent true a null parent makes addView throw.
     */
    @NonNull
    public static ItemFeedPromotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feed_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedPromotionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        HorizontalRecyclerView recyclerList = (HorizontalRecyclerView) rootView;

        // Both arguments refer to the same view, so getRoot and recyclerList are one object.
        return new ItemFeedPromotionBinding((HorizontalRecyclerView) rootView, recyclerList);
    }
}
