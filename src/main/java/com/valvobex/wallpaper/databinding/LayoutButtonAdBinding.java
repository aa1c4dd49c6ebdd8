/*
 * Binds the ad button layout, a FrameLayout root that also serves as flAdGroup, with an ad image,
 * a loading bar and a text label inside it. inflate builds the tree detached, attaches it on
 * request and calls bind. bind casts the root before any search, then looks up the three children
 * in order. It throws a NullPointerException naming the first child not found.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;

public final class LayoutButtonAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final FrameLayout flAdGroup;

  @NonNull
  public final AppCompatImageView ivAdView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvText;

  private LayoutButtonAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAdGroup,
      @NonNull AppCompatImageView ivAdView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.flAdGroup = flAdGroup;
    this.ivAdView = ivAdView;
    this.loadingBar = loadingBar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_button_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // child is checked.
      FrameLayout flAdGroup = (FrameLayout) rootView;

      id = R.id.iv_ad_view;
      AppCompatImageView ivAdView = (AppCompatImageView) rootView.findViewById(id);
      if (ivAdView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      // Final lookup: if ivAdView and loadingBar exist but tv_text does not, id holds tv_text's ID
      // and the message names it.
      id = R.id.tv_text;
      AppCompatTextView tvText = (AppCompatTextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutButtonAdBinding((FrameLayout) rootView, flAdGroup, ivAdView, loadingBar,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
