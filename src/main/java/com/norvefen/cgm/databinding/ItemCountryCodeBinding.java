/*
 * Holds typed references into item_country_code: a ConstraintLayout root, the ImageView
 * imageview_selected and two TextViews for area and code. bind resolves the three children by id
 * in that order, and the constructor only stores them. Both inflate overloads go through bind, so
 * a missing child fails when the view is created rather than when it is first used.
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

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewSelected;

  @NonNull
  public final TextView textviewArea;

  @NonNull
  public final TextView textviewCode;

  public ItemCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewSelected, @NonNull TextView textviewArea,
      @NonNull TextView textviewCode) {
    this.rootView = rootView;
    this.imageviewSelected = imageviewSelected;
    this.textviewArea = textviewArea;
    this.textviewCode = textviewCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a parent; the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, and passing true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageview_selected;
      ImageView imageviewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelected == null) {
        break missingId;
      }

      id = R.id.textview_area;
      TextView textviewArea = ViewBindings.findChildViewById(rootView, id);
      if (textviewArea == null) {
        break missingId;
      }

      id = R.id.textview_code;
      TextView textviewCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewCode == null) {
        break missingId;
      }

      // Casting the root requires item_country_code to have a ConstraintLayout as its top-level
      // view; otherwise ClassCastException is thrown instead of the missing-view message.
      return new ItemCountryCodeBinding((ConstraintLayout) rootView, imageviewSelected, textviewArea,
          textviewCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
