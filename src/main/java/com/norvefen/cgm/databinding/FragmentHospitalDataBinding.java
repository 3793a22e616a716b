/*
 * Binds the fragment_hospital_data layout, the largest of these holders, to typed fields. inflate
 * builds the tree and bind walks sixteen lookups in a fixed order, stopping at the first missing
 * id and reporting it by resource name in a NullPointerException. Three of the lookups are
 * includes, and each of those is handed to its own binding class, so the holder mixes plain views
 * with nested bindings. The final object is built only after every lookup and nested bind
 * succeeds, and it casts the root to ConstraintLayout at that point.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

public final class FragmentHospitalDataBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; all other fields point to views beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutSn;

  @NonNull
  public final ConstraintLayout constraintlayoutTimeRemain;

  /**
   * Typed as the project's NestedLineChart, so bind needs the view under R.id.data_chart to be
   * that class or a subclass.
   */
  @NonNull
  public final NestedLineChart dataChart;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewConnectStatus;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final ImageView imageviewTrend;

  /**
   * This field and the next two hold binding objects built from included layouts, not the include
   * views themselves.
   */
  @NonNull
  public final LayoutHospitalDateTapBinding layoutHospitalDateTap;

  /**
   * The field name keeps the include id, while the type is LayoutHostipalBottomCalibrationBinding,
   * the class whose bind is applied to that view.
   */
  @NonNull
  public final LayoutHostipalBottomCalibrationBinding layoutHostipalBottom;

  @NonNull
  public final LayoutCgmTirBinding layoutTir;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewConnectStatus;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewUnit;

  /**
   * Declared as NoPaddingTextView rather than TextView, so bind rejects a plain TextView under
   * R.id.textview_value with a ClassCastException.
   */
  @NonNull
  public final NoPaddingTextView textviewValue;

  /**
   * Assigns all seventeen references without checks; bind is the caller that has verified each one
   * first.
   */
  public FragmentHospitalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutSn,
      @NonNull ConstraintLayout constraintlayoutTimeRemain, @NonNull NestedLineChart dataChart,
      @NonNull ImageView imageviewArrow, @NonNull ImageView imageviewConnectStatus,
      @NonNull ImageView imageviewResize, @NonNull ImageView imageviewTrend,
      @NonNull LayoutHospitalDateTapBinding layoutHospitalDateTap,
      @NonNull LayoutHostipalBottomCalibrationBinding layoutHostipalBottom,
      @NonNull LayoutCgmTirBinding layoutTir, @NonNull NestedScrollView scrollview,
      @NonNull TextView textviewConnectStatus, @NonNull TextView textviewDate,
      @NonNull TextView textviewSn, @NonNull TextView textviewUnit,
      @NonNull NoPaddingTextView textviewValue) {
    this.rootView = rootView;
    this.constraintlayoutSn = constraintlayoutSn;
    this.constraintlayoutTimeRemain = constraintlayoutTimeRemain;
    this.dataChart = dataChart;
    this.imageviewArrow = imageviewArrow;
    this.imageviewConnectStatus = imageviewConnectStatus;
    this.imageviewResize = imageviewResize;
    this.imageviewTrend = imageviewTrend;
    this.layoutHospitalDateTap = layoutHospitalDateTap;
    this.layoutHostipalBottom = layoutHostipalBottom;
    this.layoutTir = layoutTir;
    this.scrollview = scrollview;
    this.textviewConnectStatus = textviewConnectStatus;
    this.textviewDate = textviewDate;
    this.textviewSn = textviewSn;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; it is attached below only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hospital_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Setting id before each lookup means a break leaves it naming the failed view. The lookup
    // order fixes which absence is reported when several are missing: the first in this sequence
    // wins.
    missingId: {
      id = R.id.constraintlayout_sn;
      ConstraintLayout constraintlayoutSn = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_sn);
      if (constraintlayoutSn == null) {
        break missingId;
      }

      id = R.id.constraintlayout_time_remain;
      ConstraintLayout constraintlayoutTimeRemain = ViewBindings.findChildViewById(rootView,
          R.id.constraintlayout_time_remain);
      if (constraintlayoutTimeRemain == null) {
        break missingId;
      }

      id = R.id.data_chart;
      // The generic lookup casts on assignment, so a view of the wrong class throws
      // ClassCastException here instead of reaching the null check.
      NestedLineChart dataChart = ViewBindings.findChildViewById(rootView, R.id.data_chart);
      if (dataChart == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, R.id.imageview_arrow);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_connect_status;
      ImageView imageviewConnectStatus = ViewBindings.findChildViewById(rootView,
          R.id.imageview_connect_status);
      if (imageviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, R.id.imageview_resize);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.imageview_trend;
      ImageView imageviewTrend = ViewBindings.findChildViewById(rootView, R.id.imageview_trend);
      if (imageviewTrend == null) {
        break missingId;
      }

      id = R.id.layout_hospital_date_tap;
      // Includes are looked up as plain View, because only the nested binding class knows their
      // inner structure.
      View layoutHospitalDateTap = ViewBindings.findChildViewById(rootView, R.id.layout_hospital_date_tap);
      if (layoutHospitalDateTap == null) {
        break missingId;
      }
      // A failure inside LayoutHospitalDateTapBinding.bind propagates from this line, before
      // scrollview and the text views are looked up.
      LayoutHospitalDateTapBinding binding_layoutHospitalDateTap = LayoutHospitalDateTapBinding.bind(layoutHospitalDateTap);

      id = R.id.layout_hostipal_bottom;
      View layoutHostipalBottom = ViewBindings.findChildViewById(rootView, R.id.layout_hostipal_bottom);
      if (layoutHostipalBottom == null) {
        break missingId;
      }
      LayoutHostipalBottomCalibrationBinding binding_layoutHostipalBottom = LayoutHostipalBottomCalibrationBinding.bind(layoutHostipalBottom);

      id = R.id.layout_tir;
      View layoutTir = ViewBindings.findChildViewById(rootView, R.id.layout_tir);
      if (layoutTir == null) {
        break missingId;
      }
      // The same nested pattern as the two includes above: a failure inside
      // LayoutCgmTirBinding.bind ends bind here.
      LayoutCgmTirBinding binding_layoutTir = LayoutCgmTirBinding.bind(layoutTir);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_connect_status;
      TextView textviewConnectStatus = ViewBindings.findChildViewById(rootView,
          R.id.textview_connect_status);
      if (textviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, R.id.textview_date);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_sn;
      TextView textviewSn = ViewBindings.findChildViewById(rootView, R.id.textview_sn);
      if (textviewSn == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, R.id.textview_unit);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      NoPaddingTextView textviewValue = ViewBindings.findChildViewById(rootView, R.id.textview_value);
      if (textviewValue == null) {
        break missingId;
      }

      // The arguments pass the nested binding objects, not the raw include views, in the positions
      // the constructor declares.
      return new FragmentHospitalDataBinding((ConstraintLayout) rootView, constraintlayoutSn,
          constraintlayoutTimeRemain, dataChart, imageviewArrow, imageviewConnectStatus,
          imageviewResize, imageviewTrend, binding_layoutHospitalDateTap,
          binding_layoutHostipalBottom, binding_layoutTir, scrollview, textviewConnectStatus,
          textviewDate, textviewSn, textviewUnit, textviewValue);
    }
    // Example: if textview_sn is absent, id is left at R.id.textview_sn, and the message ends with
    // package:id/textview_sn. Everything before it in the order, including the three nested binds,
    // has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
