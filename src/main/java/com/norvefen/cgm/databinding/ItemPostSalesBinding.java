/*
 * Maps the root and five child views of the item_post_sales layout to typed, final fields. inflate
 * creates the tree from that layout and hands its root to bind. bind resolves each child by ID in
 * a fixed order and stops with a NullPointerException naming the first absent one. Callers then
 * use the public fields in place of further lookups.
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

public final class ItemPostSalesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewPoint;

  @NonNull
  public final TextView textviewOperatorValue;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final View viewHeader;

  public ItemPostSalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewPoint, @NonNull TextView textviewOperatorValue,
      @NonNull TextView textviewTime, @NonNull TextView textviewTitle, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.imageviewPoint = imageviewPoint;
    this.textviewOperatorValue = textviewOperatorValue;
    this.textviewTime = textviewTime;
    this.textviewTitle = textviewTitle;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards returns the layout's root, not the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_post_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostSalesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing child. A break skips the constructor and
    // falls through to the error below, with id still set.
    missingId: {
      id = R.id.imageview_point;
      ImageView imageviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPoint == null) {
        break missingId;
      }

      id = R.id.textview_operator_value;
      TextView textviewOperatorValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewOperatorValue == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view_header;
      // viewHeader is typed as plain View, so any view class carrying this ID passes the lookup.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // This cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here, even after all five lookups succeed.
      return new ItemPostSalesBinding((ConstraintLayout) rootView, imageviewPoint,
          textviewOperatorValue, textviewTime, textviewTitle, viewHeader);
    }
    // Example: if only view_header is missing, the first four lookups succeed and id holds
    // R.id.view_header when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
