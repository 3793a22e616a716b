/*
 * Declares the abstract data-binding type for the activity_bg_manager_plan layout. Its fields
 * reference three LinearLayouts and two included layouts held as their own binding types. Each
 * inflate and bind overload that takes no component fills in DataBindingUtil's default component
 * and delegates to ViewDataBinding's inflateInternal or bind with this layout's id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public abstract class ActivityBgManagerPlanBinding extends ViewDataBinding {
  @NonNull
  public final LayoutReportResPersonBinding incPerson;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final ToolbarStoreBinding toolbar;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the view fields
   * are stored exactly as passed, with no null checks.
   */
  public ActivityBgManagerPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutReportResPersonBinding incPerson, LinearLayout llCont, LinearLayout llNoData,
      LinearLayout llPic, ToolbarStoreBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incPerson = incPerson;
    this.llCont = llCont;
    this.llNoData = llNoData;
    this.llPic = llPic;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBgManagerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set through DataBindingUtil applies to this
    // layout as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBgManagerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBgManagerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, attachToRoot is passed straight through and the attach
    // happens inside inflateInternal.
    return ViewDataBinding.<ActivityBgManagerPlanBinding>inflateInternal(inflater, R.layout.activity_bg_manager_plan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBgManagerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBgManagerPlanBinding>inflateInternal(inflater, R.layout.activity_bg_manager_plan, null, false, component);
  }

  public static ActivityBgManagerPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBgManagerPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from a layout whose binding is a subclass of
    // this type.
    return (ActivityBgManagerPlanBinding)bind(component, view, R.layout.activity_bg_manager_plan);
  }
}
