/*
 * Wraps the dialog_contact_customer layout, whose root is a LinearLayout holding the
 * imageview_contact ImageView. inflate inflates that layout and calls bind. bind finds the image
 * by id and either returns the binding or throws NullPointerException naming the missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogContactCustomerBinding implements ViewBinding {
  /**
   * Both getRoot's return type and bind's cast depend on this layout's root being a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewContact;

  public DialogContactCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewContact) {
    this.rootView = rootView;
    this.imageviewContact = imageviewContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false. When attachToParent is true, addView below
    // attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_contact_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactCustomerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageview_contact;
      // A null result means no view with this id exists under the root.
      ImageView imageviewContact = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContact == null) {
        break missingId;
      }

      return new DialogContactCustomerBinding((LinearLayout) rootView, imageviewContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
