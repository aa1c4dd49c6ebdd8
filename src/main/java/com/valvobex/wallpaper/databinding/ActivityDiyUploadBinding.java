/*
 * Gives typed access to the views of the activity_diy_upload layout, whose root is a LinearLayout.
 * bind finds eight required descendants by id, among them two EditText fields, a Button and an
 * AndroidX Toolbar. The inflate methods are thin wrappers that create the tree before calling
 * bind, and a tree missing any view raises an exception.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

public final class ActivityDiyUploadBinding implements ViewBinding {
  /**
   * Root of the bound tree and what getRoot returns; the cast in bind requires the layout's root
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText designerET;

  @NonNull
  public final TextView designerTV;

  @NonNull
  public final DiyPreviewLayout diyPreview;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final EditText titleET;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button uploadBtn;

  private ActivityDiyUploadBinding(@NonNull LinearLayout rootView, @NonNull EditText designerET,
      @NonNull TextView designerTV, @NonNull DiyPreviewLayout diyPreview,
      @NonNull View fakeStatusBar, @NonNull EditText titleET, @NonNull TextView titleTV,
      @NonNull Toolbar toolbar, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.designerET = designerET;
    this.designerTV = designerTV;
    this.diyPreview = diyPreview;
    this.fakeStatusBar = fakeStatusBar;
    this.titleET = titleET;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the root itself for bind; a true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_diy_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyUploadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.designerET;
      EditText designerET = rootView.findViewById(id);
      if (designerET == null) {
        break missingId;
      }

      id = R.id.designerTV;
      TextView designerTV = rootView.findViewById(id);
      if (designerTV == null) {
        break missingId;
      }

      // diy_preview must hold a DiyPreviewLayout or subclass, the same class the preview layout's
      // binding expects at that id.
      id = R.id.diy_preview;
      DiyPreviewLayout diyPreview = rootView.findViewById(id);
      if (diyPreview == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      // fakeStatusBar is typed as plain View, so any view class at that id is accepted.
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.titleET;
      EditText titleET = rootView.findViewById(id);
      if (titleET == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      // The field type is the AndroidX Toolbar, so a platform android.widget.Toolbar at this id
      // would throw ClassCastException rather than the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      Button uploadBtn = rootView.findViewById(id);
      if (uploadBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityDiyUploadBinding((LinearLayout) rootView, designerET, designerTV,
          diyPreview, fakeStatusBar, titleET, titleTV, toolbar, uploadBtn);
    }
    // Example: with uploadBtn absent, the seven earlier lookups pass, id is R.id.uploadBtn, and
    // the message ends in package:id/uploadBtn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
