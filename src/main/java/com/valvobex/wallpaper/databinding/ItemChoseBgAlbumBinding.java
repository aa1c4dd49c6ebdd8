/*
 * Holds the views of the album-choice item layout, whose root is a RatioLinearLayout containing
 * one image view. The inflate overloads build the view tree and hand it to bind, which looks up
 * the child by id and fails loudly if it is absent.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioLinearLayout;
import com.valvobex.wallpaper.R;

public final class ItemChoseBgAlbumBinding implements ViewBinding {

    @NonNull
    private final RatioLinearLayout rootView;

    @NonNull
    public final RatioLinearLayout rlChoseAlbum;

    @NonNull
    public final AppCompatImageView tvChoseAlbum;

    private ItemChoseBgAlbumBinding(@NonNull RatioLinearLayout rootView,
            @NonNull RatioLinearLayout rlChoseAlbum, @NonNull AppCompatImageView tvChoseAlbum) {
        this.rootView = rootView;
        this.rlChoseAlbum = rlChoseAlbum;
        this.tvChoseAlbum = tvChoseAlbum;
    }

    @Override
    @NonNull
    public RatioLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoseBgAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false so the inflated root, not the
     * parent, comes back for bind; when attachToParent is true the parent must be non-null or
     * addView throws.
     */
    @NonNull
    public static ItemChoseBgAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chose_bg_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoseBgAlbumBinding bind(@NonNull View rootView) {
        // The root itself is the rlChoseAlbum view, so getRoot and rlChoseAlbum return the same
        // object.
        RatioLinearLayout rlChoseAlbum = (RatioLinearLayout) rootView;

        int id;
        // A failed lookup breaks out of this block with id still holding the id that failed, so
        // the exception below names the missing view.
        missingId: {
            id = R.id.tv_chose_album;
            AppCompatImageView tvChoseAlbum = rootView.findViewById(id);
            if (tvChoseAlbum == null) {
                break missingId;
            }
            return new ItemChoseBgAlbumBinding((RatioLinearLayout) rootView, rlChoseAlbum,
                    tvChoseAlbum);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
