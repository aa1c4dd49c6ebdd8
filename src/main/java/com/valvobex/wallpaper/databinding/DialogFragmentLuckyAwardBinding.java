/*
 * Holds the four child views of the lucky-wheel prize dialog alongside its root. inflate creates
 * the layout detached, attaches it only on request, and passes the root to bind, which fills all
 * four fields or throws. The holder then keeps those references unchanged.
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
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;

/**
 * Views of dialog_fragment_lucky_award, the prize dialog of the lucky wheel.
 */
public final class DialogFragmentLuckyAwardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after all four lookups succeed,
   * so a missing view is reported before a wrong root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final FrameLayout flAgain;

  @NonNull
  public final TextView tvAwardOk;

  @NonNull
  public final TextView tvAwardText;

  private DialogFragmentLuckyAwardBinding(@NonNull LinearLayout rootView, @NonNull CoinsViewLayout coinLayout, @NonNull FrameLayout flAgain, @NonNull TextView tvAwardOk, @NonNull TextView tvAwardText) {
    this.rootView = rootView;
    this.coinLayout = coinLayout;
    this.flAgain = flAgain;
    this.tvAwardOk = tvAwardOk;
    this.tvAwardText = tvAwardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLuckyAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLuckyAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root as the value inflate returns, which bind requires.
    View root = inflater.inflate(R.layout.dialog_fragment_lucky_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks every view up by id and names the first missing one in the exception.
   */
  @NonNull
  public static DialogFragmentLuckyAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // coin_layout is looked up first, so when several views are missing the exception names
      // coin_layout, then fl_again, tv_award_ok and tv_award_text in that order.
      id = R.id.coin_layout;
      CoinsViewLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.fl_again;
      FrameLayout flAgain = rootView.findViewById(id);
      if (flAgain == null) {
        break missingId;
      }

      id = R.id.tv_award_ok;
      TextView tvAwardOk = rootView.findViewById(id);
      if (tvAwardOk == null) {
        break missingId;
      }

      id = R.id.tv_award_text;
      TextView tvAwardText = rootView.findViewById(id);
      if (tvAwardText == null) {
        break missingId;
      }

      return new DialogFragmentLuckyAwardBinding((LinearLayout) rootView, coinLayout, flAgain, tvAwardOk, tvAwardText);
    }
    // id holds the lookup that failed; getResourceName turns it into its resource name, which ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
