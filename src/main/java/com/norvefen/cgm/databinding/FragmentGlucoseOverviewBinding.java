/*
 * Binds the fragment_glucose_overview layout: a ConstraintLayout root with seven required
 * children, from constraintlayout_waiting to view_calendar_shadow. One of these children is the
 * layout_period_tabs include. inflate builds the tree, and bind looks up the children in
 * declaration order. bind binds the include through IncludeGlucosePeriodTabsBinding and returns a
 * holder only if every child is found. Any missing child ends bind with a NullPointerException
 * naming that ID, and later children are not searched.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.calendar.GlucoseCalendar;

public final class FragmentGlucoseOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutWaiting;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final GlucoseCalendar glucosecalendar;

  /**
   * Holds IncludeGlucosePeriodTabsBinding.bind applied to the view found under layout_period_tabs,
   * not that view itself.
   */
  @NonNull
  public final IncludeGlucosePeriodTabsBinding layoutPeriodTabs;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewWait;

  /**
   * Declared as a plain View, so bind accepts any view class under view_calendar_shadow without a
   * cast.
   */
  @NonNull
  public final View viewCalendarShadow;

  public FragmentGlucoseOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutWaiting, @NonNull FrameLayout content,
      @NonNull GlucoseCalendar glucosecalendar,
      @NonNull IncludeGlucosePeriodTabsBinding layoutPeriodTabs, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewWait, @NonNull View viewCalendarShadow) {
    this.rootView = rootView;
    this.constraintlayoutWaiting = constraintlayoutWaiting;
    this.content = content;
    this.glucosecalendar = glucosecalendar;
    this.layoutPeriodTabs = layoutPeriodTabs;
    this.progressbar = progressbar;
    this.textviewWait = textviewWait;
    this.viewCalendarShadow = viewCalendarShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlucoseOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only to supply layout params keeps the returned view the layout root, so
    // bind can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_glucose_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlucoseOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found for the error message.
    int id;
    missingId: {
      id = R.id.constraintlayout_waiting;
      ConstraintLayout constraintlayoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutWaiting == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.glucosecalendar;
      GlucoseCalendar glucosecalendar = ViewBindings.findChildViewById(rootView, id);
      if (glucosecalendar == null) {
        break missingId;
      }

      // This is the only child bound through another binding class. The found view, not rootView,
      // is what gets passed to that bind.
      id = R.id.layout_period_tabs;
      View layoutPeriodTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodTabs == null) {
        break missingId;
      }
      IncludeGlucosePeriodTabsBinding binding_layoutPeriodTabs = IncludeGlucosePeriodTabsBinding.bind(layoutPeriodTabs);

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_wait;
      TextView textviewWait = ViewBindings.findChildViewById(rootView, id);
      if (textviewWait == null) {
        break missingId;
      }

      id = R.id.view_calendar_shadow;
      View viewCalendarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendarShadow == null) {
        break missingId;
      }

      return new FragmentGlucoseOverviewBinding((ConstraintLayout) rootView,
          constraintlayoutWaiting, content, glucosecalendar, binding_layoutPeriodTabs, progressbar,
          textviewWait, viewCalendarShadow);
    }
    // Because each lookup overwrites id first, a layout missing both progressbar and textview_wait
    // reports only progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
