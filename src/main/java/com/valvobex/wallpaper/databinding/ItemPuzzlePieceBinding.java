/*
 * Holds the single piece image of a puzzle piece item, with a FrameLayout as root. inflate builds
 * the tree without attaching it, adds it to the parent only on request, and passes the root to
 * bind. bind finds the image by ID and throws a NullPointerException naming that ID if it is
 * absent.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;

public final class ItemPuzzlePieceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPiece;

  private ItemPuzzlePieceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPiece) {
    this.rootView = rootView;
    this.ivPiece = ivPiece;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzlePieceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzlePieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.item_puzzle_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzlePieceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, a break can only come from this lookup, so the failure message
      // always names this ID.
      id = R.id.iv_piece;
      AppCompatImageView ivPiece = (AppCompatImageView) rootView.findViewById(id);
      if (ivPiece == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type raises ClassCastException
      // here, after the child was already found.
      return new ItemPuzzlePieceBinding((FrameLayout) rootView, ivPiece);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
