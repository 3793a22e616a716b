/*
 * Binds the views of one inflated daily-details row: a ConstraintLayout root with, beneath it, a
 * SwipeMenuLayout, a content layout, an ImageButton and six TextViews. inflate produces the tree
 * and hands it to bind, which resolves each of the nine required children and builds the holder,
 * or throws naming the first missing id. The fields are final and set only by the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemDailyDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * A SwipeMenuLayout from the imported recyclerview library; bind requires a view of that class
   * or a subclass at layout_swipe.
   */
  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  /**
   * Declared as ImageButton; a right_view of another class makes bind fail with ClassCastException
   * rather than with the missing-view error.
   */
  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final TextView tvCalibration;

  @NonNull
  public final TextView tvMeasurement;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  public ItemDailyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ImageButton rightView, @NonNull TextView tvCalibration,
      @NonNull TextView tvMeasurement, @NonNull TextView tvNumber, @NonNull TextView tvRecord,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutSwipe = layoutSwipe;
    this.rightView = rightView;
    this.tvCalibration = tvCalibration;
    this.tvMeasurement = tvMeasurement;
    this.tvNumber = tvNumber;
    this.tvRecord = tvRecord;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly and adding to parent happens afterwards, so the returned
    // binding always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_daily_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null; with both tv_state and tv_time absent,
    // the error names only tv_state.
    missingId: {
      // Each search covers the views beneath rootView, so these ids may sit at any depth inside
      // it.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_swipe;
      SwipeMenuLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_calibration;
      TextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibration == null) {
        break missingId;
      }

      id = R.id.tv_measurement;
      TextView tvMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurement == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Nine non-null children plus the cast root fill the ten constructor parameters, in the same
      // order as the fields are declared.
      return new ItemDailyDetailsBinding((ConstraintLayout) rootView, layoutContent, layoutSwipe,
          rightView, tvCalibration, tvMeasurement, tvNumber, tvRecord, tvState, tvTime);
    }
    // Only reached through a break, so id is never left unassigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
