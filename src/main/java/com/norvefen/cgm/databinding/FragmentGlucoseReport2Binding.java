/*
 * Binds the fragment_glucose_report2 layout, whose root is a ConstraintLayout, into typed fields:
 * an AiReportView, a NestedScrollView, a ConstraintLayout, an ImageView and four nested bindings
 * for included layouts. inflate inflates the layout without attaching it, optionally adds it to a
 * parent, then hands it to bind. bind looks up each id in a fixed order, wraps each included view
 * in its own binding as soon as it is found, and throws with the resource name of the first id it
 * cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AiReportView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentGlucoseReport2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four fields here, agpChart, chart, data and layoutPersonal, are bindings rather than views, so
   * the views inside those included layouts are reached through them.
   */
  @NonNull
  public final LayoutChartTirAgpBinding agpChart;

  @NonNull
  public final AiReportView aireportview;

  @NonNull
  public final LayoutReportChartBinding chart;

  @NonNull
  public final ConstraintLayout constraintlayoutData;

  @NonNull
  public final LayoutMonitorResultBinding data;

  @NonNull
  public final ImageView imageviewShare;

  @NonNull
  public final LayoutReportPersonalInfoBinding layoutPersonal;

  @NonNull
  public final NestedScrollView scrollview;

  private FragmentGlucoseReport2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutChartTirAgpBinding agpChart, @NonNull AiReportView aireportview,
      @NonNull LayoutReportChartBinding chart, @NonNull ConstraintLayout constraintlayoutData,
      @NonNull LayoutMonitorResultBinding data, @NonNull ImageView imageviewShare,
      @NonNull LayoutReportPersonalInfoBinding layoutPersonal,
      @NonNull NestedScrollView scrollview) {
    this.rootView = rootView;
    this.agpChart = agpChart;
    this.aireportview = aireportview;
    this.chart = chart;
    this.constraintlayoutData = constraintlayoutData;
    this.data = data;
    this.imageviewShare = imageviewShare;
    this.layoutPersonal = layoutPersonal;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlucoseReport2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout parameters; when attachToParent is true it
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentGlucoseReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_glucose_report2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlucoseReport2Binding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the throw after the block can name whichever one failed.
    int id;
    missingId: {
      id = R.id.agpChart;
      View agpChart = ViewBindings.findChildViewById(rootView, id);
      if (agpChart == null) {
        break missingId;
      }
      // Built right after its lookup, so each included binding exists before the next id is
      // checked; all of them are dropped if a later lookup fails.
      LayoutChartTirAgpBinding binding_agpChart = LayoutChartTirAgpBinding.bind(agpChart);

      id = R.id.aireportview;
      AiReportView aireportview = ViewBindings.findChildViewById(rootView, id);
      if (aireportview == null) {
        break missingId;
      }

      id = R.id.chart;
      View chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      LayoutReportChartBinding binding_chart = LayoutReportChartBinding.bind(chart);

      id = R.id.constraintlayout_data;
      ConstraintLayout constraintlayoutData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutData == null) {
        break missingId;
      }

      id = R.id.data;
      View data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }
      LayoutMonitorResultBinding binding_data = LayoutMonitorResultBinding.bind(data);

      id = R.id.imageview_share;
      ImageView imageviewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageviewShare == null) {
        break missingId;
      }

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

      // Only reached when all eight lookups succeed; the cast requires the view given to bind to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentGlucoseReport2Binding((ConstraintLayout) rootView, binding_agpChart,
          aireportview, binding_chart, constraintlayoutData, binding_data, imageviewShare,
          binding_layoutPersonal, scrollview);
    }
    // id still holds the failed lookup, so for example a missing scrollview gives a message ending
    // in id/scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
