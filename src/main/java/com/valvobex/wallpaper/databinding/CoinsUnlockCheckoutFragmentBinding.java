/*
 * Gives typed access to the views of coins_unlock_checkout_fragment, a ConstraintLayout sheet with
 * nine looked-up views. They include title, balance, ok and cancel labels, a loading bar, an ad
 * slot, a coins entry row, an image action and an outside-area view. The public fields are final
 * and are set only through bind, which resolves all nine views by id and throws
 * NullPointerException naming the first absent id. The binding keeps no state of its own; callers
 * own the listeners, text and visibility.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * Views of coins_unlock_checkout_fragment, the sheet that unlocks a wallpaper with coins.
 */
public final class CoinsUnlockCheckoutFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An empty container; its content is added by the owner at runtime.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final LinearLayout coinsEntryLayout;

  @NonNull
  public final AppCompatImageView ivLuckyAction;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView okTV;

  /**
   * Typed as a plain View, so any view class with this id in the layout matches.
   */
  @NonNull
  public final View outsideView;

  @NonNull
  public final TextView titleTV;

  private CoinsUnlockCheckoutFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout, @NonNull TextView cancelTV, @NonNull TextView coinsBalanceTV, @NonNull LinearLayout coinsEntryLayout, @NonNull AppCompatImageView ivLuckyAction, @NonNull ProgressBar loadingBar, @NonNull TextView okTV, @NonNull View outsideView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cancelTV = cancelTV;
    this.coinsBalanceTV = coinsBalanceTV;
    this.coinsEntryLayout = coinsEntryLayout;
    this.ivLuckyAction = ivLuckyAction;
    this.loadingBar = loadingBar;
    this.okTV = okTV;
    this.outsideView = outsideView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsUnlockCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsUnlockCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, the root is added before bind runs,
    // and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.coins_unlock_checkout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks every view up by id and names the first missing one in the exception.
   */
  @NonNull
  public static CoinsUnlockCheckoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits the block with id set to the absent view. Example: a layout without
    // cancelTV passes the adLayout check, then stops with id equal to R.id.cancelTV.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelTV = rootView.findViewById(id);
      if (cancelTV == null) {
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

      // Same id resource that CoinsNotEnoughFragmentBinding uses for its ivLuckyAction, mapped to
      // a field with a different name.
      id = R.id.iv_lucky_action;
      AppCompatImageView ivLuckyAction = rootView.findViewById(id);
      if (ivLuckyAction == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.okTV;
      TextView okTV = rootView.findViewById(id);
      if (okTV == null) {
        break missingId;
      }

      id = R.id.outsideView;
      View outsideView = rootView.findViewById(id);
      if (outsideView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new CoinsUnlockCheckoutFragmentBinding((ConstraintLayout) rootView, adLayout, cancelTV, coinsBalanceTV, coinsEntryLayout, ivLuckyAction, loadingBar, okTV, outsideView, titleTV);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
