/*
 * Holds typed references into the inflated dialog_store_order_success layout: the root
 * ConstraintLayout, one ImageView and three TextViews, so callers can reach them without repeated
 * lookups. Callers either use inflate, which builds the view tree and then hands it to bind, or
 * call bind directly on a tree that already exists. bind finds each child by id in a fixed order
 * and builds the object only when all four are present; otherwise it throws, naming the first id
 * it could not find.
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

public final class DialogStoreOrderSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iamgeview;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewOrder;

  @NonNull
  public final TextView textviewTitle;

  public DialogStoreOrderSuccessBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView iamgeview, @NonNull TextView textviewClose,
      @NonNull TextView textviewOrder, @NonNull TextView textviewTitle) {
    this.root = root;
    this.iamgeview = iamgeview;
    this.textviewClose = textviewClose;
    this.textviewOrder = textviewOrder;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStoreOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root gets no layout params from a parent
    // and the caller must add it somewhere itself, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than parent, and
    // bind receives the ConstraintLayout; parent only supplies layout params. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_store_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreOrderSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor, leaving id set to
    // the resource id that was not found.
    missingId: {
      id = R.id.iamgeview;
      ImageView iamgeview = ViewBindings.findChildViewById(rootView, id);
      if (iamgeview == null) {
        break missingId;
      }

      id = R.id.textview_close;
      TextView textviewClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewClose == null) {
        break missingId;
      }

      id = R.id.textview_order;
      TextView textviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrder == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogStoreOrderSuccessBinding((ConstraintLayout) rootView, iamgeview,
          textviewClose, textviewOrder, textviewTitle);
    }
    // getResourceName turns the int id into its full resource name, so a missing close text is
    // reported by its textview_close entry rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
