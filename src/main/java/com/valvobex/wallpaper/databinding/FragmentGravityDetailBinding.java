/*
 * Binds the fragment_gravity_detail layout: a BoxRendererView, an ImageView, a ProgressBar and a
 * MysteryWallpaperView, with the root ConstraintLayout also exposed as contentGroup. bind runs the
 * lookups in order and builds the object only when all four succeed; inflate just inflates the
 * layout and delegates to bind.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class FragmentGravityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxRendererView boxView;

  /**
   * Holds the root itself, the same reference getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  private FragmentGravityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxRendererView boxView, @NonNull ConstraintLayout contentGroup,
      @NonNull ImageView imageView, @NonNull ProgressBar loadingBar,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.boxView = boxView;
    this.contentGroup = contentGroup;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGravityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGravityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false gives the root layout params from that parent
    // without attaching it; attaching, when asked, happens in the next step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gravity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGravityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // boxView is looked up before the root is cast, so a tree missing boxView reports that id
      // even if its root is not a ConstraintLayout.
      id = R.id.boxView;
      BoxRendererView boxView = rootView.findViewById(id);
      if (boxView == null) {
        break missingId;
      }

      // contentGroup needs no lookup and cannot be missing, so it takes no part in the error path.
      ConstraintLayout contentGroup = (ConstraintLayout) rootView;

      // Uses an id constant from another package's R class; only the integer value matters to
      // findViewById.
      id = com.applovin.mediation.adapters.google.R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.mysteryView;
      MysteryWallpaperView mysteryView = rootView.findViewById(id);
      if (mysteryView == null) {
        break missingId;
      }

      return new FragmentGravityDetailBinding((ConstraintLayout) rootView, boxView, contentGroup,
          imageView, loadingBar, mysteryView);
    }
    // Converts the failing id to its package:type/entry name for the message; with boxView absent
    // the message ends in id/boxView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
