/*
 * Binds the layout_bg_statistics layout, rooted in a ConstraintLayout, to ten TextView fields.
 * inflate inflates without attaching, attaches by hand if asked and then calls bind. bind looks up
 * the ten ids in a fixed order, stops at the first one missing and throws NullPointerException
 * with its resource name, so no instance is ever built from a layout that lacks one of these
 * views.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutBgStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewBgAverageTrend;

  @NonNull
  public final TextView textviewBgAverageValue;

  @NonNull
  public final TextView textviewBgMaxTime;

  @NonNull
  public final TextView textviewBgMaxTrend;

  @NonNull
  public final TextView textviewBgMaxValue;

  @NonNull
  public final TextView textviewBgMinTime;

  @NonNull
  public final TextView textviewBgMinTrend;

  @NonNull
  public final TextView textviewBgMinValue;

  @NonNull
  public final TextView textviewBgSdTrend;

  @NonNull
  public final TextView textviewBgSdValue;

  /**
   * bind is the only caller, so every TextView passed in has already passed the null check there.
   */
  private LayoutBgStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewBgAverageTrend, @NonNull TextView textviewBgAverageValue,
      @NonNull TextView textviewBgMaxTime, @NonNull TextView textviewBgMaxTrend,
      @NonNull TextView textviewBgMaxValue, @NonNull TextView textviewBgMinTime,
      @NonNull TextView textviewBgMinTrend, @NonNull TextView textviewBgMinValue,
      @NonNull TextView textviewBgSdTrend, @NonNull TextView textviewBgSdValue) {
    this.rootView = rootView;
    this.textviewBgAverageTrend = textviewBgAverageTrend;
    this.textviewBgAverageValue = textviewBgAverageValue;
    this.textviewBgMaxTime = textviewBgMaxTime;
    this.textviewBgMaxTrend = textviewBgMaxTrend;
    this.textviewBgMaxValue = textviewBgMaxValue;
    this.textviewBgMinTime = textviewBgMinTime;
    this.textviewBgMinTrend = textviewBgMinTrend;
    this.textviewBgMinValue = textviewBgMinValue;
    this.textviewBgSdTrend = textviewBgSdTrend;
    this.textviewBgSdValue = textviewBgSdValue;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument; this is the layout's own root,
   * not the parent from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left unattached and gets no layout parameters built for a
   * container.
   */
  @NonNull
  public static LayoutBgStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is this layout's root rather than the
    // parent; parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_bg_statistics, parent, false);
    // Attaching is done here instead, so a true attachToParent needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgStatisticsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was absent.
    int id;
    // Every failed lookup breaks out of this block to the throw after it; the only normal way out
    // is the return at its end.
    missingId: {
      id = R.id.textview_bg_average_trend;
      // findChildViewById returns null when nothing below rootView has this id; its result is cast
      // implicitly, so a view of a different class with this id throws ClassCastException instead
      // of reaching the null check.
      TextView textviewBgAverageTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgAverageTrend == null) {
        break missingId;
      }

      id = R.id.textview_bg_average_value;
      TextView textviewBgAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgAverageValue == null) {
        break missingId;
      }

      id = R.id.textview_bg_max_time;
      TextView textviewBgMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgMaxTime == null) {
        break missingId;
      }

      id = R.id.textview_bg_max_trend;
      TextView textviewBgMaxTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgMaxTrend == null) {
        break missingId;
      }

      id = R.id.textview_bg_max_value;
      TextView textviewBgMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_bg_min_time;
      TextView textviewBgMinTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgMinTime == null) {
        break missingId;
      }

      id = R.id.textview_bg_min_trend;
      TextView textviewBgMinTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgMinTrend == null) {
        break missingId;
      }

      id = R.id.textview_bg_min_value;
      TextView textviewBgMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgMinValue == null) {
        break missingId;
      }

      id = R.id.textview_bg_sd_trend;
      TextView textviewBgSdTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgSdTrend == null) {
        break missingId;
      }

      id = R.id.textview_bg_sd_value;
      TextView textviewBgSdValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgSdValue == null) {
        break missingId;
      }

      // Reached only after all ten views are found; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new LayoutBgStatisticsBinding((ConstraintLayout) rootView, textviewBgAverageTrend,
          textviewBgAverageValue, textviewBgMaxTime, textviewBgMaxTrend, textviewBgMaxValue,
          textviewBgMinTime, textviewBgMinTrend, textviewBgMinValue, textviewBgSdTrend,
          textviewBgSdValue);
    }
    // Example: with textview_bg_sd_trend absent, id equals R.id.textview_bg_sd_trend at the break,
    // so the message ends in id/textview_bg_sd_trend and the later sd value lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
