/*
 * Holds the same five ad asset views as the NativeAdView-rooted bottom banner. Here the root is a
 * plain FrameLayout and the call-to-action is a Button. inflate loads
 * R.layout.ad_native_bottom_banner_max, and bind resolves body, call-to-action, headline, icon and
 * banner image in that order. bind throws with the resource name of the first view that is
 * missing.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class AdNativeBottomBannerMaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adBody;

  /**
   * Typed as Button, so the lookup in bind assigns the result to a Button. A view of another type
   * under R.id.adCta in this layout fails with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final Button adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView ivBannerAd;

  private AdNativeBottomBannerMaxBinding(@NonNull FrameLayout rootView, @NonNull TextView adBody,
      @NonNull Button adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull ImageView ivBannerAd) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.ivBannerAd = ivBannerAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeBottomBannerMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBottomBannerMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below and only when attachToParent
    // is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.ad_native_bottom_banner_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBottomBannerMaxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // id is updated before every lookup. For example, a layout lacking only iv_banner_ad passes
      // four checks and then throws naming iv_banner_ad.
      id = R.id.adBody;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCta;
      Button adCta = rootView.findViewById(id);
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

      return new AdNativeBottomBannerMaxBinding((FrameLayout) rootView, adBody, adCta, adHeadline,
          adIcon, ivBannerAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
