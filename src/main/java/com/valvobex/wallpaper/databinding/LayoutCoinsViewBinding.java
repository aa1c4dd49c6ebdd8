/*
 * Binds the layout_coins_view layout, a FrameLayout holding coinIV and coinsBalanceTV. bind finds
 * both children by id, coinIV first, and throws a NullPointerException naming the first one
 * missing; inflate inflates without attaching, adds to the parent when asked, then binds.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

@SuppressWarnings("deprecation")
public final class LayoutCoinsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView coinIV;

  @NonNull
  public final AppCompatTextView coinsBalanceTV;

  private LayoutCoinsViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView coinIV,
      @NonNull AppCompatTextView coinsBalanceTV) {
    this.rootView = rootView;
    this.coinIV = coinIV;
    this.coinsBalanceTV = coinsBalanceTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build layout params from, so the root's layout
    // attributes are dropped until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coins_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinsViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit: any break skips the constructor and falls to the
    // throw with id still holding the view that was missing.
    missingId: {
      id = R.id.coinIV;
      AppCompatImageView coinIV = rootView.findViewById(id);
      if (coinIV == null) {
        break missingId;
      }

      id = R.id.coinsBalanceTV;
      AppCompatTextView coinsBalanceTV = rootView.findViewById(id);
      if (coinsBalanceTV == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed; a root of another type then
      // fails with ClassCastException.
      return new LayoutCoinsViewBinding((FrameLayout) rootView, coinIV, coinsBalanceTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
