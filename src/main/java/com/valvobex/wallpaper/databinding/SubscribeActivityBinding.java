/*
 * Holds typed references to the views of the subscribe_activity layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and creates the instance only when all twenty-two are
 * found. At the first absent id the lookup stops and a NullPointerException naming that id's
 * resource name is thrown. Every field is final and set once through the private constructor, so
 * an instance never changes after bind returns.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class SubscribeActivityBinding implements ViewBinding {

    /**
     * The root is private and exposed through getRoot. bind casts the passed view to
     * ConstraintLayout only after all lookups succeed, so a root of another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIV;

    @NonNull
    public final FrameLayout continueLayout;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references;
     * resultGroup works the same way.
     */
    @NonNull
    public final Group ctaGroup;

    /**
     * Typed only as View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View ctaLayout;

    @NonNull
    public final Space ctaSpace;

    @NonNull
    public final TextView descTV;

    @NonNull
    public final TextView hint1TV;

    @NonNull
    public final TextView hint2TV;

    @NonNull
    public final ImageView logoIV;

    @NonNull
    public final TextView resultBodyTV;

    @NonNull
    public final Group resultGroup;

    @NonNull
    public final TextView resultTitleTV;

    @NonNull
    public final ImageView rightsIV1;

    @NonNull
    public final ImageView rightsIV2;

    @NonNull
    public final ImageView rightsIV3;

    @NonNull
    public final ImageView rightsIV4;

    @NonNull
    public final ImageView rightsIV5;

    @NonNull
    public final ImageView rightsIV6;

    @NonNull
    public final ImageView rightsIV7;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View shadowView;

    @NonNull
    public final RecyclerView subsRV;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private SubscribeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
            @NonNull FrameLayout continueLayout, @NonNull Group ctaGroup,
            @NonNull View ctaLayout, @NonNull Space ctaSpace, @NonNull TextView descTV,
            @NonNull TextView hint1TV, @NonNull TextView hint2TV, @NonNull ImageView logoIV,
            @NonNull TextView resultBodyTV, @NonNull Group resultGroup,
            @NonNull TextView resultTitleTV, @NonNull ImageView rightsIV1,
            @NonNull ImageView rightsIV2, @NonNull ImageView rightsIV3, @NonNull ImageView rightsIV4,
            @NonNull ImageView rightsIV5, @NonNull ImageView rightsIV6, @NonNull ImageView rightsIV7,
            @NonNull NestedScrollView scrollView, @NonNull View shadowView,
            @NonNull RecyclerView subsRV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.continueLayout = continueLayout;
        this.ctaGroup = ctaGroup;
        this.ctaLayout = ctaLayout;
        this.ctaSpace = ctaSpace;
        this.descTV = descTV;
        this.hint1TV = hint1TV;
        this.hint2TV = hint2TV;
        this.logoIV = logoIV;
        this.resultBodyTV = resultBodyTV;
        this.resultGroup = resultGroup;
        this.resultTitleTV = resultTitleTV;
        this.rightsIV1 = rightsIV1;
        this.rightsIV2 = rightsIV2;
        this.rightsIV3 = rightsIV3;
        this.rightsIV4 = rightsIV4;
        this.rightsIV5 = rightsIV5;
        this.rightsIV6 = rightsIV6;
        this.rightsIV7 = rightsIV7;
        this.scrollView = scrollView;
        this.shadowView = shadowView;
        this.subsRV = subsRV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards, so bind always receives
        // the layout root rather than the parent. Passing attachToParent as true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.subscribe_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeActivityBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id and report it below.
        int id;
        // Lookups run in the order listed and each records its id before searching. If both
        // closeIV and subsRV are absent, only closeIV is reported, and the constructor below is
        // skipped.
        missingId: {
            id = R.id.closeIV;
            // findViewById searches the whole subtree under rootView, so views nested inside other
            // containers are found as well.
            ImageView closeIV = rootView.findViewById(R.id.closeIV);
            if (closeIV == null) {
                break missingId;
            }

            id = R.id.continueLayout;
            FrameLayout continueLayout = rootView.findViewById(R.id.continueLayout);
            if (continueLayout == null) {
                break missingId;
            }

            id = R.id.ctaGroup;
            Group ctaGroup = rootView.findViewById(R.id.ctaGroup);
            if (ctaGroup == null) {
                break missingId;
            }

            id = R.id.ctaLayout;
            View ctaLayout = rootView.findViewById(R.id.ctaLayout);
            if (ctaLayout == null) {
                break missingId;
            }

            id = R.id.ctaSpace;
            Space ctaSpace = rootView.findViewById(R.id.ctaSpace);
            if (ctaSpace == null) {
                break missingId;
            }

            id = R.id.descTV;
            TextView descTV = rootView.findViewById(R.id.descTV);
            if (descTV == null) {
                break missingId;
            }

            id = R.id.hint1TV;
            TextView hint1TV = rootView.findViewById(R.id.hint1TV);
            if (hint1TV == null) {
                break missingId;
            }

            id = R.id.hint2TV;
            TextView hint2TV = rootView.findViewById(R.id.hint2TV);
            if (hint2TV == null) {
                break missingId;
            }

            id = R.id.logoIV;
            ImageView logoIV = rootView.findViewById(R.id.logoIV);
            if (logoIV == null) {
                break missingId;
            }

            id = R.id.resultBodyTV;
            TextView resultBodyTV = rootView.findViewById(R.id.resultBodyTV);
            if (resultBodyTV == null) {
                break missingId;
            }

            id = R.id.resultGroup;
            Group resultGroup = rootView.findViewById(R.id.resultGroup);
            if (resultGroup == null) {
                break missingId;
            }

            id = R.id.resultTitleTV;
            TextView resultTitleTV = rootView.findViewById(R.id.resultTitleTV);
            if (resultTitleTV == null) {
                break missingId;
            }

            id = R.id.rightsIV1;
            ImageView rightsIV1 = rootView.findViewById(R.id.rightsIV1);
            if (rightsIV1 == null) {
                break missingId;
            }

            id = R.id.rightsIV2;
            ImageView rightsIV2 = rootView.findViewById(R.id.rightsIV2);
            if (rightsIV2 == null) {
                break missingId;
            }

            id = R.id.rightsIV3;
            ImageView rightsIV3 = rootView.findViewById(R.id.rightsIV3);
            if (rightsIV3 == null) {
                break missingId;
            }

            id = R.id.rightsIV4;
            ImageView rightsIV4 = rootView.findViewById(R.id.rightsIV4);
            if (rightsIV4 == null) {
                break missingId;
            }

            id = R.id.rightsIV5;
            ImageView rightsIV5 = rootView.findViewById(R.id.rightsIV5);
            if (rightsIV5 == null) {
                break missingId;
            }

            id = R.id.rightsIV6;
            ImageView rightsIV6 = rootView.findViewById(R.id.rightsIV6);
            if (rightsIV6 == null) {
                break missingId;
            }

            id = R.id.rightsIV7;
            ImageView rightsIV7 = rootView.findViewById(R.id.rightsIV7);
            if (rightsIV7 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shadowView;
            View shadowView = rootView.findViewById(R.id.shadowView);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.subsRV;
            RecyclerView subsRV = rootView.findViewById(R.id.subsRV);
            if (subsRV == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned a view.
            return new SubscribeActivityBinding((ConstraintLayout) rootView, closeIV, continueLayout,
                    ctaGroup, ctaLayout, ctaSpace, descTV, hint1TV, hint2TV, logoIV, resultBodyTV,
                    resultGroup, resultTitleTV, rightsIV1, rightsIV2, rightsIV3, rightsIV4,
                    rightsIV5, rightsIV6, rightsIV7, scrollView, shadowView, subsRV);
        }
        // getResourceName returns the full package:type/entry name of the id recorded before the
        // break, which makes the message name the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
