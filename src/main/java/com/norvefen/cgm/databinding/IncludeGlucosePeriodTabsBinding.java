/*
 * Binds the glucose period tabs layout, a ConstraintLayout root with a nested ConstraintLayout and
 * a TabLayout. bind looks up constraintlayout_period_tabs and tablayout_period by ID. It exposes
 * the root twice, once as rootView and again as layoutPeriodTabs. A missing lookup throws a
 * NullPointerException naming that ID. The inflate overloads load the layout and forward to bind.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

/**
 * Binding for include_glucose_period_tabs.xml
 */
public final class IncludeGlucosePeriodTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutPeriodTabs;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutPeriodTabs;

  @NonNull
  public final TabLayout tablayoutPeriod;

  public IncludeGlucosePeriodTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutPeriodTabs,
      @NonNull ConstraintLayout layoutPeriodTabs, @NonNull TabLayout tablayoutPeriod) {
    this.rootView = rootView;
    this.constraintlayoutPeriodTabs = constraintlayoutPeriodTabs;
    this.layoutPeriodTabs = layoutPeriodTabs;
    this.tablayoutPeriod = tablayoutPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGlucosePeriodTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGlucosePeriodTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.include_glucose_period_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGlucosePeriodTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up among the root's descendants; this is a separate view from the root's own
      // layout_period_tabs ID.
      id = R.id.constraintlayout_period_tabs;
      ConstraintLayout constraintlayoutPeriodTabs = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPeriodTabs == null) {
        break missingId;
      }
      // The root view itself is the layout_period_tabs view.
      ConstraintLayout layoutPeriodTabs = (ConstraintLayout)rootView;
      // A failed lookup breaks out with id set to tablayout_period, which the error message then
      // reports.
      id = R.id.tablayout_period;
      TabLayout tablayoutPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutPeriod == null) {
        break missingId;
      }
      // Receives the root both as rootView and as layoutPeriodTabs, so both fields end up pointing
      // to one ConstraintLayout.
      return new IncludeGlucosePeriodTabsBinding((ConstraintLayout) rootView,
          constraintlayoutPeriodTabs, layoutPeriodTabs, tablayoutPeriod);
    }
    // The resource name comes from whichever lookup failed first, either
    // constraintlayout_period_tabs or tablayout_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
