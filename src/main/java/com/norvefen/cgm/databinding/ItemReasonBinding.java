/*
 * Binds the item_reason layout, a RelativeLayout holding an image and a text view, to typed
 * fields. inflate builds the tree and passes its root to bind, which returns the binding once both
 * children are found and otherwise throws naming the missing id.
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

public final class ItemReasonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView textReason;

  public ItemReasonBinding(@NonNull RelativeLayout root, @NonNull ImageView imageCheck,
      @NonNull TextView textReason) {
    this.root = root;
    this.imageCheck = imageCheck;
    this.textReason = textReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params while the view is inflated unattached; a true attachToParent
   * adds the view to parent, which must then be non-null.
   */
  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // image_check is looked up before text_reason, so when both are missing the error names
    // image_check.
    missingId: {
      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed; the cast runs only after both
      // children are found.
      return new ItemReasonBinding((RelativeLayout) rootView, imageCheck, textReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
