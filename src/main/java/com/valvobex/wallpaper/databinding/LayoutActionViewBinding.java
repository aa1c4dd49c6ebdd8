/*
 * Binds the action view layout, a FrameLayout root holding a logo image and a text label. inflate
 * creates the root detached, optionally attaches it, and passes it to bind, which finds the logo
 * first and then the label. If either is missing, a NullPointerException names the first missing
 * ID and no holder is built.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;

public final class LayoutActionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivActionLogo;

  @NonNull
  public final AppCompatTextView tvText;

  private LayoutActionViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivActionLogo, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivActionLogo = ivActionLogo;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens in one place, addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionViewBinding bind(@NonNull View rootView) {
    // Carries the current lookup's ID out of the labeled block so the failure path can report it.
    int id;
    missingId: {
      id = R.id.iv_action_logo;
      AppCompatImageView ivActionLogo = (AppCompatImageView) rootView.findViewById(id);
      if (ivActionLogo == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = (AppCompatTextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutActionViewBinding((FrameLayout) rootView, ivActionLogo, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
