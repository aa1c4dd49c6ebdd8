/*
 * Wraps the coins_center_native_ad_max layout: a FrameLayout root holding one inner FrameLayout,
 * adLayout, whose content is supplied at runtime. Both inflate overloads go through bind, which
 * checks that adLayout exists and throws if it does not. Both fields are therefore non-null once
 * the object is built.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * Views of coins_center_native_ad_max; a MAX native ad view is added to adLayout.
 */
public final class CoinsCenterNativeAdMaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  private CoinsCenterNativeAdMaxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsCenterNativeAdMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsCenterNativeAdMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.coins_center_native_ad_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks every view up by id and names the first missing one in the exception.
   */
  @NonNull
  public static CoinsCenterNativeAdMaxBinding bind(@NonNull View rootView) {
    int id;
    // A missing adLayout breaks out with id still set, so the message below names that id.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new CoinsCenterNativeAdMaxBinding((FrameLayout) rootView, adLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
