/*
 * Binds the views of the item_data_report_bottom_care layout to typed final fields, expecting the
 * same twenty child IDs and view types as ItemDataReportBottomBinding. The inflate methods create
 * the tree from that layout and pass its root to bind. bind resolves each child by ID in a fixed
 * order and builds the binding only when all are present. Otherwise it throws with the resource
 * name of the first ID it could not find. The root is kept as both rootView and layoutView.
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

public final class ItemDataReportBottomCareBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot; bind produces it by casting its argument, so it is
   * identical to layoutView.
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
   * Filled from the root itself rather than from an ID lookup, so it aliases rootView.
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
   * An ImageView, not a TextView; bind assigns the view with this ID to an ImageView variable, so
   * the layout must use that type or binding fails at runtime.
   */
  @NonNull
  public final ImageView textviewViewData;

  @NonNull
  public final TextView textviewViewDetail;

  @NonNull
  public final TextView tvWearing;

  /**
   * Performs no checks of its own and just keeps the references; bind is the route that guarantees
   * each one was found.
   */
  public ItemDataReportBottomCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull LinearLayout layoutCount,
      @NonNull ConstraintLayout layoutMeasureCount, @NonNull ConstraintLayout layoutSensor,
      @NonNull ConstraintLayout layoutSn, @NonNull ConstraintLayout layoutView,
      @NonNull TextView textviewCount, @NonNull TextView textviewMeasureCount,
      @NonNull TextView textviewMeasureCountValue, @NonNull TextView textviewSensor,
      @NonNull TextView textviewSn, @NonNull TextView textviewSnValue,
      @NonNull TextView textviewSource, @NonNull TextView textviewSourceValue,
      @NonNull TextView textviewState, @NonNull TextView textviewTime,
      @NonNull TextView textviewType, @NonNull TextView textviewTypeValue,
      @NonNull ImageView textviewViewData, @NonNull TextView textviewViewDetail,
      @NonNull TextView tvWearing) {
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
    // Exposes the stored root so generic ViewBinding code can attach or reuse this layout.
    return rootView;
  }

  @NonNull
  public static ItemDataReportBottomCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is created detached, and no container is available to supply
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataReportBottomCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added manually below. Passing parent
    // still lets the root receive layout params suited to that container. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_data_report_bottom_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing child throws with the root already
    // placed in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDataReportBottomCareBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup; when a check breaks out of missingId, it still holds the ID
    // that failed.
    int id;
    // Labeled block used as an early exit: any null check jumps past the return to the error path
    // after the block.
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null when nothing below rootView has this ID; because checks run
      // in this order, only the first absent view is reported even if several are missing.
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

      // Cast of the root, not a search: a root of another type fails here with ClassCastException
      // before the remaining lookups run.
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

      // Runs only once all twenty lookups returned a view; casting the root again for the first
      // argument makes rootView and layoutView the same reference.
      return new ItemDataReportBottomCareBinding((ConstraintLayout) rootView, divider, layoutCount,
          layoutMeasureCount, layoutSensor, layoutSn, layoutView, textviewCount,
          textviewMeasureCount, textviewMeasureCountValue, textviewSensor, textviewSn,
          textviewSnValue, textviewSource, textviewSourceValue, textviewState, textviewTime,
          textviewType, textviewTypeValue, textviewViewData, textviewViewDetail, tvWearing);
    }
    // Converts the ID remaining in id into its resource name, in package:type/entry form, so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking one of the required IDs surfaces as a NullPointerException, so handlers for
    // other exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
