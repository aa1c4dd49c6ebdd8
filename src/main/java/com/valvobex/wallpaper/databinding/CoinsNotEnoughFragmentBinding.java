/*
 * Gives typed access to the views of coins_not_enough_fragment, a ConstraintLayout sheet. It holds
 * a balance label, a get-coins entry, two image actions, an ad slot, an unlock-all label and a
 * view for the area outside the sheet. Inflation always goes through bind, which finds each of the
 * eight views by id in a fixed order and throws on the first missing one, so every field is
 * non-null afterwards. The class keeps no state beyond these references and sets no listeners or
 * text; whoever owns the binding does that.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * Views of coins_not_enough_fragment, the sheet shown when the balance is too low.
 */
public final class CoinsNotEnoughFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An empty container; whatever fills it is added by the owner at runtime.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final LinearLayout coinsEntryLayout;

  @NonNull
  public final TextView getCoinsTV;

  @NonNull
  public final AppCompatImageView ivLikeWallpaper;

  @NonNull
  public final AppCompatImageView ivLuckyAction;

  /**
   * Typed as a plain View, so any view class in the layout with this id matches.
   */
  @NonNull
  public final View outsideView;

  @NonNull
  public final TextView unlockAllTV;

  private CoinsNotEnoughFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout, @NonNull TextView coinsBalanceTV, @NonNull LinearLayout coinsEntryLayout, @NonNull TextView getCoinsTV, @NonNull AppCompatImageView ivLikeWallpaper, @NonNull AppCompatImageView ivLuckyAction, @NonNull View outsideView, @NonNull TextView unlockAllTV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coinsBalanceTV = coinsBalanceTV;
    this.coinsEntryLayout = coinsEntryLayout;
    this.getCoinsTV = getCoinsTV;
    this.ivLikeWallpaper = ivLikeWallpaper;
    this.ivLuckyAction = ivLuckyAction;
    this.outsideView = outsideView;
    this.unlockAllTV = unlockAllTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsNotEnoughFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsNotEnoughFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.coins_not_enough_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks every view up by id and names the first missing one in the exception.
   */
  @NonNull
  public static CoinsNotEnoughFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error names. For example, if both getCoinsTV and
    // unlockAllTV are missing, the message names getCoinsTV because it is checked first.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.coinsBalanceTV;
      TextView coinsBalanceTV = rootView.findViewById(id);
      if (coinsBalanceTV == null) {
        break missingId;
      }

      id = R.id.coinsEntryLayout;
      LinearLayout coinsEntryLayout = rootView.findViewById(id);
      if (coinsEntryLayout == null) {
        break missingId;
      }

      id = R.id.getCoinsTV;
      TextView getCoinsTV = rootView.findViewById(id);
      if (getCoinsTV == null) {
        break missingId;
      }

      id = R.id.ivLikeWallpaper;
      AppCompatImageView ivLikeWallpaper = rootView.findViewById(id);
      if (ivLikeWallpaper == null) {
        break missingId;
      }

      // The id resource is iv_lucky_action while the field is ivLuckyAction, so renaming the id in
      // the layout requires changing this lookup.
      id = R.id.iv_lucky_action;
      AppCompatImageView ivLuckyAction = rootView.findViewById(id);
      if (ivLuckyAction == null) {
        break missingId;
      }

      id = R.id.outsideView;
      View outsideView = rootView.findViewById(id);
      if (outsideView == null) {
        break missingId;
      }

      id = R.id.unlockAllTV;
      TextView unlockAllTV = rootView.findViewById(id);
      if (unlockAllTV == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or ClassCastException is thrown.
      return new CoinsNotEnoughFragmentBinding((ConstraintLayout) rootView, adLayout, coinsBalanceTV, coinsEntryLayout, getCoinsTV, ivLikeWallpaper, ivLuckyAction, outsideView, unlockAllTV);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
