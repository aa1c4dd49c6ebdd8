/*
 * Binds the item_promotion_child_view layout, whose root is a CardView, to typed references for
 * the card and its children ivAdStatus, ivChildPromotion and tvChildPromotion. bind looks each
 * child up by id in a fixed order, stops at the first one missing and throws with that id's
 * resource name. inflate inflates without attaching, adds the root to the parent when asked, then
 * calls bind.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

@SuppressWarnings("deprecation")
public final class ItemPromotionChildViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final CardView cardChildPromotion;

  @NonNull
  public final ImageView ivAdStatus;

  @NonNull
  public final AppCompatImageView ivChildPromotion;

  @NonNull
  public final AppCompatTextView tvChildPromotion;

  private ItemPromotionChildViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardChildPromotion, @NonNull ImageView ivAdStatus,
      @NonNull AppCompatImageView ivChildPromotion, @NonNull AppCompatTextView tvChildPromotion) {
    this.rootView = rootView;
    this.cardChildPromotion = cardChildPromotion;
    this.ivAdStatus = ivAdStatus;
    this.ivChildPromotion = ivChildPromotion;
    this.tvChildPromotion = tvChildPromotion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step because the inflater with attach true returns the parent,
    // while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.item_promotion_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionChildViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException instead of the missing-id error.
    CardView cardChildPromotion = (CardView) rootView;

    int id;
    // id is set before each lookup so that after a break it holds the first missing view's id; for
    // example, if iv_child_promotion is absent the message names it and tv_child_promotion is
    // never looked up.
    missingId: {
      id = R.id.iv_ad_status;
      ImageView ivAdStatus = rootView.findViewById(id);
      if (ivAdStatus == null) {
        break missingId;
      }

      id = R.id.iv_child_promotion;
      AppCompatImageView ivChildPromotion = rootView.findViewById(id);
      if (ivChildPromotion == null) {
        break missingId;
      }

      id = R.id.tv_child_promotion;
      AppCompatTextView tvChildPromotion = rootView.findViewById(id);
      if (tvChildPromotion == null) {
        break missingId;
      }

      return new ItemPromotionChildViewBinding((CardView) rootView, cardChildPromotion, ivAdStatus,
          ivChildPromotion, tvChildPromotion);
    }
    // getResourceName gives the package:type/entry form, so the message names the id instead of
    // printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
