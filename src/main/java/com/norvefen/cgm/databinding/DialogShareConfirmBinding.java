/*
 * Caches the views of the dialog_share_confirm layout: the cbNoTip checkbox and four text views
 * under a ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up
 * each child by id in declaration order before calling the constructor. A binding therefore never
 * exists with a missing view. When a lookup fails, the last id tried is named in a
 * NullPointerException.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Fields are public and final, so callers read them directly and cannot replace them.
 */
public final class DialogShareConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so callers can read its checked state without a cast.
   */
  @NonNull
  public final CheckBox cbNoTip;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDes1;

  @NonNull
  public final TextView textDes2;

  @NonNull
  public final TextView textSure;

  public DialogShareConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbNoTip,
      @NonNull TextView textContent, @NonNull TextView textDes1, @NonNull TextView textDes2,
      @NonNull TextView textSure) {
    this.rootView = rootView;
    this.cbNoTip = cbNoTip;
    this.textContent = textContent;
    this.textDes1 = textDes1;
    this.textDes2 = textDes2;
    this.textSure = textSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the explicit
    // addView does, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_share_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareConfirmBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, and the first missing one
      // decides which id the error names.
      id = R.id.cbNoTip;
      CheckBox cbNoTip = ViewBindings.findChildViewById(rootView, id);
      if (cbNoTip == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_des1;
      TextView textDes1 = ViewBindings.findChildViewById(rootView, id);
      if (textDes1 == null) {
        break missingId;
      }

      id = R.id.text_des2;
      TextView textDes2 = ViewBindings.findChildViewById(rootView, id);
      if (textDes2 == null) {
        break missingId;
      }

      id = R.id.text_sure;
      TextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here instead of the missing-view error.
      return new DialogShareConfirmBinding((ConstraintLayout) rootView, cbNoTip, textContent,
          textDes1, textDes2, textSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
