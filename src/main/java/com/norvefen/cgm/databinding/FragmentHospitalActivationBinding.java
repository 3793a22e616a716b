/*
 * Binds the hospital activation fragment's layout to typed fields. The two inflate methods build
 * the layout and pass its root to bind, which resolves sixteen required children in a fixed order.
 * Four of those children are included layouts, and each is wrapped in its own binding as soon as
 * it is found. The rest are stored as views, some of them the app's own widget classes. If any id
 * is absent, bind throws with that id's resource name, and no partial object is returned.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.CircleProgress;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

public final class FragmentHospitalActivationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * CircleProgress and NestedLineChart are app widget classes; bind requires the views at
   * circle_progress and data_chart to be exactly those types, or a subclass.
   */
  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final NestedLineChart dataChart;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final LayoutHospitalDateTapBinding layoutHospitalDateTap;

  /**
   * The field name and the binding class differ here; the view is found by the id
   * layout_hostipal_bottom and wrapped as a LayoutHostipalBottomBgRecordBinding.
   */
  @NonNull
  public final LayoutHostipalBottomBgRecordBinding layoutHostipalBottom;

  @NonNull
  public final LayoutSyncingDataBinding layoutSyncingData;

  @NonNull
  public final LayoutCgmTirBinding layoutTir;

  /**
   * A plain android.widget.ScrollView, not the NestedScrollView used by the report bindings.
   */
  @NonNull
  public final ScrollView scrollview;

  /**
   * Hour, minute and second are three separate TextViews, so each part of the countdown is set on
   * its own field.
   */
  @NonNull
  public final TextView textviewCountDownHour;

  @NonNull
  public final TextView textviewCountDownMinute;

  @NonNull
  public final TextView textviewCountDownSecond;

  /**
   * Typed ImageView despite the textview prefix, as is textviewPointMinute, so text setters do not
   * apply to either field.
   */
  @NonNull
  public final ImageView textviewPointHour;

  @NonNull
  public final ImageView textviewPointMinute;

  @NonNull
  public final TextView textviewTipCalibration;

  @NonNull
  public final TextView tvIb;

  @NonNull
  public final TextView tvIw;

  /**
   * Seventeen positional arguments with runs of the same type: after scrollview come three
   * TextViews, then two ImageViews, then three more TextViews. Swapping two arguments within a run
   * compiles without error, and bind passes them in field order.
   */
  public FragmentHospitalActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress circleProgress, @NonNull NestedLineChart dataChart,
      @NonNull ImageView imageviewResize,
      @NonNull LayoutHospitalDateTapBinding layoutHospitalDateTap,
      @NonNull LayoutHostipalBottomBgRecordBinding layoutHostipalBottom,
      @NonNull LayoutSyncingDataBinding layoutSyncingData, @NonNull LayoutCgmTirBinding layoutTir,
      @NonNull ScrollView scrollview, @NonNull TextView textviewCountDownHour,
      @NonNull TextView textviewCountDownMinute, @NonNull TextView textviewCountDownSecond,
      @NonNull ImageView textviewPointHour, @NonNull ImageView textviewPointMinute,
      @NonNull TextView textviewTipCalibration, @NonNull TextView tvIb, @NonNull TextView tvIw) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.dataChart = dataChart;
    this.imageviewResize = imageviewResize;
    this.layoutHospitalDateTap = layoutHospitalDateTap;
    this.layoutHostipalBottom = layoutHostipalBottom;
    this.layoutSyncingData = layoutSyncingData;
    this.layoutTir = layoutTir;
    this.scrollview = scrollview;
    this.textviewCountDownHour = textviewCountDownHour;
    this.textviewCountDownMinute = textviewCountDownMinute;
    this.textviewCountDownSecond = textviewCountDownSecond;
    this.textviewPointHour = textviewPointHour;
    this.textviewPointMinute = textviewPointMinute;
    this.textviewTipCalibration = textviewTipCalibration;
    this.tvIb = tvIb;
    this.tvIw = tvIw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that parent only supplies layout params; the addView below
    // attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_hospital_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach step, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalActivationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Any failed check breaks here; id keeps the last identifier tried, which is the one that was
    // not found.
    missingId: {
      id = R.id.circle_progress;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.data_chart;
      NestedLineChart dataChart = ViewBindings.findChildViewById(rootView, id);
      if (dataChart == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.layout_hospital_date_tap;
      View layoutHospitalDateTap = ViewBindings.findChildViewById(rootView, id);
      if (layoutHospitalDateTap == null) {
        break missingId;
      }
      // Each included layout is bound as soon as it is found, so an error inside a nested bind
      // appears before the remaining ids are checked.
      LayoutHospitalDateTapBinding binding_layoutHospitalDateTap = LayoutHospitalDateTapBinding.bind(layoutHospitalDateTap);

      id = R.id.layout_hostipal_bottom;
      View layoutHostipalBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutHostipalBottom == null) {
        break missingId;
      }
      LayoutHostipalBottomBgRecordBinding binding_layoutHostipalBottom = LayoutHostipalBottomBgRecordBinding.bind(layoutHostipalBottom);

      id = R.id.layout_syncing_data;
      View layoutSyncingData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncingData == null) {
        break missingId;
      }
      LayoutSyncingDataBinding binding_layoutSyncingData = LayoutSyncingDataBinding.bind(layoutSyncingData);

      id = R.id.layout_tir;
      View layoutTir = ViewBindings.findChildViewById(rootView, id);
      if (layoutTir == null) {
        break missingId;
      }
      LayoutCgmTirBinding binding_layoutTir = LayoutCgmTirBinding.bind(layoutTir);

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_count_down_hour;
      TextView textviewCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountDownHour == null) {
        break missingId;
      }

      id = R.id.textview_count_down_minute;
      TextView textviewCountDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountDownMinute == null) {
        break missingId;
      }

      id = R.id.textview_count_down_second;
      TextView textviewCountDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountDownSecond == null) {
        break missingId;
      }

      id = R.id.textview_point_hour;
      ImageView textviewPointHour = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointHour == null) {
        break missingId;
      }

      id = R.id.textview_point_minute;
      ImageView textviewPointMinute = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointMinute == null) {
        break missingId;
      }

      id = R.id.textview_tip_calibration;
      TextView textviewTipCalibration = ViewBindings.findChildViewById(rootView, id);
      if (textviewTipCalibration == null) {
        break missingId;
      }

      id = R.id.tvIb;
      TextView tvIb = ViewBindings.findChildViewById(rootView, id);
      if (tvIb == null) {
        break missingId;
      }

      id = R.id.tvIw;
      TextView tvIw = ViewBindings.findChildViewById(rootView, id);
      if (tvIw == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups and the four nested binds have succeeded; the root
      // cast fails if the root is not a ConstraintLayout.
      return new FragmentHospitalActivationBinding((ConstraintLayout) rootView, circleProgress,
          dataChart, imageviewResize, binding_layoutHospitalDateTap, binding_layoutHostipalBottom,
          binding_layoutSyncingData, binding_layoutTir, scrollview, textviewCountDownHour,
          textviewCountDownMinute, textviewCountDownSecond, textviewPointHour, textviewPointMinute,
          textviewTipCalibration, tvIb, tvIw);
    }
    // Example: if layout_tir is missing, the date-tap, bottom and syncing bindings have already
    // been built and are discarded, and the message names layout_tir.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
