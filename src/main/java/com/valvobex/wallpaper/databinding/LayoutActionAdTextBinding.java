/*
 * Binds the ad action text layout under a FrameLayout root, which holds an action image, a
 * LinearLayout grouping the text action, a loading bar and a text label. inflate inflates the tree
 * detached, attaches it on request and defers to bind. bind looks up the four children in order as
 * descendants of the root and stops at the first absent one, throwing a NullPointerException that
 * names it. The holder exists only when all four are present.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;

public final class LayoutActionAdTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final LinearLayout llTextAction;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvText;

  private LayoutActionAdTextBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAction, @NonNull LinearLayout llTextAction,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.llTextAction = llTextAction;
    this.loadingBar = loadingBar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionAdTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionAdTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. addView then attaches it, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_action_ad_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionAdTextBinding bind(@NonNull View rootView) {
    // Set before each search. For instance, with ivAction and llTextAction present and loading_bar
    // absent, the exception names loading_bar and tv_text is never searched.
    int id;
    missingId: {
      id = R.id.iv_action;
      AppCompatImageView ivAction = (AppCompatImageView) rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ll_text_action;
      LinearLayout llTextAction = (LinearLayout) rootView.findViewById(id);
      if (llTextAction == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = (AppCompatTextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after every child has been found.
      return new LayoutActionAdTextBinding((FrameLayout) rootView, ivAction, llTextAction,
          loadingBar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
