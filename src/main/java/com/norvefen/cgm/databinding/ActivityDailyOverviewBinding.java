package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.calendar.SingleWeekView;

/**
 * Holds the views of activity_daily_overview. Every field is non-null once bind returns. bgStatic
 * and toolbar are bindings of included layouts rather than plain views.
 */
public final class ActivityDailyOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBgStatisticsBinding bgStatic;

  @NonNull
  public final View divider;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final SingleWeekView singleweekview;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDailyOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBgStatisticsBinding bgStatic, @NonNull View divider,
      @NonNull LineChart linechart, @NonNull SingleWeekView singleweekview,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bgStatic = bgStatic;
    this.divider = divider;
    this.linechart = linechart;
    this.singleweekview = singleweekview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout's own root, while a given parent
    // still supplies its layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_daily_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyOverviewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_static;
      View bgStatic = rootView.findViewById(id);
      if (bgStatic == null) {
        break missingId;
      }
      // The include is bound before the later lookups run. A view missing inside it fails here,
      // with that layout's own ID in the message.
      LayoutBgStatisticsBinding bgStatic1 = LayoutBgStatisticsBinding.bind(bgStatic);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = rootView.findViewById(id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.singleweekview;
      SingleWeekView singleweekview = rootView.findViewById(id);
      if (singleweekview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbar1 = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here.
      return new ActivityDailyOverviewBinding((ConstraintLayout) rootView, bgStatic1, divider,
          linechart, singleweekview, toolbar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
