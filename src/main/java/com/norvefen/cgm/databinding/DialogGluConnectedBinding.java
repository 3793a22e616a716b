/*
 * Exposes the dialog_glu_connected layout through typed fields. The inflate methods inflate the
 * layout and pass its root to bind. bind uses the root as clDialogView, finds five child views by
 * ID in order, and builds the binding once all are present. The first missing ID is reported in a
 * NullPointerException.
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

public final class DialogGluConnectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout clDialogView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTitle;

  public DialogGluConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogView, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivDevice, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.clDialogView = clDialogView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivDevice = ivDevice;
    this.textviewEnsure = textviewEnsure;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGluConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGluConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not the parent. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_glu_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGluConnectedBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      ConstraintLayout clDialogView = (ConstraintLayout) rootView;

      // Each lookup sets id first, so a break leaves it at the absent view. If ivBg and ivClose
      // are found but iv_device is not, the message names iv_device.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new DialogGluConnectedBinding((ConstraintLayout) rootView, clDialogView, ivBg, ivClose,
          ivDevice, textviewEnsure, textviewTitle);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
