/*
 * Binds the dialog_wechat_bind_fail layout to a ConstraintLayout root plus one ImageView and four
 * TextViews, held in public final fields that never change after construction. Callers either
 * inflate the layout, which immediately calls bind on the new root, or call bind on a root they
 * already have. bind checks the five children in a fixed order and builds the object only when all
 * of them exist.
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

public final class DialogWechatBindFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewConfirm;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  public DialogWechatBindFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewConfirm,
      @NonNull TextView textviewPhone, @NonNull TextView textviewTip,
      @NonNull TextView textviewTitle) {
    this.root = rootView;
    this.imageview = imageview;
    this.textviewConfirm = textviewConfirm;
    this.textviewPhone = textviewPhone;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWechatBindFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and a
    // later addView falls back to the container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wechat_bind_fail, parent, false);
    if (attachToParent) {
      // The view is added here rather than through the inflater, so root still refers to the
      // layout itself and not to parent, and bind gets the right view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatBindFailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // A missing textview_confirm stops the search here, so the message names it and
      // textview_phone, textview_tip and textview_title are never looked up.
      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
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

      // The cast assumes the layout's top view is a ConstraintLayout; otherwise this throws
      // ClassCastException even though all five children were found.
      return new DialogWechatBindFailBinding((ConstraintLayout) rootView, imageview,
          textviewConfirm, textviewPhone, textviewTip, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
