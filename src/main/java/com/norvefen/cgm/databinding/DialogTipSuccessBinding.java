/*
 * Wraps the dialog_tip_success layout, binding an icon image and a message text view. inflate
 * builds the tree and passes its root to bind. bind finds img_icon and then textview_msg beneath
 * the root. It throws a NullPointerException naming the first id it cannot find; if both are
 * found, it returns an instance whose root is cast to ConstraintLayout.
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

public final class DialogTipSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textviewMsg;

  public DialogTipSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView textviewMsg) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.textviewMsg = textviewMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout params stay unresolved and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_tip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // img_icon is checked before textview_msg, so if both are missing the exception names
    // img_icon.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.textview_msg;
      TextView textviewMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMsg == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new DialogTipSuccessBinding((ConstraintLayout) rootView, imgIcon, textviewMsg);
    }
    // Only a break reaches this point, so the message names the id that failed, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
