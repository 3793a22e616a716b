/*
 * Keeps direct references to the views of the calendar layout so callers can reach them without
 * repeated lookups. A caller either inflates the layout through an inflate overload or passes an
 * already inflated view to bind. Both routes end in bind, which finds the nine child views by ID
 * and hands them, with the root, to the constructor. If any child is missing, bind throws a
 * NullPointerException that names the absent ID, and no binding is built.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;

/**
 *  血糖日历模块
 */
public final class LayoutGlucoseCalendarBinding implements ViewBinding {
  /**
   * The layout's top view as given to bind, cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 折叠日历
   */
  @NonNull
  public final CalendarLayout calendarlayout;

  /**
   * 日历控件
   */
  @NonNull
  public final CalendarView calendarview;

  @NonNull
  public final FrameLayout content;

  /**
   * 下一个日期
   */
  @NonNull
  public final ImageButton imagebuttonNext;

  /**
   * 前一个日期
   */
  @NonNull
  public final ImageButton imagebuttonPrev;

  /**
   * 日历小图标
   */
  @NonNull
  public final ImageView imageviewCalendarIcon;

  /**
   * 标题
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * 年月
   */
  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewTip;

  /**
   * Stores each view exactly as given and checks nothing, so a caller other than bind must supply
   * real views itself.
   */
  public LayoutGlucoseCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarlayout, @NonNull CalendarView calendarview,
      @NonNull FrameLayout content, @NonNull ImageButton imagebuttonNext,
      @NonNull ImageButton imagebuttonPrev, @NonNull ImageView imageviewCalendarIcon,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView textviewDate,
      @NonNull TextView textviewTip) {
    this.rootView = rootView;
    this.calendarlayout = calendarlayout;
    this.calendarview = calendarview;
    this.content = content;
    this.imagebuttonNext = imagebuttonNext;
    this.imagebuttonPrev = imagebuttonPrev;
    this.imageviewCalendarIcon = imageviewCalendarIcon;
    this.layoutTitle = layoutTitle;
    this.textviewDate = textviewDate;
    this.textviewTip = textviewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent is used and nothing is attached.
   */
  @NonNull
  public static LayoutGlucoseCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static LayoutGlucoseCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the parent here only supplies layout params. Attaching
    // is left to the addView below, so inflate returns the inflated view rather than the parent,
    // and that view is what bind needs.
    View root = inflater.inflate(R.layout.layout_glucose_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when every child lookup succeeds. rootView itself must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static LayoutGlucoseCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break still holds the ID that failed. For example, if
    // calendarlayout is found but calendarview is not, id equals R.id.calendarview at the throw.
    missingId: {
      id = R.id.calendarlayout;
      CalendarLayout calendarlayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarlayout == null) {
        break missingId;
      }

      id = R.id.calendarview;
      CalendarView calendarview = ViewBindings.findChildViewById(rootView, id);
      if (calendarview == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imagebutton_next;
      ImageButton imagebuttonNext = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonNext == null) {
        break missingId;
      }

      id = R.id.imagebutton_prev;
      ImageButton imagebuttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPrev == null) {
        break missingId;
      }

      id = R.id.imageview_calendar_icon;
      ImageView imageviewCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCalendarIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      return new LayoutGlucoseCalendarBinding((ConstraintLayout) rootView, calendarlayout,
          calendarview, content, imagebuttonNext, imagebuttonPrev, imageviewCalendarIcon,
          layoutTitle, textviewDate, textviewTip);
    }
    // Reached only through a break, since the block's normal exit is the return; this turns the
    // failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
