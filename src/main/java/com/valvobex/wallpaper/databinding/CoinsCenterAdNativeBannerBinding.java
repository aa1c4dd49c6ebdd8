/*
 * Gives typed access to the coins_center_ad_native_banner views: headline, body, icon and
 * call-to-action, with no media view. inflate produces the tree and forwards it to bind. bind
 * resolves each view by id and stops at the first missing one with an exception naming it.
 * Otherwise the constructor stores the four views and the root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvobex.wallpaper.R;

/**
 * Views of coins_center_ad_native_banner; the root is the NativeAdView itself.
 */
public final class CoinsCenterAdNativeBannerBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  private CoinsCenterAdNativeBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody, @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsCenterAdNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsCenterAdNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root. attachToParent with a null
    // parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.coins_center_ad_native_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks every view up by id and names the first missing one in the exception.
   */
  @NonNull
  public static CoinsCenterAdNativeBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still set to the view it was
    // looking for.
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

      // The root is cast rather than looked up, so it must be a NativeAdView.
      return new CoinsCenterAdNativeBannerBinding((NativeAdView) rootView, adBody, adCta, adHeadline, adIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
