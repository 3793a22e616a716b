/*
 * Binds the views of the item_data_report_bottom layout to typed final fields, so callers can
 * reach each child without repeated lookups. Both inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind looks up every required child by ID in a fixed
 * order and hands them all to the constructor. If any lookup returns null, bind stops at once and
 * throws, naming the first missing ID. The root view is stored twice, as rootView and as
 * layoutView.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemDataReportBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind obtains it by casting the view it was
   * given, so it is the same object as layoutView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final ConstraintLayout layoutMeasureCount;

  @NonNull
  public final ConstraintLayout layoutSensor;

  @NonNull
  public final ConstraintLayout layoutSn;

  /**
   * Not looked up by ID: bind assigns the root view here, so this field and rootView refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewMeasureCount;

  @NonNull
  public final TextView textviewMeasureCountValue;

  @NonNull
  public final TextView textviewSensor;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewSnValue;

  @NonNull
  public final TextView textviewSource;

  @NonNull
  public final TextView textviewSourceValue;

  @NonNull
  public final TextView textviewState;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewTypeValue;

  /**
   * Typed as an ImageView despite its name; bind assigns the view with this ID to an ImageView
   * variable, so any other view type there fails at runtime.
   */
  @NonNull
  public final ImageView textviewViewData;

  @NonNull
  public final TextView textviewViewDetail;

  @NonNull
  public final TextView tvWearing;

  /**
   * Only stores the references it is given and checks nothing; bind is the path that first
   * verifies every view exists.
   */
  public ItemDataReportBottomBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutCount, @NonNull ConstraintLayout layoutMeasureCount,
      @NonNull ConstraintLayout layoutSensor, @NonNull ConstraintLayout layoutSn,
      @NonNull ConstraintLayout layoutView, @NonNull TextView textviewCount,
      @NonNull TextView textviewMeasureCount, @NonNull TextView textviewMeasureCountValue,
      @NonNull TextView textviewSensor, @NonNull TextView textviewSn,
      @NonNull TextView textviewSnValue, @NonNull TextView textviewSource,
      @NonNull TextView textviewSourceValue, @NonNull TextView textviewState,
      @NonNull TextView textviewTime, @NonNull TextView textviewType,
      @NonNull TextView textviewTypeValue, @NonNull ImageView textviewViewData,
      @NonNull TextView textviewViewDetail, @NonNull TextView tvWearing) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutCount = layoutCount;
    this.layoutMeasureCount = layoutMeasureCount;
    this.layoutSensor = layoutSensor;
    this.layoutSn = layoutSn;
    this.layoutView = layoutView;
    this.textviewCount = textviewCount;
    this.textviewMeasureCount = textviewMeasureCount;
    this.textviewMeasureCountValue = textviewMeasureCountValue;
    this.textviewSensor = textviewSensor;
    this.textviewSn = textviewSn;
    this.textviewSnValue = textviewSnValue;
    this.textviewSource = textviewSource;
    this.textviewSourceValue = textviewSourceValue;
    this.textviewState = textviewState;
    this.textviewTime = textviewTime;
    this.textviewType = textviewType;
    this.textviewTypeValue = textviewTypeValue;
    this.textviewViewData = textviewViewData;
    this.textviewViewDetail = textviewViewDetail;
    this.tvWearing = tvWearing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root so code that handles any ViewBinding can attach or reuse this
    // layout.
    return rootView;
  }

  @NonNull
  public static ItemDataReportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the layout is inflated detached, and the inflater has no container
    // from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataReportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand afterwards; parent is still
    // passed so the root gets layout params that suit that container. Passing true for
    // attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_data_report_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDataReportBottomBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break out of missingId, it holds the ID that was
    // not found.
    int id;
    // Labeled block: each null check breaks to the code after it and skips the return, so leaving
    // the block this way means a required view was missing.
    missingId: {
      id = R.id.divider;
      // findChildViewById yields null when no view under rootView carries the ID; checks run top
      // to bottom, so when several views are missing only the first in this order is reported.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutCount;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layoutMeasureCount;
      ConstraintLayout layoutMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasureCount == null) {
        break missingId;
      }

      id = R.id.layoutSensor;
      ConstraintLayout layoutSensor = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensor == null) {
        break missingId;
      }

      id = R.id.layoutSn;
      ConstraintLayout layoutSn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSn == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view error below.
      ConstraintLayout layoutView = (ConstraintLayout) rootView;

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_measure_count;
      TextView textviewMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCount == null) {
        break missingId;
      }

      id = R.id.textview_measure_count_value;
      TextView textviewMeasureCountValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCountValue == null) {
        break missingId;
      }

      id = R.id.textviewSensor;
      TextView textviewSensor = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensor == null) {
        break missingId;
      }

      id = R.id.textview_sn;
      TextView textviewSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewSn == null) {
        break missingId;
      }

      id = R.id.textview_sn_value;
      TextView textviewSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSnValue == null) {
        break missingId;
      }

      id = R.id.textview_source;
      TextView textviewSource = ViewBindings.findChildViewById(rootView, id);
      if (textviewSource == null) {
        break missingId;
      }

      id = R.id.textview_source_value;
      TextView textviewSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSourceValue == null) {
        break missingId;
      }

      id = R.id.textview_state;
      TextView textviewState = ViewBindings.findChildViewById(rootView, id);
      if (textviewState == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      id = R.id.textview_type_value;
      TextView textviewTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeValue == null) {
        break missingId;
      }

      id = R.id.textview_view_data;
      ImageView textviewViewData = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewData == null) {
        break missingId;
      }

      id = R.id.textview_view_detail;
      TextView textviewViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewDetail == null) {
        break missingId;
      }

      id = R.id.tvWearing;
      TextView tvWearing = ViewBindings.findChildViewById(rootView, id);
      if (tvWearing == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again for the rootView
      // argument, so rootView and layoutView hold the same reference.
      return new ItemDataReportBottomBinding((ConstraintLayout) rootView, divider, layoutCount,
          layoutMeasureCount, layoutSensor, layoutSn, layoutView, textviewCount,
          textviewMeasureCount, textviewMeasureCountValue, textviewSensor, textviewSn,
          textviewSnValue, textviewSource, textviewSourceValue, textviewState, textviewTime,
          textviewType, textviewTypeValue, textviewViewData, textviewViewDetail, tvWearing);
    }
    // Turns the numeric ID left in id into its full resource name, in package:type/entry form, so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching other exception types will not
    // intercept a layout that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
