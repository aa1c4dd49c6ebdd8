/*
 * Holds the views of the general ratio-view item: a CardView root containing a RatioImageView and
 * a tag ImageView. bind finds both children by id in order and builds the binding only if both
 * exist; otherwise it throws naming the failed id. The inflate overloads hand bind the freshly
 * inflated root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;

public final class ItemGeneralRatioviewBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final RatioImageView imageView;

    @NonNull
    public final ImageView tagIV;

    private ItemGeneralRatioviewBinding(@NonNull CardView rootView,
            @NonNull RatioImageView imageView, @NonNull ImageView tagIV) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tagIV = tagIV;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGeneralRatioviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflated root is returned for bind because attachToParent false is always passed to the
     * inflater; a true flag requires a non-null parent for addView.
     */
    @NonNull
    public static ItemGeneralRatioviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_general_ratioview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGeneralRatioviewBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it on the view that failed: if imageView
        // exists but tagIV does not, the message names tagIV.
        int id;
        missingId: {
            id = R.id.imageView;
            RatioImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.tagIV;
            ImageView tagIV = rootView.findViewById(id);
            if (tagIV == null) {
                break missingId;
            }
            // Both children were found by now; the root must be a CardView or the cast throws.
            return new ItemGeneralRatioviewBinding((CardView) rootView, imageView, tagIV);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
