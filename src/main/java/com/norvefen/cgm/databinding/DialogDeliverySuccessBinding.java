/*
 * Binds the delivery-success dialog layout. The inflate overloads inflate
 * R.layout.dialog_delivery_success and pass its root to bind. bind looks up six required child
 * views in order and wraps them, with the root, in one object of final fields. If any lookup
 * returns null, bind throws a NullPointerException naming the first missing id, and the ids after
 * it are not checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogDeliverySuccessBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view passed to bind. A root that is not a ConstraintLayout
   * makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSuccessKnow;

  @NonNull
  public final ImageView imageviewSuccess;

  @NonNull
  public final LinearLayout layoutSuccessRows;

  @NonNull
  public final TextView textviewSuccessHint;

  @NonNull
  public final TextView textviewSuccessSubtitle;

  @NonNull
  public final TextView textviewSuccessTitle;

  public DialogDeliverySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSuccessKnow, @NonNull ImageView imageviewSuccess,
      @NonNull LinearLayout layoutSuccessRows, @NonNull TextView textviewSuccessHint,
      @NonNull TextView textviewSuccessSubtitle, @NonNull TextView textviewSuccessTitle) {
    this.rootView = rootView;
    this.buttonSuccessKnow = buttonSuccessKnow;
    this.imageviewSuccess = imageviewSuccess;
    this.layoutSuccessRows = layoutSuccessRows;
    this.textviewSuccessHint = textviewSuccessHint;
    this.textviewSuccessSubtitle = textviewSuccessSubtitle;
    this.textviewSuccessTitle = textviewSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliverySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. When attachToParent is true it is also the
   * container for addView, so in that case it must be non-null.
   */
  @NonNull
  public static DialogDeliverySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than the parent, which is the
    // view bind searches under.
    View root = inflater.inflate(R.layout.dialog_delivery_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliverySuccessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup so that a break leaves it naming the missing view. If
    // imageview_success is absent, id ends as R.id.imageview_success, and the last four ids are
    // never looked up.
    missingId: {
      id = R.id.button_success_know;
      TextView buttonSuccessKnow = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuccessKnow == null) {
        break missingId;
      }

      id = R.id.imageview_success;
      ImageView imageviewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSuccess == null) {
        break missingId;
      }

      id = R.id.layout_success_rows;
      LinearLayout layoutSuccessRows = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessRows == null) {
        break missingId;
      }

      id = R.id.textview_success_hint;
      TextView textviewSuccessHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewSuccessHint == null) {
        break missingId;
      }

      id = R.id.textview_success_subtitle;
      TextView textviewSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_success_title;
      TextView textviewSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSuccessTitle == null) {
        break missingId;
      }

      // Reached only after all six views were found beneath the root.
      return new DialogDeliverySuccessBinding((ConstraintLayout) rootView, buttonSuccessKnow,
          imageviewSuccess, layoutSuccessRows, textviewSuccessHint, textviewSuccessSubtitle,
          textviewSuccessTitle);
    }
    // The resource name, such as com.norvefen.cgm:id/imageview_success, makes the error readable
    // instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
