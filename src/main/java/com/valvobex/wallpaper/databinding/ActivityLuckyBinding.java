/*
 * Wraps the lucky screen's layout so callers get typed references to its views. inflate loads
 * R.layout.activity_lucky, adds it to a parent only when asked, and passes the root to bind. bind
 * looks up four required child views by id and stores them in final fields. Two of those views are
 * wrapped again by the nested error and lucky-group bindings, so their inner views are reached
 * through errorView and luckyGroup. bind can also be called alone on a view inflated elsewhere,
 * but the root must be a FrameLayout or the cast when the holder is built throws
 * ClassCastException.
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
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ActivityLuckyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutNetworkErrorBinding errorView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LayoutLuckyViewBinding luckyGroup;

  private ActivityLuckyBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutNetworkErrorBinding errorView, @NonNull AppCompatImageView ivClose,
      @NonNull ProgressBar loadingView, @NonNull LayoutLuckyViewBinding luckyGroup) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.luckyGroup = luckyGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params suited
    // to the parent without adding the view; adding happens below only on request. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if error_view is found but iv_close is absent, the exception names iv_close. The
      // found error view is handed to its nested binding before iv_close is checked.
      id = R.id.error_view;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_errorView = LayoutNetworkErrorBinding.bind(errorView);

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lucky_group;
      View luckyGroup = rootView.findViewById(id);
      if (luckyGroup == null) {
        break missingId;
      }
      LayoutLuckyViewBinding binding_luckyGroup = LayoutLuckyViewBinding.bind(luckyGroup);

      return new ActivityLuckyBinding((FrameLayout) rootView, binding_errorView, ivClose,
          loadingView, binding_luckyGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
