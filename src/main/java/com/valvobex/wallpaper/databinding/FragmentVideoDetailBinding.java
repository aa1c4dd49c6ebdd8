/*
 * Wraps the video detail layout, giving typed access to the still image, loading bar, mystery view
 * and video player view under one ConstraintLayout root. inflate creates the view tree detached,
 * optionally adds it to a parent, then delegates to bind. bind can also be called on a root
 * inflated elsewhere. Required children are checked one after another, and the holder exists only
 * when all four are present. contentGroup and the root are the same view, since bind casts the
 * root rather than searching for a child.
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

import com.applovin.mediation.adapters.google.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class FragmentVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final PlayerView playerView;

  private FragmentVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentGroup, @NonNull ImageView imageView,
      @NonNull ProgressBar loadingBar, @NonNull MysteryWallpaperView mysteryView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done separately below, so a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(
        com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R.layout.fragment_video_detail,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the exception below reports whichever child was being sought
    // when the break happened.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // lookup runs.
      ConstraintLayout contentGroup = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R.id.loadingBar;
      ProgressBar loadingBar = (ProgressBar) rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R.id.mysteryView;
      MysteryWallpaperView mysteryView = (MysteryWallpaperView) rootView.findViewById(id);
      if (mysteryView == null) {
        break missingId;
      }

      // Checked last: if the image, loading bar and mystery view are all found but the player is
      // not, id still holds the player's ID and the message names it.
      id = com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R.id.playerView;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentVideoDetailBinding((ConstraintLayout) rootView, contentGroup, imageView,
          loadingBar, mysteryView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
