/*
 * Binds the fragment_anim_detail layout, whose root ConstraintLayout doubles as the contentGroup
 * field, plus an ImageView, a ProgressBar, a LottieAnimationView and a MysteryWallpaperView.
 * inflate builds the tree and passes its root to bind, which fills the fields or throws on the
 * first missing child.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class FragmentAnimDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  private FragmentAnimDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentGroup, @NonNull ImageView imageView,
      @NonNull ProgressBar loadingBar, @NonNull LottieAnimationView lottieView,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.lottieView = lottieView;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent supplying only layout params; when attachToParent is true the
    // root is added with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anim_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any missing id is checked.
      ConstraintLayout contentGroup = (ConstraintLayout) rootView;

      // This id constant is taken from another package's generated R class rather than the app's
      // R; findViewById compares only the integer, so the lookup succeeds when that value is the
      // id used in the layout.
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

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mysteryView;
      MysteryWallpaperView mysteryView = rootView.findViewById(id);
      if (mysteryView == null) {
        break missingId;
      }

      return new FragmentAnimDetailBinding((ConstraintLayout) rootView, contentGroup, imageView,
          loadingBar, lottieView, mysteryView);
    }
    // id still holds the lookup that failed, for example R.id.loadingBar, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
