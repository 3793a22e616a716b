/*
 * Gives typed access to the views of the activity_screen_shot layout: inflate builds the view tree
 * from the layout resource, and bind finds each of 41 child views by id and passes them, with the
 * root, to the constructor. Both inflate overloads end in bind, so a binding only comes into being
 * once every view has been found. bind throws NullPointerException naming the first id it cannot
 * find. An instance only holds final references to the views of the tree it was bound to and
 * shares no state with other instances.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.shehuan.niv.NiceImageView;
import com.norvefen.cgm.R;

/**
 * Holds one final field per bound view, named after its id with underscores dropped and the
 * following letter capitalised; for example, textview_save_to_album becomes textviewSaveToAlbum
 * and divider_1 becomes divider1. getRoot exposes the top ConstraintLayout.
 */
public final class ActivityScreenShotBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutAverage;

  @NonNull
  public final ConstraintLayout constraintlayoutChart;

  @NonNull
  public final ConstraintLayout constraintlayoutData;

  @NonNull
  public final ConstraintLayout constraintlayoutEvent;

  @NonNull
  public final ConstraintLayout constraintlayoutMax;

  @NonNull
  public final ConstraintLayout constraintlayoutMin;

  @NonNull
  public final ConstraintLayout constraintlayoutStatsitics;

  @NonNull
  public final ConstraintLayout constraintlayoutUser;

  @NonNull
  public final ConstraintLayout constraintlayoutValue;

  /**
   * Chart view from the MPAndroidChart library. The assignment in bind casts the found view to
   * LineChart, so the view with id data_chart must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LineChart dataChart;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageviewAverage;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewLastPoint;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final ImageView imageviewMax;

  @NonNull
  public final ImageView imageviewMin;

  @NonNull
  public final ImageView imageviewTrend;

  /**
   * Declared as NiceImageView rather than ImageView, so the view with id imageview_user must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NiceImageView imageviewUser;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAverageTime;

  @NonNull
  public final TextView textviewBgLimit;

  @NonNull
  public final TextView textviewChart;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewEvent;

  @NonNull
  public final TextView textviewLogo;

  @NonNull
  public final TextView textviewMax;

  @NonNull
  public final TextView textviewMaxTime;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewMinTime;

  @NonNull
  public final TextView textviewPercent;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final TextView textviewSaveToAlbum;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewTir;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView textviewWechart;

  public ActivityScreenShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutAverage,
      @NonNull ConstraintLayout constraintlayoutChart, @NonNull ConstraintLayout constraintlayoutData,
      @NonNull ConstraintLayout constraintlayoutEvent, @NonNull ConstraintLayout constraintlayoutMax,
      @NonNull ConstraintLayout constraintlayoutMin, @NonNull ConstraintLayout constraintlayoutStatsitics,
      @NonNull ConstraintLayout constraintlayoutUser, @NonNull ConstraintLayout constraintlayoutValue,
      @NonNull LineChart dataChart, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView imageviewAverage, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewLastPoint, @NonNull ImageView imageviewLogo,
      @NonNull ImageView imageviewMax, @NonNull ImageView imageviewMin,
      @NonNull ImageView imageviewTrend, @NonNull NiceImageView imageviewUser,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewAverage,
      @NonNull TextView textviewAverageTime, @NonNull TextView textviewBgLimit,
      @NonNull TextView textviewChart, @NonNull TextView textviewDate, @NonNull TextView textviewEvent,
      @NonNull TextView textviewLogo, @NonNull TextView textviewMax, @NonNull TextView textviewMaxTime,
      @NonNull TextView textviewMin, @NonNull TextView textviewMinTime,
      @NonNull TextView textviewPercent, @NonNull TextView textviewPhone,
      @NonNull TextView textviewSaveToAlbum, @NonNull TextView textviewShare,
      @NonNull TextView textviewTir, @NonNull TextView textviewUnit, @NonNull TextView textviewValue,
      @NonNull TextView textviewWechart) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutAverage = constraintlayoutAverage;
    this.constraintlayoutChart = constraintlayoutChart;
    this.constraintlayoutData = constraintlayoutData;
    this.constraintlayoutEvent = constraintlayoutEvent;
    this.constraintlayoutMax = constraintlayoutMax;
    this.constraintlayoutMin = constraintlayoutMin;
    this.constraintlayoutStatsitics = constraintlayoutStatsitics;
    this.constraintlayoutUser = constraintlayoutUser;
    this.constraintlayoutValue = constraintlayoutValue;
    this.dataChart = dataChart;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageviewAverage = imageviewAverage;
    this.imageviewClose = imageviewClose;
    this.imageviewLastPoint = imageviewLastPoint;
    this.imageviewLogo = imageviewLogo;
    this.imageviewMax = imageviewMax;
    this.imageviewMin = imageviewMin;
    this.imageviewTrend = imageviewTrend;
    this.imageviewUser = imageviewUser;
    this.recyclerview = recyclerview;
    this.textviewAverage = textviewAverage;
    this.textviewAverageTime = textviewAverageTime;
    this.textviewBgLimit = textviewBgLimit;
    this.textviewChart = textviewChart;
    this.textviewDate = textviewDate;
    this.textviewEvent = textviewEvent;
    this.textviewLogo = textviewLogo;
    this.textviewMax = textviewMax;
    this.textviewMaxTime = textviewMaxTime;
    this.textviewMin = textviewMin;
    this.textviewMinTime = textviewMinTime;
    this.textviewPercent = textviewPercent;
    this.textviewPhone = textviewPhone;
    this.textviewSaveToAlbum = textviewSaveToAlbum;
    this.textviewShare = textviewShare;
    this.textviewTir = textviewTir;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.textviewWechart = textviewWechart;
  }

  /**
   * The ViewBinding contract asks for a View; the return type is narrowed to ConstraintLayout,
   * which Java allows for an overriding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate returns the parent
    // instead of the inflated root, and bind would then search the wrong view. Passing parent
    // still lets the inflater build layout params for the root that match the parent's type.
    View root = inflater.inflate(R.layout.activity_screen_shot, parent, false);
    // Attaching by hand keeps root pointing at the inflated view. attachToParent true with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is absent the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each of the 41 ids among the root's descendants, in the same order as the fields, and
   * builds the binding only when all are found. It works on any view tree, not only one made by
   * inflate, as long as the root is a ConstraintLayout and every id is present with a compatible
   * type.
   */
  @NonNull
  public static ActivityScreenShotBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that failed. The
    // return at the end of the block is reached only when all 41 lookups succeed, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.constraintlayout;
      // findChildViewById searches the root's descendants, and a null result means no view with
      // this id exists below the root. The result is cast to the declared type on assignment, so a
      // view of the wrong type throws ClassCastException instead of breaking out.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_average;
      ConstraintLayout constraintlayoutAverage = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAverage == null) {
        break missingId;
      }

      id = R.id.constraintlayout_chart;
      ConstraintLayout constraintlayoutChart = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutChart == null) {
        break missingId;
      }

      id = R.id.constraintlayout_data;
      ConstraintLayout constraintlayoutData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_event;
      ConstraintLayout constraintlayoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutEvent == null) {
        break missingId;
      }

      id = R.id.constraintlayout_max;
      ConstraintLayout constraintlayoutMax = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMax == null) {
        break missingId;
      }

      id = R.id.constraintlayout_min;
      ConstraintLayout constraintlayoutMin = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMin == null) {
        break missingId;
      }

      id = R.id.constraintlayout_statsitics;
      ConstraintLayout constraintlayoutStatsitics = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStatsitics == null) {
        break missingId;
      }

      id = R.id.constraintlayout_user;
      ConstraintLayout constraintlayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutUser == null) {
        break missingId;
      }

      id = R.id.constraintlayout_value;
      ConstraintLayout constraintlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutValue == null) {
        break missingId;
      }

      id = R.id.data_chart;
      LineChart dataChart = ViewBindings.findChildViewById(rootView, id);
      if (dataChart == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imageview_average;
      ImageView imageviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAverage == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_last_point;
      ImageView imageviewLastPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLastPoint == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.imageview_max;
      ImageView imageviewMax = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMax == null) {
        break missingId;
      }

      id = R.id.imageview_min;
      ImageView imageviewMin = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMin == null) {
        break missingId;
      }

      id = R.id.imageview_trend;
      ImageView imageviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTrend == null) {
        break missingId;
      }

      id = R.id.imageview_user;
      NiceImageView imageviewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_average;
      TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      id = R.id.textview_average_time;
      TextView textviewAverageTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageTime == null) {
        break missingId;
      }

      id = R.id.textview_bg_limit;
      TextView textviewBgLimit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgLimit == null) {
        break missingId;
      }

      id = R.id.textview_chart;
      TextView textviewChart = ViewBindings.findChildViewById(rootView, id);
      if (textviewChart == null) {
        break missingId;
      }

      // Worked case: if textview_date is absent, the 26 lookups before it succeed, this one breaks
      // out with id set to R.id.textview_date, and the exception message ends in id/textview_date.
      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_event;
      TextView textviewEvent = ViewBindings.findChildViewById(rootView, id);
      if (textviewEvent == null) {
        break missingId;
      }

      id = R.id.textview_logo;
      TextView textviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (textviewLogo == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_max_time;
      TextView textviewMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxTime == null) {
        break missingId;
      }

      id = R.id.textview_min;
      TextView textviewMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewMin == null) {
        break missingId;
      }

      id = R.id.textview_min_time;
      TextView textviewMinTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinTime == null) {
        break missingId;
      }

      id = R.id.textview_percent;
      TextView textviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
        break missingId;
      }

      id = R.id.textview_save_to_album;
      TextView textviewSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textviewSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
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
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, every local is non-null and the constructor below receives
      // them in field order.
      id = R.id.textview_wechart;
      TextView textviewWechart = ViewBindings.findChildViewById(rootView, id);
      if (textviewWechart == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root of the wrong type with
      // every id present throws ClassCastException rather than the missing-view error.
      return new ActivityScreenShotBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutAverage, constraintlayoutChart, constraintlayoutData,
          constraintlayoutEvent, constraintlayoutMax, constraintlayoutMin,
          constraintlayoutStatsitics, constraintlayoutUser, constraintlayoutValue, dataChart,
          divider1, divider2, imageviewAverage, imageviewClose, imageviewLastPoint, imageviewLogo,
          imageviewMax, imageviewMin, imageviewTrend, imageviewUser, recyclerview, textviewAverage,
          textviewAverageTime, textviewBgLimit, textviewChart, textviewDate, textviewEvent,
          textviewLogo, textviewMax, textviewMaxTime, textviewMin, textviewMinTime, textviewPercent,
          textviewPhone, textviewSaveToAlbum, textviewShare, textviewTir, textviewUnit, textviewValue,
          textviewWechart);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the exact view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here instead of returning, it never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
