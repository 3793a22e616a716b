/*
 * Binds the dialog_scan_bind layout to final fields: the root, a second reference to that root,
 * the close and QR-code images, and a title. inflate builds the tree and calls bind. bind looks up
 * the three child views by ID and throws on the first missing one.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogScanBindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it is the same object as
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout clDialogView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView textviewTitle;

  public DialogScanBindBinding(@NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout clDialogView, @NonNull ImageView ivClose,
      @NonNull ImageView ivQrcode, @NonNull TextView textviewTitle) {
    rootLayout = layout;
    this.clDialogView = clDialogView;
    this.ivClose = ivClose;
    this.ivQrcode = ivQrcode;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent; the root gets no container layout params and is not attached.
   */
  @NonNull
  public static DialogScanBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView below attaches it. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scan_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanBindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing-ID check.
      ConstraintLayout clDialogView = (ConstraintLayout) rootView;

      // Lookup order decides the reported ID. With the close image present and the QR image
      // absent, id holds iv_qrcode when the block is left.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogScanBindBinding((ConstraintLayout) rootView, clDialogView, ivClose, ivQrcode,
          textviewTitle);
    }
    // Reached only after a break. id then names the lookup that returned null, and getResourceName
    // turns it into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
