/*
 * Binds the fragment_parallax_detail layout to its root ConstraintLayout, kept both as rootView
 * and contentGroup, and four children: a ParallaxPreviewSurfaceView, an ImageView, a ProgressBar
 * and a MysteryWallpaperView. The tree is created by inflate or supplied by the caller, then bind
 * resolves every child in order, throwing at the first missing one.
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
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

public final class FragmentParallaxDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root by a cast, so it is identical to the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final ParallaxPreviewSurfaceView glSurfaceView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  private FragmentParallaxDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentGroup, @NonNull ParallaxPreviewSurfaceView glSurfaceView,
      @NonNull ImageView imageView, @NonNull ProgressBar loadingBar,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.glSurfaceView = glSurfaceView;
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
  public static FragmentParallaxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParallaxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater uses parent only for layout params; addView below performs
    // the attach and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_parallax_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParallaxDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails with ClassCastException before
      // glSurfaceView or the others are checked.
      ConstraintLayout contentGroup = (ConstraintLayout) rootView;

      id = R.id.glSurfaceView;
      ParallaxPreviewSurfaceView glSurfaceView = rootView.findViewById(id);
      if (glSurfaceView == null) {
        break missingId;
      }

      // The constant comes from another package's R class, not the app's; findViewById matches
      // only its integer value against the ids in this tree.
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

      return new FragmentParallaxDetailBinding((ConstraintLayout) rootView, contentGroup,
          glSurfaceView, imageView, loadingBar, mysteryView);
    }
    // Reached only through a break, with id naming the first child not found; for instance, a tree
    // without loadingBar yields a message ending in id/loadingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
