/*
 * Binds the delivery-record layout, a RecyclerView, a LinearLayout and a toolbar sub-layout, to
 * typed, final fields. inflate inflates R.layout.activity_delivery_record and passes its root to
 * bind. bind finds three children by ID, wraps the toolbar view in ToolbarStoreBuyBinding and
 * builds the binding; a missing child ends in a NullPointerException naming its ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityDeliveryRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, taken from the root rather than looked up among its
   * children.
   */
  @NonNull
  public final ConstraintLayout layoutDeliveryRecordRoot;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView recyclerviewDeliveryRecord;

  @NonNull
  public final ToolbarStoreBuyBinding toolbar;

  public ActivityDeliveryRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDeliveryRecordRoot, @NonNull LinearLayout layoutNoData,
      @NonNull RecyclerView recyclerviewDeliveryRecord, @NonNull ToolbarStoreBuyBinding toolbar) {
    this.rootView = rootView;
    this.layoutDeliveryRecordRoot = layoutDeliveryRecordRoot;
    this.layoutNoData = layoutNoData;
    this.recyclerviewDeliveryRecord = recyclerviewDeliveryRecord;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delivery_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Needs no lookup or null check, so id is not set for it. A root that is not a
      // ConstraintLayout fails this cast with a ClassCastException before any ID is checked.
      ConstraintLayout layoutDeliveryRecordRoot = (ConstraintLayout) rootView;

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, R.id.layout_no_data);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.recyclerview_delivery_record;
      RecyclerView recyclerviewDeliveryRecord = ViewBindings.findChildViewById(rootView, R.id.recyclerview_delivery_record);
      if (recyclerviewDeliveryRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because the field stores the ToolbarStoreBuyBinding built from it,
      // not the view.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarStoreBuyBinding toolbarBinding = ToolbarStoreBuyBinding.bind(toolbar);

      return new ActivityDeliveryRecordBinding((ConstraintLayout) rootView,
          layoutDeliveryRecordRoot, layoutNoData, recyclerviewDeliveryRecord, toolbarBinding);
    }
    // Reports whichever ID was checked last before the break, in its full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
