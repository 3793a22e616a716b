/*
 * Maps the dialog_coupon_list layout onto typed fields for a close icon, a RecyclerView and a
 * title. inflate builds the tree from that layout and hands the root to bind, which finds each
 * child by id. The first child not found ends the search and causes a NullPointerException naming
 * it, so a returned binding never lacks one of these views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogCouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewTitle;

  public DialogCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.recyclerview = recyclerview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root; the root is added to
    // it below only when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it holds the id of the missing view,
    // e.g. R.id.recyclerview when the close icon is found but the list is not.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout; a root of another type makes this
      // throw ClassCastException.
      return new DialogCouponListBinding((ConstraintLayout) rootView, imageviewClose, recyclerview,
          textviewTitle);
    }
    // Only a break from the block above reaches here, turning the id into its resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
