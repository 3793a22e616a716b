/*
 * Wraps the address operation popup layout, a CardView holding three TextViews, and gives callers
 * typed references to them. Either inflate overload inflates the layout and passes the root to
 * bind, which looks up each child by ID and builds the instance. Callers that already have the
 * view can call bind directly. The fields are final, so a binding keeps referring to the views
 * found at bind time.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class PopupAddressOperateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView textviewDefault;

  @NonNull
  public final TextView textviewDelete;

  @NonNull
  public final TextView textviewEdit;

  public PopupAddressOperateBinding(@NonNull CardView rootView,
      @NonNull TextView textviewDefault, @NonNull TextView textviewDelete,
      @NonNull TextView textviewEdit) {
    this.rootView = rootView;
    this.textviewDefault = textviewDefault;
    this.textviewDelete = textviewDelete;
    this.textviewEdit = textviewEdit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddressOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddressOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_address_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddressOperateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a view is absent the break leaves id naming it; for
    // example, a layout without textview_delete exits here with id equal to R.id.textview_delete.
    missingId: {
      id = R.id.textview_default;
      TextView textviewDefault = ViewBindings.findChildViewById(rootView, id);
      if (textviewDefault == null) {
        break missingId;
      }

      id = R.id.textview_delete;
      TextView textviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textviewDelete == null) {
        break missingId;
      }

      id = R.id.textview_edit;
      TextView textviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textviewEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CardView.
      return new PopupAddressOperateBinding((CardView) rootView, textviewDefault, textviewDelete,
          textviewEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
