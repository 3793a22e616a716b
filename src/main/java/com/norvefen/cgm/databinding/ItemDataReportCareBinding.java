/*
 * Builds typed access to the item_data_report_care row layout: a root ConstraintLayout, a divider
 * view and the row's text views. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by resource id in a fixed order and calls the constructor only
 * after every lookup has succeeded. A missing child stops the search at the first gap and throws
 * NullPointerException naming that id. Callers therefore get either a fully populated binding or
 * an exception, never a binding with null fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemDataReportCareBinding implements ViewBinding {
  /**
   * The row's top-level view, returned by getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewEndDate;

  @NonNull
  public final TextView textviewEndDateYear;

  @NonNull
  public final TextView textviewMeasureCount;

  @NonNull
  public final TextView textviewMeasureCountValue;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewSnValue;

  @NonNull
  public final TextView textviewSource;

  @NonNull
  public final TextView textviewStartDate;

  @NonNull
  public final TextView textviewStartDateYear;

  @NonNull
  public final TextView textviewState;

  @NonNull
  public final TextView textviewTo;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewTypeValue;

  @NonNull
  public final TextView textviewViewData;

  @NonNull
  public final TextView textviewViewDetail;

  /**
   * Stores the views exactly as given, with no lookups or checks. bind is the path that confirms
   * each view exists before calling this, so code calling the constructor directly must supply
   * non-null views itself.
   */
  public ItemDataReportCareBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textviewCount, @NonNull TextView textviewEndDate,
      @NonNull TextView textviewEndDateYear, @NonNull TextView textviewMeasureCount,
      @NonNull TextView textviewMeasureCountValue, @NonNull TextView textviewSn,
      @NonNull TextView textviewSnValue, @NonNull TextView textviewSource,
      @NonNull TextView textviewStartDate, @NonNull TextView textviewStartDateYear,
      @NonNull TextView textviewState, @NonNull TextView textviewTo, @NonNull TextView textviewType,
      @NonNull TextView textviewTypeValue, @NonNull TextView textviewViewData,
      @NonNull TextView textviewViewDetail) {
    this.rootView = rootView;
    this.divider = divider;
    this.textviewCount = textviewCount;
    this.textviewEndDate = textviewEndDate;
    this.textviewEndDateYear = textviewEndDateYear;
    this.textviewMeasureCount = textviewMeasureCount;
    this.textviewMeasureCountValue = textviewMeasureCountValue;
    this.textviewSn = textviewSn;
    this.textviewSnValue = textviewSnValue;
    this.textviewSource = textviewSource;
    this.textviewStartDate = textviewStartDate;
    this.textviewStartDateYear = textviewStartDateYear;
    this.textviewState = textviewState;
    this.textviewTo = textviewTo;
    this.textviewType = textviewType;
    this.textviewTypeValue = textviewTypeValue;
    this.textviewViewData = textviewViewData;
    this.textviewViewDetail = textviewViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout's own layout_width and layout_height attributes have no
   * container to resolve against. Row adapters that need those attributes honoured should use the
   * three-argument overload with the real parent.
   */
  @NonNull
  public static ItemDataReportCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataReportCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams for the root;
    // attachment is always false here and is done explicitly below, so the same tree reaches bind
    // whether or not it gets attached.
    View root = inflater.inflate(R.layout.item_data_report_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree; a layout edit that drops or renames a required id
    // surfaces here as an exception on first inflation.
    return bind(root);
  }

  /**
   * Can also wrap a view that was inflated elsewhere, for example by a RecyclerView adapter. The
   * view must be a ConstraintLayout whose descendants carry every id looked up below.
   */
  @NonNull
  public static ItemDataReportCareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the code after the block reports.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls through
    // to the exception; the lookups run in field order, so only the first missing id is reported.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches rootView's descendants; the generic result is cast to the
      // declared type on assignment, so a view with this id but a different class throws
      // ClassCastException instead of returning null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_end_date;
      TextView textviewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDate == null) {
        break missingId;
      }

      id = R.id.textview_end_date_year;
      TextView textviewEndDateYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDateYear == null) {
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

      id = R.id.textview_start_date;
      TextView textviewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDate == null) {
        break missingId;
      }

      id = R.id.textview_start_date_year;
      TextView textviewStartDateYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDateYear == null) {
        break missingId;
      }

      id = R.id.textview_state;
      TextView textviewState = ViewBindings.findChildViewById(rootView, id);
      if (textviewState == null) {
        break missingId;
      }

      id = R.id.textview_to;
      TextView textviewTo = ViewBindings.findChildViewById(rootView, id);
      if (textviewTo == null) {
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
      TextView textviewViewData = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewData == null) {
        break missingId;
      }

      id = R.id.textview_view_detail;
      TextView textviewViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewDetail == null) {
        break missingId;
      }

      // The cast happens only after all sixteen text views and the divider were found, so a root
      // that is not a ConstraintLayout fails with ClassCastException here rather than in the
      // lookups.
      return new ItemDataReportCareBinding((ConstraintLayout) rootView, divider, textviewCount,
          textviewEndDate, textviewEndDateYear, textviewMeasureCount, textviewMeasureCountValue,
          textviewSn, textviewSnValue, textviewSource, textviewStartDate, textviewStartDateYear,
          textviewState, textviewTo, textviewType, textviewTypeValue, textviewViewData,
          textviewViewDetail);
    }
    // getResourceName gives the package:type/entry form; if textview_sn were absent, the message
    // would end in "id/textview_sn" even if later views were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
