/*
 * Binds the item_expand_button layout, whose root is a LinearLayout with one text view. The
 * inflate overloads create the tree and call bind, which finds textview_expand by id or throws
 * naming it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemExpandButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewExpand;

  public ItemExpandButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewExpand) {
    this.rootView = rootView;
    this.textviewExpand = textviewExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag and done by addView, so the return value stays the
    // inflated root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_expand_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With only textview_expand to find, any failure here reports that one id.
    missingId: {
      id = R.id.textview_expand;
      TextView textviewExpand = ViewBindings.findChildViewById(rootView, id);
      if (textviewExpand == null) {
        break missingId;
      }

      // Unlike most item bindings here, the root must be a LinearLayout; a ConstraintLayout root
      // would fail this cast.
      return new ItemExpandButtonBinding((LinearLayout) rootView, textviewExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
