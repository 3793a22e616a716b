/*
 * Holds typed references to the views of the activity_glucose_data_care layout: a ConstraintLayout
 * container, one RecyclerView, serial number, time and value text views, and a toolbar. inflate
 * builds the layout and passes its root to bind. bind finds each child by id, wraps the toolbar in
 * a ToolbarBinding and constructs the binding, throwing if any child is absent.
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

public final class ActivityGlucoseDataCareBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's outer element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewSerialNo;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewValue;

  /**
   * Nested binding built by ToolbarBinding.bind from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityGlucoseDataCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewSerialNo, @NonNull TextView textviewTime,
      @NonNull TextView textviewValue, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.recyclerview = recyclerview;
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
   * Inflates with no parent; the root is left detached and without container layout params.
   */
  @NonNull
  public static ActivityGlucoseDataCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlucoseDataCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root rather than the parent; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_glucose_data_care, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlucoseDataCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is set before each, so the first absent view in this
    // order is the one reported.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      // Checked last, so the nested toolbar bind only happens once the other five views exist.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityGlucoseDataCareBinding((ConstraintLayout) rootView, constraintlayout,
          recyclerview, textviewSerialNo, textviewTime, textviewValue, binding_toolbar);
    }
    // For example, with textview_value missing, the four earlier lookups succeed, id holds
    // R.id.textview_value, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
