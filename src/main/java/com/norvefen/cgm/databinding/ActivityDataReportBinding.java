package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shehuan.niv.NiceImageView;
import com.norvefen.cgm.R;

/**
 * Holds the views of activity_data_report. chart, data and toolbar wrap included layouts in their
 * own bindings, and the other views are found directly by ID.
 */
public final class ActivityDataReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutReportChartBinding chart;

  @NonNull
  public final ConstraintLayout constraintlayoutData;

  @NonNull
  public final LayoutReportDataBinding data;

  @NonNull
  public final NiceImageView imageview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textviewDailyChart;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewNoDataReport;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvShowNote;

  private ActivityDataReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReportChartBinding chart, @NonNull ConstraintLayout constraintlayoutData,
      @NonNull LayoutReportDataBinding data, @NonNull NiceImageView imageview,
      @NonNull LinearLayout llBottom, @NonNull ScrollView scrollview,
      @NonNull TextView textviewDailyChart, @NonNull TextView textviewName,
      @NonNull TextView textviewNoDataReport, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvShowNote) {
    this.rootView = rootView;
    this.chart = chart;
    this.constraintlayoutData = constraintlayoutData;
    this.data = data;
    this.imageview = imageview;
    this.llBottom = llBottom;
    this.scrollview = scrollview;
    this.textviewDailyChart = textviewDailyChart;
    this.textviewName = textviewName;
    this.textviewNoDataReport = textviewNoDataReport;
    this.toolbar = toolbar;
    this.tvShowNote = tvShowNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout root instead of
    // parent. The root is then added by hand below.
    View root = inflater.inflate(R.layout.activity_data_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataReportBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      View chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }
      // A view missing inside the chart include throws from its own bind, naming that include's
      // child ID, before constraintlayout_data is checked.
      LayoutReportChartBinding chart1 = LayoutReportChartBinding.bind(chart);

      id = R.id.constraintlayout_data;
      // findViewById returns the requested type unchecked. If a view of another class has this ID,
      // the assignment throws ClassCastException.
      ConstraintLayout constraintlayoutData = rootView.findViewById(id);
      if (constraintlayoutData == null) {
        break missingId;
      }

      id = R.id.data;
      View data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }
      LayoutReportDataBinding data1 = LayoutReportDataBinding.bind(data);

      id = R.id.imageview;
      NiceImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_daily_chart;
      TextView textviewDailyChart = rootView.findViewById(id);
      if (textviewDailyChart == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = rootView.findViewById(id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_no_data_report;
      TextView textviewNoDataReport = rootView.findViewById(id);
      if (textviewNoDataReport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbar1 = ToolbarBinding.bind(toolbar);

      id = R.id.tvShowNote;
      TextView tvShowNote = rootView.findViewById(id);
      if (tvShowNote == null) {
        break missingId;
      }

      return new ActivityDataReportBinding((ConstraintLayout) rootView, chart1,
          constraintlayoutData, data1, imageview, llBottom, scrollview, textviewDailyChart,
          textviewName, textviewNoDataReport, toolbar1, tvShowNote);
    }
    // id still holds the last ID tried, which is the one not found. getResourceName gives it in
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
