/*
 * Binds the item_set_wp_success_header layout, whose whole content is a single AppCompatTextView
 * serving both as root and as tvSuccess.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

@SuppressWarnings("deprecation")
public final class ItemSetWpSuccessHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSuccess;

  private ItemSetWpSuccessHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSuccess) {
    this.rootView = rootView;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetWpSuccessHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetWpSuccessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params; attaching here would make
    // inflate return the parent instead of the text view bind needs.
    View root = inflater.inflate(R.layout.item_set_wp_success_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetWpSuccessHeaderBinding bind(@NonNull View rootView) {
    // The annotation does not enforce non-null at run time, so the check happens here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root itself is tvSuccess, so a root of any other type fails here
    // with ClassCastException.
    AppCompatTextView tvSuccess = (AppCompatTextView) rootView;

    return new ItemSetWpSuccessHeaderBinding((AppCompatTextView) rootView, tvSuccess);
  }
}
