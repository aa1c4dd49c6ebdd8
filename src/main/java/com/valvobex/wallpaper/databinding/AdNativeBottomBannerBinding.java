/*
 * Holds the views of the bottom-banner native ad layout, whose root is a NativeAdView from the
 * Google Mobile Ads library. inflate loads R.layout.ad_native_bottom_banner and passes the root to
 * bind. bind looks up five asset views in order: body, call-to-action, headline, icon and banner
 * image. It returns a holder only when all five exist. A root that is not a NativeAdView fails
 * with ClassCastException when the holder is built.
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

public final class AdNativeBottomBannerBinding implements ViewBinding {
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

  @NonNull
  public final ImageView ivBannerAd;

  private AdNativeBottomBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull ImageView ivBannerAd) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.ivBannerAd = ivBannerAd;
  }

  /**
   * The return type is NativeAdView rather than View, so callers can use the ad view's API on the
   * root without casting.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below and only on request. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.ad_native_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBottomBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // Lookups run in field order, and id keeps the last value tried. If adBody, adCta and
      // adHeadline are found but adIcon is missing, the thrown message names adIcon.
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

      id = R.id.iv_banner_ad;
      ImageView ivBannerAd = rootView.findViewById(id);
      if (ivBannerAd == null) {
        break missingId;
      }

      return new AdNativeBottomBannerBinding((NativeAdView) rootView, adBody, adCta, adHeadline,
          adIcon, ivBannerAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
