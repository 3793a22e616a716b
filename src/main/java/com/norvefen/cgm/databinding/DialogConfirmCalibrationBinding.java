/*
 * Holds typed references to the root ConstraintLayout and five TextViews of the
 * dialog_confirm_calibration layout. inflate builds the view tree from that layout and passes its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks up each child
 * by id and either returns a binding with every field set or throws NullPointerException naming
 * the first view it could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogConfirmCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUnit;

  public DialogConfirmCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewTip, @NonNull TextView textviewTitle,
      @NonNull TextView textviewUnit) {
    this.rootView = rootView;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
    this.textviewUnit = textviewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent only supplies layout params, and addView
    // below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCalibrationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if textview_cancel is found but textview_ensure is not, the message names
    // textview_ensure.
    missingId: {
      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogConfirmCalibrationBinding((ConstraintLayout) rootView, textviewCancel,
          textviewEnsure, textviewTip, textviewTitle, textviewUnit);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
