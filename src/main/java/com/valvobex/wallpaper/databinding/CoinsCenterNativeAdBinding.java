/*
 * Holds direct references to the views of the coins_center_native_ad layout: a FrameLayout root
 * with a NativeAdView and headline, body, call-to-action and icon views. Both inflate overloads
 * end in bind, which looks up each view once by id and fails at once if any is absent. As a
 * result, every public field is non-null for the life of the binding. The class keeps no state,
 * and callers fill the views themselves.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvobex.wallpaper.R;

/**
 * Views of coins_center_native_ad, the coins center row that holds a GMA native ad.
 */
public final class CoinsCenterNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final NativeAdView adView;

  private CoinsCenterNativeAdBinding(@NonNull FrameLayout rootView, @NonNull TextView adBody, @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adView = adView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsCenterNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsCenterNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.coins_center_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks every view up by id and names the first missing one in the exception.
   */
  @NonNull
  public static CoinsCenterNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path while id still holds
    // the missing id. For example, if adCta is absent, id is R.id.adCta and the message names it.
    missingId: {
      id = R.id.adBody;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCta;
      TextView adCta = rootView.findViewById(id);
      if (adCta == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adView;
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new CoinsCenterNativeAdBinding((FrameLayout) rootView, adBody, adCta, adHeadline, adIcon, adView);
    }
    // Callers get an exception rather than null, so no partly bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
