/*
 * Holds the eight views of the DIY wallpaper apply sheet for a caller that inflates once and then
 * reaches the views through the final fields. inflate builds the tree with attachToRoot false,
 * optionally adds it to parent, and hands the root to bind, which looks each view up and
 * constructs the holder only when all are found. There is no variable or rebinding state, and the
 * fields never change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * Holds the views of R.layout.dialog_apply_diy_wallapepr, the apply sheet of a DIY wallpaper: the
 * native ad slot, the three set-as choices with their dividers, and the progress spinner.
 */
public final class DialogApplyDiyWallapeprBinding implements ViewBinding {
  /**
   * The same object getRoot returns; the constructor receives it already cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final View setAsScreenlockDivider;

  @NonNull
  public final TextView setAsScreenlockTV;

  @NonNull
  public final TextView setAsWallpaperTV;

  /**
   * Private, so every instance comes from bind and has passed all its lookups.
   */
  private DialogApplyDiyWallapeprBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull ProgressBar progressBar,
      @NonNull View setAsBothDivider, @NonNull TextView setAsBothTV,
      @NonNull View setAsScreenlockDivider, @NonNull TextView setAsScreenlockTV,
      @NonNull TextView setAsWallpaperTV) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.progressBar = progressBar;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied; callers that need them
    // pass a parent to the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching; the root is added to parent only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static DialogApplyDiyWallapeprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.dialog_apply_diy_wallapepr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view raises a NullPointerException naming its id. A root of another type fails the
   * final cast.
   */
  @NonNull
  public static DialogApplyDiyWallapeprBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a null result breaks out with id still holding
    // that view's id; the return inside the block skips the throw.
    missingId: {
      id = R.id.adFrame;
      // findViewById searches the root and all its descendants and returns the first match.
      FrameLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setAsBothDivider;
      View setAsBothDivider = rootView.findViewById(id);
      if (setAsBothDivider == null) {
        break missingId;
      }

      id = R.id.setAsBothTV;
      TextView setAsBothTV = rootView.findViewById(id);
      if (setAsBothTV == null) {
        break missingId;
      }

      id = R.id.setAsScreenlockDivider;
      View setAsScreenlockDivider = rootView.findViewById(id);
      if (setAsScreenlockDivider == null) {
        break missingId;
      }

      id = R.id.setAsScreenlockTV;
      TextView setAsScreenlockTV = rootView.findViewById(id);
      if (setAsScreenlockTV == null) {
        break missingId;
      }

      id = R.id.setAsWallpaperTV;
      TextView setAsWallpaperTV = rootView.findViewById(id);
      if (setAsWallpaperTV == null) {
        break missingId;
      }

      return new DialogApplyDiyWallapeprBinding((LinearLayout) rootView, adFrame, progressBar,
          setAsBothDivider, setAsBothTV, setAsScreenlockDivider, setAsScreenlockTV,
          setAsWallpaperTV);
    }
    // getResourceName gives the package:type/entry form, so the message names a missing view such
    // as progressBar by its resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
