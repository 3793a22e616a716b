/*
 * Inflates or wraps the fragment_bg_data layout and exposes a typed reference for each of thirteen
 * id-tagged children. These include a NestedLineChart, a NoPaddingTextView, a ScrollView, plain
 * text and image views, and three included sub-layouts held as their own binding objects rather
 * than as raw views. bind resolves the ids in a fixed order, handing each included layout's view
 * to that binding's bind as soon as it is found. It builds the holder only if nothing is missing;
 * the first absent id raises a NullPointerException naming it. Both inflate overloads route
 * through bind.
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
import com.norvefen.cgm.view.widget.NoPaddingTextView;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

public final class FragmentBgDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedLineChart dataChart;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final ImageView imageviewTrend;

  /**
   * A binding object rather than a View; it wraps the view found under layout_bg_measure_point.
   */
  @NonNull
  public final LayoutBgMeasurePointBinding layoutBgMeasurePoint;

  @NonNull
  public final LayoutBgmDateTapBinding layoutBgmDateTap;

  @NonNull
  public final LayoutHostipalBottomBgRecordBinding layoutHostipalBottom;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewPoint;

  @NonNull
  public final TextView textviewTir;

  @NonNull
  public final TextView textviewUnit;

  /**
   * Custom text view type. The lookup for textview_value casts to it, so the layout must use that
   * class under this id.
   */
  @NonNull
  public final NoPaddingTextView textviewValue;

  /**
   * Assigns all fields without checks; bind supplies references it has already found.
   */
  public FragmentBgDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedLineChart dataChart, @NonNull ImageView imageviewResize,
      @NonNull ImageView imageviewTrend,
      @NonNull LayoutBgMeasurePointBinding layoutBgMeasurePoint,
      @NonNull LayoutBgmDateTapBinding layoutBgmDateTap,
      @NonNull LayoutHostipalBottomBgRecordBinding layoutHostipalBottom,
      @NonNull ScrollView scrollview, @NonNull TextView textview, @NonNull TextView textviewDate,
      @NonNull TextView textviewPoint, @NonNull TextView textviewTir,
      @NonNull TextView textviewUnit, @NonNull NoPaddingTextView textviewValue) {
    this.rootView = rootView;
    this.dataChart = dataChart;
    this.imageviewResize = imageviewResize;
    this.imageviewTrend = imageviewTrend;
    this.layoutBgMeasurePoint = layoutBgMeasurePoint;
    this.layoutBgmDateTap = layoutBgmDateTap;
    this.layoutHostipalBottom = layoutHostipalBottom;
    this.scrollview = scrollview;
    this.textview = textview;
    this.textviewDate = textviewDate;
    this.textviewPoint = textviewPoint;
    this.textviewTir = textviewTir;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, while a supplied
    // parent still shapes its layout params. Attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_bg_data, parent, false);
    // Needs a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break from any lookup skips the return and lands on the throw below, with id naming the
    // failed lookup. Only a full pass returns.
    missingId: {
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

      id = R.id.imageview_trend;
      ImageView imageviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTrend == null) {
        break missingId;
      }

      id = R.id.layout_bg_measure_point;
      // Looked up as a plain View, because only the included layout's root is needed to build its
      // binding.
      View layoutBgMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgMeasurePoint == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining ids here are checked. Whatever it
      // requires of the included layout is therefore settled at this point.
      LayoutBgMeasurePointBinding binding_layoutBgMeasurePoint = LayoutBgMeasurePointBinding.bind(layoutBgMeasurePoint);

      id = R.id.layout_bgm_date_tap;
      View layoutBgmDateTap = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgmDateTap == null) {
        break missingId;
      }
      LayoutBgmDateTapBinding binding_layoutBgmDateTap = LayoutBgmDateTapBinding.bind(layoutBgmDateTap);

      id = R.id.layout_hostipal_bottom;
      View layoutHostipalBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutHostipalBottom == null) {
        break missingId;
      }
      // Third and last included layout; the lookups that follow are ordinary views.
      LayoutHostipalBottomBgRecordBinding binding_layoutHostipalBottom = LayoutHostipalBottomBgRecordBinding.bind(layoutHostipalBottom);

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_point;
      TextView textviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoint == null) {
        break missingId;
      }

      id = R.id.textview_tir;
      TextView textviewTir = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      NoPaddingTextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // The three included layouts arrive as binding objects, in the order the constructor
      // expects, and the root is cast to ConstraintLayout.
      return new FragmentBgDataBinding((ConstraintLayout) rootView, dataChart, imageviewResize,
          imageviewTrend, binding_layoutBgMeasurePoint, binding_layoutBgmDateTap,
          binding_layoutHostipalBottom, scrollview, textview, textviewDate, textviewPoint,
          textviewTir, textviewUnit, textviewValue);
    }
    // Example: if layout_bgm_date_tap is absent, the chart, both image views and the measure-point
    // include with its binding resolve first. id then stays at R.id.layout_bgm_date_tap, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
