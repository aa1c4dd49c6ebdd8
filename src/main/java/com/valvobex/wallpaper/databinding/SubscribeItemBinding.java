/*
 * Wraps the subscribe_item layout, whose root is itself the only bound view: a TextView returned
 * both by getRoot and as titleTV. inflate builds the layout and passes its root to bind, which
 * checks for null and casts instead of searching by id.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class SubscribeItemBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView titleTV;

    private SubscribeItemBinding(@NonNull TextView rootView, @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as true requires a non-null parent; bind always receives the
        // inflated TextView.
        View root = inflater.inflate(R.layout.subscribe_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeItemBinding bind(@NonNull View rootView) {
        // The null check is explicit because no findViewById call runs that would fail first. A
        // root that is not a TextView fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView titleTV = (TextView) rootView;

        return new SubscribeItemBinding((TextView) rootView, titleTV);
    }
}
