/*
 * Binds the item_data_report layout, a ConstraintLayout root with one divider view and twelve text
 * views, and exposes each as a final field. inflate creates the layout and passes it to bind, and
 * bind can also wrap a view already inflated elsewhere. bind resolves the children in field order
 * and constructs the binding only once all thirteen lookups succeed. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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

/**
 * Fields are final and set once in the constructor, so a binding always refers to the same view
 * objects. To show another instance of the layout, bind that view to get a new binding.
 */
public final class ItemDataReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textviewCount;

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
  public final TextView textviewState;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewTypeValue;

  @NonNull
  public final TextView textviewViewData;

  @NonNull
  public final TextView textviewViewDetail;

  /**
   * The constructor does no lookups or checks; bind is the path that passes in views it actually
   * found under rootView.
   */
  public ItemDataReportBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull TextView textviewCount, @NonNull TextView textviewMeasureCount,
      @NonNull TextView textviewMeasureCountValue, @NonNull TextView textviewSn,
      @NonNull TextView textviewSnValue, @NonNull TextView textviewSource,
      @NonNull TextView textviewState, @NonNull TextView textviewTime, @NonNull TextView textviewType,
      @NonNull TextView textviewTypeValue, @NonNull TextView textviewViewData,
      @NonNull TextView textviewViewDetail) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.textviewCount = textviewCount;
    this.textviewMeasureCount = textviewMeasureCount;
    this.textviewMeasureCountValue = textviewMeasureCountValue;
    this.textviewSn = textviewSn;
    this.textviewSnValue = textviewSnValue;
    this.textviewSource = textviewSource;
    this.textviewState = textviewState;
    this.textviewTime = textviewTime;
    this.textviewType = textviewType;
    this.textviewTypeValue = textviewTypeValue;
    this.textviewViewData = textviewViewData;
    this.textviewViewDetail = textviewViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The one-argument form inflates with no parent, so the root gets no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static ItemDataReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params, but attaching is left to addView below, so with
    // attachToParent true parent must not be null.
    View root = inflater.inflate(R.layout.item_data_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Each lookup first sets id, so a break leaves id at the failing view. For example, if
    // textview_sn_value is absent, the divider and the four text views before it were found,
    // textview_source onward are skipped, and the message names textview_sn_value.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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
      TextView textviewViewData = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewData == null) {
        break missingId;
      }

      id = R.id.textview_view_detail;
      TextView textviewViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewDetail == null) {
        break missingId;
      }

      // All thirteen children were found; the cast requires rootView itself to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ItemDataReportBinding((ConstraintLayout) rootView, divider, textviewCount,
          textviewMeasureCount, textviewMeasureCountValue, textviewSn, textviewSnValue,
          textviewSource, textviewState, textviewTime, textviewType, textviewTypeValue,
          textviewViewData, textviewViewDetail);
    }
    // Code after the labeled block runs only through a break, so id here is always one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
