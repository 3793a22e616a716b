/*
 * Binds the item_event_detail_bg layout, whose root is a SwipeMenuLayout, and exposes its input
 * area, delete, dot and input images, eight text views and a top divider. inflate builds the tree
 * from the resource and passes it to bind. bind resolves fourteen child IDs in order and throws
 * NullPointerException naming the first one it cannot find. The swipe container is not looked up
 * but taken from the root by a cast, so rootView and swiperefreshlayout hold the same object.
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

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemEventDetailBgBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * Looked up by R.id.constraintLayout, with a capital L, which is a different ID from any
   * lowercase constraintlayout name.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ImageView imageviewDelete;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewInput;

  /**
   * When built by bind, this is the root view itself, so code may use it and rootView
   * interchangeably.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewCalibration;

  @NonNull
  public final TextView textviewHospitalRecord;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewRemark;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewValue;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class the layout gives this ID.
   */
  @NonNull
  public final View viewTopLine;

  /**
   * Stores the given views without checking them, so a direct caller must keep the non-null
   * contract that bind enforces. It should also pass the root for both rootView and
   * swiperefreshlayout, to match bind.
   */
  public ItemEventDetailBgBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageviewDelete,
      @NonNull ImageView imageviewDot, @NonNull ImageView imageviewInput,
      @NonNull SwipeMenuLayout swiperefreshlayout, @NonNull TextView textviewBg,
      @NonNull TextView textviewCalibration, @NonNull TextView textviewHospitalRecord,
      @NonNull TextView textviewInput, @NonNull TextView textviewMeasurePoint,
      @NonNull TextView textviewRemark, @NonNull TextView textviewTime,
      @NonNull TextView textviewValue, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintlayoutInput = constraintlayoutInput;
    this.imageviewDelete = imageviewDelete;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewBg = textviewBg;
    this.textviewCalibration = textviewCalibration;
    this.textviewHospitalRecord = textviewHospitalRecord;
    this.textviewInput = textviewInput;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewRemark = textviewRemark;
    this.textviewTime = textviewTime;
    this.textviewValue = textviewValue;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every call, so bind always receives the inflated item. The parent,
    // when present, only provides layout parameters, unless attachToParent asks for addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_event_detail_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailBgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failed ID. Because of the
    // fixed order, a layout missing both textview_bg and textview_value reports only textview_bg.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_input;
      ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInput == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.imageview_input;
      ImageView imageviewInput = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInput == null) {
        break missingId;
      }

      // Taken from the root by a cast with no lookup, so there is no null check. id still holds
      // R.id.imageview_input, and a root that is not a SwipeMenuLayout fails here with
      // ClassCastException.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_bg;
      TextView textviewBg = ViewBindings.findChildViewById(rootView, id);
      if (textviewBg == null) {
        break missingId;
      }

      id = R.id.textview_calibration;
      TextView textviewCalibration = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalibration == null) {
        break missingId;
      }

      id = R.id.textview_hospital_record;
      TextView textviewHospitalRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewHospitalRecord == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_remark;
      TextView textviewRemark = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemark == null) {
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

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for rootView, giving
      // the same object already held in swiperefreshlayout.
      return new ItemEventDetailBgBinding((SwipeMenuLayout) rootView, constraintLayout,
          constraintlayoutInput, imageviewDelete, imageviewDot, imageviewInput, swiperefreshlayout,
          textviewBg, textviewCalibration, textviewHospitalRecord, textviewInput,
          textviewMeasurePoint, textviewRemark, textviewTime, textviewValue, viewTopLine);
    }
    // getResourceName turns the failing integer ID into its full package:type/entry name. For
    // example, if textview_calibration is absent, the message ends in id/textview_calibration.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException here means inflate and bind never return a binding with a
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
