/*
 * Binds a calibration list row whose content sits in a ConstraintLayout alongside a
 * SwipeMenuLayout and an ImageButton, with six TextViews for times, values and labels. inflate
 * creates the layout and passes its root to bind. bind looks up all eleven children by id in a
 * fixed order, stops at the first that is absent, and otherwise calls the constructor with them.
 * Callers then reach the row only through the final fields, so the layout and these lookups must
 * stay in step: removing or renaming any of these ids in the layout makes every bind call throw.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  @NonNull
  public final LinearLayout ll;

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
  public final TextView tvTime;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textValue;

  /**
   * Six parameters are TextViews, in a fixed order that bind repeats at the constructor call.
   * Reordering one side without the other still compiles and silently swaps labels such as tvTime
   * and textTime.
   */
  public ItemCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull LinearLayout ll, @NonNull ImageButton rightView, @NonNull TextView tvCalibration,
      @NonNull TextView tvMeasurement, @NonNull TextView tvNumber, @NonNull TextView tvRecord,
      @NonNull TextView tvTime,
      @NonNull TextView textTime, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutSwipe = layoutSwipe;
    this.ll = ll;
    this.rightView = rightView;
    this.tvCalibration = tvCalibration;
    this.tvMeasurement = tvMeasurement;
    this.tvNumber = tvNumber;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
    this.textTime = textTime;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calibration, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before the search, so the throw below names the first of the eleven
    // views not found. For example, if only tv_record were absent, the first seven lookups succeed
    // and id ends as R.id.tv_record.
    missingId: {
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

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemCalibrationBinding((ConstraintLayout) rootView, layoutContent, layoutSwipe, ll,
          rightView, tvCalibration, tvMeasurement, tvNumber, tvRecord, tvTime, textTime, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
