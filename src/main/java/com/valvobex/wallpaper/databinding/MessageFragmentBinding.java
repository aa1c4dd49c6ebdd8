/*
 * Resolves messageTV and okTV in a message_fragment view so the dialogs can set the message and
 * handle the OK tap through fields. inflate always ends in bind, which checks messageTV then okTV
 * and throws naming the first absent one, so the private constructor only ever sees non-null
 * views.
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
 * View binding of message_fragment: the result message and the OK button of MessageDialog and
 * MessageDialogFragment.
 */
public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView okTV;

  private MessageFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTV, @NonNull TextView okTV) {
    this.rootView = rootView;
    this.messageTV = messageTV;
    this.okTV = okTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own LinearLayout root comes back; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each id is set before its lookup, so if okTV alone is missing the message names R.id.okTV.
    missingId: {
      id = R.id.messageTV;
      TextView messageTV = rootView.findViewById(id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.okTV;
      TextView okTV = rootView.findViewById(id);
      if (okTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new MessageFragmentBinding((LinearLayout) rootView, messageTV, okTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
