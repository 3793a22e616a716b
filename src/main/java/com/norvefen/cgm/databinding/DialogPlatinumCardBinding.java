/*
 * Binds the dialog_platinum_card layout: an ImageView and five TextViews under a LinearLayout
 * root, exposed as public final fields. inflate builds the hierarchy and passes its root to bind.
 * bind checks the six ids in a fixed order and constructs the object only if all are present. A
 * missing id ends binding with a NullPointerException naming it, so an instance never holds a null
 * view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogPlatinumCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView, so the element with iv_dialog_close must be an ImageView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvDialogBtnLeft;

  @NonNull
  public final TextView tvDialogBtnRight;

  @NonNull
  public final TextView tvDialogSubTip;

  @NonNull
  public final TextView tvDialogTip;

  @NonNull
  public final TextView tvDialogTitle;

  public DialogPlatinumCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvDialogBtnLeft,
      @NonNull TextView tvDialogBtnRight, @NonNull TextView tvDialogSubTip,
      @NonNull TextView tvDialogTip, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogBtnLeft = tvDialogBtnLeft;
    this.tvDialogBtnRight = tvDialogBtnRight;
    this.tvDialogSubTip = tvDialogSubTip;
    this.tvDialogTip = tvDialogTip;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatinumCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatinumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than the parent, and the
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.dialog_platinum_card, parent, false);
    // Attachment happens after inflation. A true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order close, left, right, sub tip, tip, title. For example, a layout
   * lacking tv_dialog_sub_tip passes three lookups, then reports tv_dialog_sub_tip, leaving
   * tv_dialog_tip and tv_dialog_title unchecked.
   */
  @NonNull
  public static DialogPlatinumCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn_left;
      TextView tvDialogBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn_right;
      TextView tvDialogBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_tip;
      TextView tvDialogSubTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTip == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // every child was found.
      return new DialogPlatinumCardBinding((LinearLayout) rootView, ivDialogClose, tvDialogBtnLeft,
          tvDialogBtnRight, tvDialogSubTip, tvDialogTip, tvDialogTitle);
    }
    // Resolves the id left by the failed lookup into its package:type/entry name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
