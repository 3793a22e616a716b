/*
 * Binds the glucose report fragment's layout to typed fields, so callers reach each child view
 * without doing their own id lookups. The two inflate methods create the layout and pass the new
 * root to bind; bind can also be called directly on a root that is already inflated. bind resolves
 * ten required children by id and wraps the six included layouts in their own binding classes. It
 * builds the object only if every lookup succeeds, and otherwise throws an exception that names
 * the first missing id. All fields are final and are set once, in the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentGlucoseReportBinding implements ViewBinding {
  /**
   * The top-level view, cast in bind from the root it is given; that cast throws
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Included layouts are held as their own binding objects, so their children are reached through
   * that object's fields, not through a plain View.
   */
  @NonNull
  public final LayoutChartTirAgpBinding agpChart;

  @NonNull
  public final LayoutReportChartBinding chart;

  /**
   * Although its name suggests otherwise, this child is typed LinearLayout; bind assigns the found
   * view straight to that type, so a different widget class at this id fails at that assignment.
   */
  @NonNull
  public final LinearLayout constraintlayoutData;

  @NonNull
  public final LayoutMonitorResultBinding data;

  @NonNull
  public final FrameLayout frameLayoutAI;

  @NonNull
  public final ImageView imageviewShare;

  @NonNull
  public final LayoutAnalyseResultBinding layoutAnalyseResult;

  @NonNull
  public final LayoutAnalyseTipBinding layoutAnalyseTip;

  @NonNull
  public final LayoutReportPersonalInfoBinding layoutPersonal;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Stores the views it is given as they are and does no lookups of its own, so any caller other
   * than bind must supply matching children.
   */
  public FragmentGlucoseReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutChartTirAgpBinding agpChart, @NonNull LayoutReportChartBinding chart,
      @NonNull LinearLayout constraintlayoutData, @NonNull LayoutMonitorResultBinding data,
      @NonNull FrameLayout frameLayoutAI, @NonNull ImageView imageviewShare,
      @NonNull LayoutAnalyseResultBinding layoutAnalyseResult,
      @NonNull LayoutAnalyseTipBinding layoutAnalyseTip,
      @NonNull LayoutReportPersonalInfoBinding layoutPersonal,
      @NonNull NestedScrollView scrollview) {
    this.rootView = rootView;
    this.agpChart = agpChart;
    this.chart = chart;
    this.constraintlayoutData = constraintlayoutData;
    this.data = data;
    this.frameLayoutAI = frameLayoutAI;
    this.imageviewShare = imageviewShare;
    this.layoutAnalyseResult = layoutAnalyseResult;
    this.layoutAnalyseTip = layoutAnalyseTip;
    this.layoutPersonal = layoutPersonal;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlucoseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so it uses parent only to build layout params; attaching
    // happens through the explicit addView below, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_glucose_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView through ViewBindings.findChildViewById, so rootView
   * is expected to be the root of fragment_glucose_report.
   */
  @NonNull
  public static FragmentGlucoseReportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; id still holds the
    // identifier that was being searched, and the code after the block reports it.
    missingId: {
      id = R.id.agpChart;
      View agpChart = ViewBindings.findChildViewById(rootView, id);
      if (agpChart == null) {
        break missingId;
      }
      // The nested binding is built immediately, so any exception from
      // LayoutChartTirAgpBinding.bind surfaces before later ids such as chart are checked.
      LayoutChartTirAgpBinding binding_agpChart = LayoutChartTirAgpBinding.bind(agpChart);

      id = R.id.chart;
      View chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      LayoutReportChartBinding binding_chart = LayoutReportChartBinding.bind(chart);

      id = R.id.constraintlayout_data;
      LinearLayout constraintlayoutData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutData == null) {
        break missingId;
      }

      id = R.id.data;
      View data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }
      LayoutMonitorResultBinding binding_data = LayoutMonitorResultBinding.bind(data);

      id = R.id.frameLayoutAI;
      FrameLayout frameLayoutAI = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAI == null) {
        break missingId;
      }

      id = R.id.imageview_share;
      ImageView imageviewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageviewShare == null) {
        break missingId;
      }

      id = R.id.layoutAnalyseResult;
      View layoutAnalyseResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyseResult == null) {
        break missingId;
      }
      LayoutAnalyseResultBinding binding_layoutAnalyseResult = LayoutAnalyseResultBinding.bind(layoutAnalyseResult);

      id = R.id.layoutAnalyseTip;
      View layoutAnalyseTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyseTip == null) {
        break missingId;
      }
      LayoutAnalyseTipBinding binding_layoutAnalyseTip = LayoutAnalyseTipBinding.bind(layoutAnalyseTip);

      id = R.id.layoutPersonal;
      View layoutPersonal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonal == null) {
        break missingId;
      }
      LayoutReportPersonalInfoBinding binding_layoutPersonal = LayoutReportPersonalInfoBinding.bind(layoutPersonal);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentGlucoseReportBinding((ConstraintLayout) rootView, binding_agpChart,
          binding_chart, constraintlayoutData, binding_data, frameLayoutAI, imageviewShare,
          binding_layoutAnalyseResult, binding_layoutAnalyseTip, binding_layoutPersonal, scrollview);
    }
    // Example: if chart is absent, id equals R.id.chart at the break, and getResourceName yields a
    // package-qualified name of the form com.norvefen.cgm:id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    // bind is declared @NonNull, so a missing view ends in this exception and never in a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
