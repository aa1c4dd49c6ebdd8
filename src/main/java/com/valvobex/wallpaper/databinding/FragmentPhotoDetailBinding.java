/*
 * Wraps the photo detail layout so callers reach its image view and mystery view through typed
 * fields instead of repeated lookups. A caller either calls inflate, which hands the new root to
 * bind, or passes an already inflated root straight to bind. bind looks up each required child in
 * a fixed order. It builds the holder only when every child is found, and otherwise throws naming
 * the first absent ID. The root doubles as contentGroup, so both fields refer to one
 * ConstraintLayout.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.applovin.mediation.adapters.google.R;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class FragmentPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts the root itself rather than searching for a child, so
   * changes made through this field act on the whole layout.
   */
  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  private FragmentPhotoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentGroup, @NonNull ImageView imageView,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.imageView = imageView;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. When attachToParent
    // is true the root is added afterwards, so parent must then be non-null or addView fails with
    // a NullPointerException.
    View root = inflater.inflate(
        com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R.layout.fragment_photo_detail,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      ConstraintLayout contentGroup = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R.id.mysteryView;
      MysteryWallpaperView mysteryView = (MysteryWallpaperView) rootView.findViewById(id);
      if (mysteryView == null) {
        break missingId;
      }

      return new FragmentPhotoDetailBinding((ConstraintLayout) rootView, contentGroup, imageView,
          mysteryView);
    }
    // getResourceName gives the package:type/name form, so a missing mysteryView yields a message
    // ending in that view's entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
