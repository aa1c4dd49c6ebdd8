/*
 * Holds the views of the unlocked-view ad card variant whose root is a CardView. In this variant
 * the media and ad containers are plain FrameLayouts and the call-to-action is a Button, so no ad
 * library types are referenced. inflate loads R.layout.ad_native_unlocked_view_max, and bind looks
 * up seven children in order. bind throws with the resource name of the first missing one, and
 * builds the holder only when every lookup succeeds.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class AdNativeUnlockedViewMaxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  /**
   * adLayout is the root itself, so it and getRoot() return the same CardView.
   */
  @NonNull
  public final CardView adLayout;

  @NonNull
  public final FrameLayout adMedia;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final RelativeLayout rlAdInfo;

  private AdNativeUnlockedViewMaxBinding(@NonNull CardView rootView, @NonNull TextView adBody,
      @NonNull Button adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull CardView adLayout, @NonNull FrameLayout adMedia, @NonNull FrameLayout adView,
      @NonNull RelativeLayout rlAdInfo) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adLayout = adLayout;
    this.adMedia = adMedia;
    this.adView = adView;
    this.rlAdInfo = rlAdInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeUnlockedViewMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeUnlockedViewMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below and only when attachToParent
    // is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.ad_native_unlocked_view_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeUnlockedViewMaxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing id. If adCta is
      // missing, the message names adCta even though adBody was found.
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

      // Obtained by casting the root rather than by id, so it has no null check. A non-CardView
      // root throws ClassCastException here, before the adMedia lookup.
      CardView adLayout = (CardView) rootView;

      id = R.id.adMedia;
      FrameLayout adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adView;
      FrameLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.rlAdInfo;
      RelativeLayout rlAdInfo = rootView.findViewById(id);
      if (rlAdInfo == null) {
        break missingId;
      }

      return new AdNativeUnlockedViewMaxBinding((CardView) rootView, adBody, adCta, adHeadline,
          adIcon, adLayout, adMedia, adView, rlAdInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
