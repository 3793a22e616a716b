/*
 * Wraps the item_overview_event_period_outer layout, a ConstraintLayout with a nested
 * RecyclerView, a total TextView and a dot View. inflate builds the tree and hands its root to
 * bind, which finds the three children by id and returns the binding, or throws
 * NullPointerException naming the first missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemOverviewEventPeriodOuterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the root again, not a child, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutEventPeriodOuter;

  /**
   * The nested list is only found here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerviewInner;

  @NonNull
  public final TextView textviewTypeTotal;

  @NonNull
  public final View viewTypeDot;

  public ItemOverviewEventPeriodOuterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutEventPeriodOuter, @NonNull RecyclerView recyclerviewInner,
      @NonNull TextView textviewTypeTotal, @NonNull View viewTypeDot) {
    this.rootView = rootView;
    this.layoutEventPeriodOuter = layoutEventPeriodOuter;
    this.recyclerviewInner = recyclerviewInner;
    this.textviewTypeTotal = textviewTypeTotal;
    this.viewTypeDot = viewTypeDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewEventPeriodOuterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewEventPeriodOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_overview_event_period_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewEventPeriodOuterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      ConstraintLayout layoutEventPeriodOuter = (ConstraintLayout) rootView;

      id = R.id.recyclerview_inner;
      // The generic lookup result is cast to RecyclerView at this assignment, so a view of another
      // class with this id throws ClassCastException instead of the missing-view error.
      RecyclerView recyclerviewInner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewInner == null) {
        break missingId;
      }

      id = R.id.textview_type_total;
      TextView textviewTypeTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeTotal == null) {
        break missingId;
      }

      id = R.id.view_type_dot;
      View viewTypeDot = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeDot == null) {
        break missingId;
      }

      return new ItemOverviewEventPeriodOuterBinding((ConstraintLayout) rootView,
          layoutEventPeriodOuter, recyclerviewInner, textviewTypeTotal, viewTypeDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
