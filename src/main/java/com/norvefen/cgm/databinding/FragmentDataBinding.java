/*
 * Wraps the fragment_data layout in an object whose public final fields hold its chart, tab bar,
 * icons and text views, so callers can reach them without repeated findViewById calls. inflate
 * builds the view tree and hands its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up every required id in a fixed order and calls the private
 * constructor only after all of them are found, so no field of a returned instance is null. The
 * first id that is absent stops the binding with a NullPointerException naming that id.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;

/**
 * Holds one reference per required view of the layout, and because the constructor is private,
 * instances come only from bind.
 */
public final class FragmentDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout constraintlayoutTimeRemain;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewAlarm;

  @NonNull
  public final ImageView imageviewConnectStatus;

  @NonNull
  public final ImageView imageviewHelp;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final ImageView imageviewTip;

  @NonNull
  public final ImageView imageviewTrend;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textviewBgCalibration;

  @NonNull
  public final TextView textviewBgLimit;

  @NonNull
  public final TextView textviewConnectStatus;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewEventRecord;

  @NonNull
  public final TextView textviewTimeRemind;

  @NonNull
  public final TextView textviewUnit;

  /**
   * Typed as the app's NoPaddingTextView, so the layout element with this id must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NoPaddingTextView textviewValue;

  /**
   * Only stores the references, because all null checks happen in bind before this runs.
   */
  private FragmentDataBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart,
      @NonNull ConstraintLayout constraintlayoutTimeRemain, @NonNull View divider,
      @NonNull ImageView imageviewAlarm, @NonNull ImageView imageviewConnectStatus,
      @NonNull ImageView imageviewHelp, @NonNull ImageView imageviewResize,
      @NonNull ImageView imageviewTip, @NonNull ImageView imageviewTrend,
      @NonNull TabLayout tablayout, @NonNull TextView textviewBgCalibration,
      @NonNull TextView textviewBgLimit, @NonNull TextView textviewConnectStatus,
      @NonNull TextView textviewDate, @NonNull TextView textviewEventRecord,
      @NonNull TextView textviewTimeRemind, @NonNull TextView textviewUnit,
      @NonNull NoPaddingTextView textviewValue) {
    this.rootView = rootView;
    this.chart = chart;
    this.constraintlayoutTimeRemain = constraintlayoutTimeRemain;
    this.divider = divider;
    this.imageviewAlarm = imageviewAlarm;
    this.imageviewConnectStatus = imageviewConnectStatus;
    this.imageviewHelp = imageviewHelp;
    this.imageviewResize = imageviewResize;
    this.imageviewTip = imageviewTip;
    this.imageviewTrend = imageviewTrend;
    this.tablayout = tablayout;
    this.textviewBgCalibration = textviewBgCalibration;
    this.textviewBgLimit = textviewBgLimit;
    this.textviewConnectStatus = textviewConnectStatus;
    this.textviewDate = textviewDate;
    this.textviewEventRecord = textviewEventRecord;
    this.textviewTimeRemind = textviewTimeRemind;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent,
    // which is what bind needs; parent is still passed so the root gets layout parameters matching
    // the parent's type.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    // Attaching by hand here has the same effect as attachToRoot true, but the returned view stays
    // the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first missing one; for example, if chart,
   * constraintlayout_time_remain and divider exist but imageview_alarm does not, id holds
   * R.id.imageview_alarm at the break and the later views are never looked up.
   */
  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the id that
    // failed, which the code below turns into the error message.
    missingId: {
      id = R.id.chart;
      // findViewById searches rootView and its descendants, and its generic result is cast to
      // LineChart on assignment, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.constraintlayout_time_remain;
      ConstraintLayout constraintlayoutTimeRemain = rootView.findViewById(id);
      if (constraintlayoutTimeRemain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview_alarm;
      ImageView imageviewAlarm = rootView.findViewById(id);
      if (imageviewAlarm == null) {
        break missingId;
      }

      id = R.id.imageview_connect_status;
      ImageView imageviewConnectStatus = rootView.findViewById(id);
      if (imageviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.imageview_help;
      ImageView imageviewHelp = rootView.findViewById(id);
      if (imageviewHelp == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = rootView.findViewById(id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.imageview_tip;
      ImageView imageviewTip = rootView.findViewById(id);
      if (imageviewTip == null) {
        break missingId;
      }

      id = R.id.imageview_trend;
      ImageView imageviewTrend = rootView.findViewById(id);
      if (imageviewTrend == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textview_bg_calibration;
      TextView textviewBgCalibration = rootView.findViewById(id);
      if (textviewBgCalibration == null) {
        break missingId;
      }

      id = R.id.textview_bg_limit;
      TextView textviewBgLimit = rootView.findViewById(id);
      if (textviewBgLimit == null) {
        break missingId;
      }

      id = R.id.textview_connect_status;
      TextView textviewConnectStatus = rootView.findViewById(id);
      if (textviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = rootView.findViewById(id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_event_record;
      TextView textviewEventRecord = rootView.findViewById(id);
      if (textviewEventRecord == null) {
        break missingId;
      }

      id = R.id.textview_time_remind;
      TextView textviewTimeRemind = rootView.findViewById(id);
      if (textviewTimeRemind == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = rootView.findViewById(id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      NoPaddingTextView textviewValue = rootView.findViewById(id);
      if (textviewValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new FragmentDataBinding((ConstraintLayout) rootView, chart,
          constraintlayoutTimeRemain, divider, imageviewAlarm, imageviewConnectStatus,
          imageviewHelp, imageviewResize, imageviewTip, imageviewTrend, tablayout,
          textviewBgCalibration, textviewBgLimit, textviewConnectStatus, textviewDate,
          textviewEventRecord, textviewTimeRemind, textviewUnit, textviewValue);
    }
    // Reached only through a break. The message names the resource, for example
    // com.norvefen.cgm:id/chart when the chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and a layout lacking a
    // required view fails at the first binding call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
