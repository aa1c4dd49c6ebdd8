/*
 * Binds the layout_diy_video layout, whose root is itself the ExoPlayer PlayerView, so playerView
 * and getRoot return the same object. bind does no child lookup: it only checks for null and
 * casts.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.wallpaper.R;

public final class LayoutDiyVideoBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView playerView;

  private LayoutDiyVideoBinding(@NonNull PlayerView rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the add below is left to the caller's flag; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_diy_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is the only shape check made here: a view that is not a PlayerView throws
    // ClassCastException.
    PlayerView playerView = (PlayerView) rootView;

    return new LayoutDiyVideoBinding((PlayerView) rootView, playerView);
  }
}
