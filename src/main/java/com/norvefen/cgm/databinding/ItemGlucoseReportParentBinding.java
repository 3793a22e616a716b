/*
 * Binds the item_glucose_report_parent layout, which holds two images, a date container, a nested
 * RecyclerView, a time label and two plain views under a ConstraintLayout root. inflate creates
 * the tree and hands it to bind, and bind resolves all seven children before it builds the
 * binding. The recyclerData field gives callers direct access to the inner list, for example to
 * attach its own adapter to each parent row. No state is shared between instances; each binding
 * only refers to the views of one inflated item.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemGlucoseReportParentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final RecyclerView recyclerData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  public ItemGlucoseReportParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCircle,
      @NonNull ConstraintLayout layoutDate, @NonNull RecyclerView recyclerData,
      @NonNull TextView tvTime, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCircle = ivCircle;
    this.layoutDate = layoutDate;
    this.recyclerData = recyclerData;
    this.tvTime = tvTime;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlucoseReportParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlucoseReportParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root; addView attaches it only
    // when asked. bind therefore always receives the item root.
    View root = inflater.inflate(R.layout.item_glucose_report_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlucoseReportParentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declared order from ivArrow to view2, and the first null leaves the block.
      // Later ids are then not checked at all.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      // findChildViewById is generic, so the assignment fixes the expected type. An id that
      // matches a view of another class throws ClassCastException instead of reaching the
      // missing-view path.
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.recyclerData;
      RecyclerView recyclerData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerData == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must keep that type for
      // binding to succeed.
      return new ItemGlucoseReportParentBinding((ConstraintLayout) rootView, ivArrow, ivCircle,
          layoutDate, recyclerData, tvTime, view1, view2);
    }
    // At the break, id holds the first missing child's id. For example, a layout without
    // recyclerData reports that name even though ivArrow, ivCircle and layoutDate were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
