/*
 * Wraps the ad_native_wallpaper_feed view tree in typed fields. inflate builds the tree and hands
 * it to bind. bind finds each required view by id and fails on the first missing one. The
 * constructor only stores what bind found.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvobex.wallpaper.R;

/**
 * Binding for ad_native_wallpaper_feed, a full-width native ad row of the feed. The root CardView
 * is also exposed as adLayout; the NativeAdView inside it holds the ad's asset views.
 */
public final class AdNativeWallpaperFeedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  /**
   * The same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CardView adLayout;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final NativeAdView adView;

  private AdNativeWallpaperFeedBinding(@NonNull CardView rootView, @NonNull TextView adBody,
      @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull CardView adLayout, @NonNull MediaView adMedia, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adLayout = adLayout;
    this.adMedia = adMedia;
    this.adView = adView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeWallpaperFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the layout's own root the result. It is added to parent
    // afterwards when asked, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_native_wallpaper_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeWallpaperFeedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block names the missing view in
    // the exception.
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

      // No lookup here: the root must itself be a CardView, or this cast throws
      // ClassCastException.
      CardView adLayout = (CardView) rootView;

      id = R.id.adMedia;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adView;
      // adView is searched for below the root, where it sits inside the card.
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      return new AdNativeWallpaperFeedBinding((CardView) rootView, adBody, adCta, adHeadline,
          adIcon, adLayout, adMedia, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every listed view is required. A layout missing any one of them fails here instead of
    // binding partly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
