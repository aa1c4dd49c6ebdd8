/*
 * Binds the layout_lucky_spin layout, where the root FrameLayout doubles as the flLuckySpin field
 * alongside two images, a progress bar and a time label. Both inflate overloads end in bind. bind
 * checks the four child IDs in order and builds the binding only when all are present; otherwise
 * it throws with the resource name of the first missing ID.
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

import com.valvobex.wallpaper.R;

public final class LayoutLuckySpinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLuckySpin;

  @NonNull
  public final AppCompatImageView ivSpinAd;

  @NonNull
  public final AppCompatImageView ivSpinBg;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvSpinTime;

  private LayoutLuckySpinBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLuckySpin, @NonNull AppCompatImageView ivSpinAd,
      @NonNull AppCompatImageView ivSpinBg, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView tvSpinTime) {
    this.rootView = rootView;
    this.flLuckySpin = flLuckySpin;
    this.ivSpinAd = ivSpinAd;
    this.ivSpinBg = ivSpinBg;
    this.loadingBar = loadingBar;
    this.tvSpinTime = tvSpinTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckySpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckySpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The root is added to parent only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_lucky_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckySpinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as flLuckySpin without a lookup, so this step never triggers the
      // missing-ID path. A root that is not a FrameLayout throws ClassCastException here, before
      // any child is checked.
      FrameLayout flLuckySpin = (FrameLayout) rootView;

      id = R.id.iv_spin_ad;
      AppCompatImageView ivSpinAd = rootView.findViewById(id);
      if (ivSpinAd == null) {
        break missingId;
      }

      id = R.id.iv_spin_bg;
      AppCompatImageView ivSpinBg = rootView.findViewById(id);
      if (ivSpinBg == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_spin_time;
      AppCompatTextView tvSpinTime = rootView.findViewById(id);
      if (tvSpinTime == null) {
        break missingId;
      }

      // rootView and flLuckySpin are the same object, so getRoot and the flLuckySpin field are
      // interchangeable.
      return new LayoutLuckySpinBinding((FrameLayout) rootView, flLuckySpin, ivSpinAd, ivSpinBg,
          loadingBar, tvSpinTime);
    }
    // Reached only by a break, with id holding the lookup that failed; getResourceName renders it
    // as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
