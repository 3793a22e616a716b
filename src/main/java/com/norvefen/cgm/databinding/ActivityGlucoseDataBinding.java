/*
 * Holds typed references to the views of the activity_glucose_data layout: three RecyclerViews, a
 * no-data text view, serial number, time and value text views, and a toolbar. inflate builds the
 * layout and hands its root to bind. bind resolves every child by id in a fixed order, wraps the
 * toolbar view in a ToolbarBinding and stores the results in final fields. A missing child ends
 * binding with a NullPointerException naming its id.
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

public final class ActivityGlucoseDataBinding implements ViewBinding {
  /**
   * Layout root; bind casts the view it receives to ConstraintLayout, so other root types throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * recyclerViewData, recyclerViewDate and recyclerview are three separate views with their own
   * ids, and all three must be present for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerViewData;

  @NonNull
  public final RecyclerView recyclerViewDate;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewSerialNo;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewValue;

  /**
   * Nested binding made from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityGlucoseDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull RecyclerView recyclerViewData,
      @NonNull RecyclerView recyclerViewDate, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewNoData, @NonNull TextView textviewSerialNo,
      @NonNull TextView textviewTime, @NonNull TextView textviewValue, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.recyclerViewData = recyclerViewData;
    this.recyclerViewDate = recyclerViewDate;
    this.recyclerview = recyclerview;
    this.textviewNoData = textviewNoData;
    this.textviewSerialNo = textviewSerialNo;
    this.textviewTime = textviewTime;
    this.textviewValue = textviewValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static ActivityGlucoseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlucoseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root passed to bind is the layout's top view;
    // the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_glucose_data, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is the argument here and is only cast, never looked up; the first id searched
   * is constraintlayout.
   */
  @NonNull
  public static ActivityGlucoseDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewData;
      RecyclerView recyclerViewData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewData == null) {
        break missingId;
      }

      id = R.id.recyclerViewDate;
      RecyclerView recyclerViewDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDate == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_serial_no;
      TextView textviewSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (textviewSerialNo == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // Toolbar is checked last, so ToolbarBinding.bind runs only after all other views were
      // found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityGlucoseDataBinding((ConstraintLayout) rootView, constraintlayout,
          recyclerViewData, recyclerViewDate, recyclerview, textviewNoData, textviewSerialNo,
          textviewTime, textviewValue, binding_toolbar);
    }
    // Example: if textview_time is absent, the six lookups before it succeed, id holds
    // R.id.textview_time, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
