/*
 * Binds the layout_diy_gravity layout, whose root is itself a BoxRendererView exposed as boxView,
 * so no child lookups are needed.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.R;

@SuppressWarnings("deprecation")
public final class LayoutDiyGravityBinding implements ViewBinding {
  @NonNull
  private final BoxRendererView rootView;

  @NonNull
  public final BoxRendererView boxView;

  private LayoutDiyGravityBinding(@NonNull BoxRendererView rootView,
      @NonNull BoxRendererView boxView) {
    this.rootView = rootView;
    this.boxView = boxView;
  }

  @Override
  @NonNull
  public BoxRendererView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyGravityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's own root, which bind casts;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_diy_gravity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyGravityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a layout whose root is another type fails here with
    // ClassCastException.
    BoxRendererView boxView = (BoxRendererView) rootView;

    return new LayoutDiyGravityBinding((BoxRendererView) rootView, boxView);
  }
}
