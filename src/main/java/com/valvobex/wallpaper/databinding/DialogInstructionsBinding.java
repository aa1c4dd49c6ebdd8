/*
 * Wraps the inflated dialog_instructions tree and resolves its four TextViews once, so callers
 * read titleTV, contentTV, positiveBtn and negativeBtn as fields instead of calling findViewById.
 * Both inflate methods end in bind, which checks every id and either builds the binding or throws.
 * The constructor is private, so a binding only exists when all four views were found.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * View binding of dialog_instructions: title, content and the two buttons of InstructionsDialog.
 */
public final class DialogInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTV;

  private DialogInstructionsBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTV, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root, which bind needs; parent,
    // when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_instructions, parent, false);
    if (attachToParent) {
      // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstructionsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // view that was not found; a missing positiveBtn leaves id = R.id.positiveBtn.
    missingId: {
      id = R.id.contentTV;
      TextView contentTV = rootView.findViewById(id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      TextView negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast.
      return new DialogInstructionsBinding((LinearLayout) rootView, contentTV, negativeBtn, positiveBtn, titleTV);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
