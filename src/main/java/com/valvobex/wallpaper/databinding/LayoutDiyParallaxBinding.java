/*
 * Binds the layout_diy_parallax layout, whose single view is a ParallaxPreviewSurfaceView serving
 * both as root and as parallaxView; bind checks for null and casts the root, with no id lookups.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

@SuppressWarnings("deprecation")
public final class LayoutDiyParallaxBinding implements ViewBinding {
  @NonNull
  private final ParallaxPreviewSurfaceView rootView;

  /**
   * Holds the same instance as rootView.
   */
  @NonNull
  public final ParallaxPreviewSurfaceView parallaxView;

  private LayoutDiyParallaxBinding(@NonNull ParallaxPreviewSurfaceView rootView,
      @NonNull ParallaxPreviewSurfaceView parallaxView) {
    this.rootView = rootView;
    this.parallaxView = parallaxView;
  }

  @Override
  @NonNull
  public ParallaxPreviewSurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the surface view itself rather than the parent;
    // adding to the parent follows only when requested.
    View root = inflater.inflate(R.layout.layout_diy_parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyParallaxBinding bind(@NonNull View rootView) {
    // Guards at run time, since the NonNull annotation alone does not reject a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    ParallaxPreviewSurfaceView parallaxView = (ParallaxPreviewSurfaceView) rootView;

    return new LayoutDiyParallaxBinding((ParallaxPreviewSurfaceView) rootView, parallaxView);
  }
}
