/*
 * Binds the activity_horizontal_screen_chart_ct3 layout to typed fields. Either inflate overload
 * creates the views and calls bind, and bind resolves each child by ID before calling the
 * constructor. The chart, resize image and tab layout must exist or bind throws. The marker
 * container and the two text views are stored even when the lookup found nothing, and no field can
 * be reassigned after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class ActivityHorizontalScreenChartCt3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  /**
   * This field may be null because bind does no check on it. The same holds for textviewMarker and
   * textviewShare, so test each before use.
   */
  @Nullable
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final TabLayout tablayout;

  @Nullable
  public final TextView textviewMarker;

  @Nullable
  public final TextView textviewShare;

  public ActivityHorizontalScreenChartCt3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @Nullable ConstraintLayout constraintlayoutMarker,
      @NonNull ImageView imageviewResize, @NonNull TabLayout tablayout,
      @Nullable TextView textviewMarker, @Nullable TextView textviewShare) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.imageviewResize = imageviewResize;
    this.tablayout = tablayout;
    this.textviewMarker = textviewMarker;
    this.textviewShare = textviewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, even when attachToParent is true. This leaves a
    // single attach path, the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_horizontal_screen_chart_ct3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt3Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.chart_data;
      // Required views are checked in a fixed order: chart_data, then imageview_resize, then
      // tablayout. Only the first one missing is reported.
      LineChart chartData = ViewBindings.findChildViewById(rootView, id);
      if (chartData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_marker;
      ConstraintLayout constraintlayoutMarker = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);

      // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
      return new ActivityHorizontalScreenChartCt3Binding((ConstraintLayout) rootView, chartData,
          constraintlayoutMarker, imageviewResize, tablayout, textviewMarker, textviewShare);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
