/*
 * Holds the views of the general dialog card, resolved once by bind. inflate creates the tree
 * detached, attaches it only when asked, then binds; bind checks three TextViews and constructs
 * the holder, which keeps no other state.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * View binding of dialog_fragment_general: the card root (rlRootView), the message and the two
 * buttons of GeneralDialogFragment.
 */
public final class DialogFragmentGeneralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout root itself, not a child: bind casts rootView to fill both this field and rootView,
   * so the two always refer to the same view.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvGeneralNegative;

  @NonNull
  public final TextView tvGeneralPositive;

  @NonNull
  public final TextView tvGeneralText;

  private DialogFragmentGeneralBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRootView, @NonNull TextView tvGeneralNegative, @NonNull TextView tvGeneralPositive, @NonNull TextView tvGeneralText) {
    this.rootView = rootView;
    this.rlRootView = rlRootView;
    this.tvGeneralNegative = tvGeneralNegative;
    this.tvGeneralPositive = tvGeneralPositive;
    this.tvGeneralText = tvGeneralText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_fragment_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGeneralBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails here with ClassCastException,
      // before a missing child could be reported.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.tvGeneralNegative;
      // The search covers the root and its descendants, so these ids may sit at any depth of the
      // card.
      TextView tvGeneralNegative = rootView.findViewById(id);
      if (tvGeneralNegative == null) {
        break missingId;
      }

      id = R.id.tvGeneralPositive;
      TextView tvGeneralPositive = rootView.findViewById(id);
      if (tvGeneralPositive == null) {
        break missingId;
      }

      id = R.id.tvGeneralText;
      TextView tvGeneralText = rootView.findViewById(id);
      if (tvGeneralText == null) {
        break missingId;
      }

      return new DialogFragmentGeneralBinding((RelativeLayout) rootView, rlRootView, tvGeneralNegative, tvGeneralPositive, tvGeneralText);
    }
    // Runs only after a break; id then holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
