/*
 * Holds the root view of the drawer_item_divider layout, which has no child views to look up, so
 * binding only rejects a null root and both inflate overloads end in bind.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class DrawerItemDividerBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private DrawerItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DrawerItemDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrawerItemDividerBinding(rootView);
  }

  @NonNull
  public static DrawerItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, while passing parent still lets the
    // inflater build layout params for the root; attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.drawer_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
