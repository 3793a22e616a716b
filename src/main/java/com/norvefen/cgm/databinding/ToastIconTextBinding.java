/*
 * Binds the views of the toast_icon_text layout into one object with typed fields: a
 * RelativeLayout root, an icon image and a message text. Callers can inflate the layout through
 * inflate, which passes the new root to bind, or they can hand an existing root straight to bind.
 * bind looks up each required child by id. If every child is found, it returns a binding that
 * holds references to those views. If one is missing, the lookup stops and an exception names that
 * id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ToastIconTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final TextView textviewMsg;

  public ToastIconTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout relativelayout, @NonNull TextView textviewMsg) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.relativelayout = relativelayout;
    this.textviewMsg = textviewMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params, without attaching the
    // view. Attaching happens below through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toast_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIconTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      RelativeLayout relativelayout = (RelativeLayout) rootView;

      id = R.id.textview_msg;
      TextView textviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textviewMsg == null) {
        break missingId;
      }

      return new ToastIconTextBinding((RelativeLayout) rootView, ivIcon, relativelayout,
          textviewMsg);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // the icon is found but the text is not, id is R.id.textview_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
