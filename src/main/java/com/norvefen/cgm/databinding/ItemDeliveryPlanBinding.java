/*
 * Binds the item_delivery_plan row layout, exposing its root ConstraintLayout plus date, device
 * and period text views. inflate builds the tree and defers to bind, which finds each text view by
 * id and throws NullPointerException naming the first one that is missing.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemDeliveryPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutDeliveryPlanItem;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDevice;

  @NonNull
  public final TextView textviewPeriod;

  public ItemDeliveryPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDeliveryPlanItem, @NonNull TextView textviewDate,
      @NonNull TextView textviewDevice, @NonNull TextView textviewPeriod) {
    this.rootView = rootView;
    this.layoutDeliveryPlanItem = layoutDeliveryPlanItem;
    this.textviewDate = textviewDate;
    this.textviewDevice = textviewDevice;
    this.textviewPeriod = textviewPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.item_delivery_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The item layout is the root view itself, so it needs no child search and can never be the
      // missing id; a non-ConstraintLayout root throws ClassCastException at this cast before any
      // lookup runs.
      ConstraintLayout layoutDeliveryPlanItem = (ConstraintLayout) rootView;

      // From here each text view is looked up in order; a failed lookup leaves its id in id for
      // the error message.
      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_device;
      TextView textviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevice == null) {
        break missingId;
      }

      id = R.id.textview_period;
      TextView textviewPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textviewPeriod == null) {
        break missingId;
      }

      return new ItemDeliveryPlanBinding((ConstraintLayout) rootView, layoutDeliveryPlanItem,
          textviewDate, textviewDevice, textviewPeriod);
    }
    // Reached only through a break, so id is the first text view not found, reported by its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
