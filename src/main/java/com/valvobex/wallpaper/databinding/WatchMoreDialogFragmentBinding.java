/*
 * Looks up the four child views of the watch_more_dialog_fragment layout (two messages, an OK
 * label and a touch view) and keeps them with the RelativeLayout root for typed access. inflate
 * builds the view tree and passes it to bind, which fails at once when any of those views is
 * absent.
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

public final class WatchMoreDialogFragmentBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message1TV;

  @NonNull
  public final TextView message2TV;

  @NonNull
  public final TextView okTV;

  @NonNull
  public final View touchView;

  private WatchMoreDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView message1TV, @NonNull TextView message2TV, @NonNull TextView okTV,
      @NonNull View touchView) {
    this.rootView = rootView;
    this.message1TV = message1TV;
    this.message2TV = message2TV;
    this.okTV = okTV;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchMoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchMoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself and addView is done separately, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.watch_more_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchMoreDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that on a miss the break leaves it holding the id of the
      // absent view for the error message.
      id = R.id.message1TV;
      TextView message1TV = rootView.findViewById(id);
      if (message1TV == null) {
        break missingId;
      }

      id = R.id.message2TV;
      TextView message2TV = rootView.findViewById(id);
      if (message2TV == null) {
        break missingId;
      }

      id = R.id.okTV;
      TextView okTV = rootView.findViewById(id);
      if (okTV == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new WatchMoreDialogFragmentBinding((RelativeLayout) rootView, message1TV, message2TV,
          okTV, touchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with okTV absent the message ends in the resource name of R.id.okTV and no
    // binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
