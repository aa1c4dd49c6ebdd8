/*
 * Binds the splash layout. inflate loads R.layout.activity_splash, and bind looks up the progress
 * bar and the logo text under a FrameLayout root. If either view is absent, bind throws with the
 * missing view's resource name.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView tvSplashLogo;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull TextView tvSplashLogo) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.tvSplashLogo = tvSplashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below, and only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so if loadingBar is found but tv_splash_logo is not,
      // the message names tv_splash_logo.
      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_splash_logo;
      TextView tvSplashLogo = rootView.findViewById(id);
      if (tvSplashLogo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, loadingBar, tvSplashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
