/*
 * Declares typed handles for the report reader result screen, including two nested bindings for
 * the person block and the toolbar, plus static factories. Each bind or inflate overload passes
 * DataBindingUtil's default component when none is given. Every overload ends in a helper call
 * with the activity_report_reader_res layout id and casts the result to this type.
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

public abstract class ActivityReportReaderResBinding extends ViewDataBinding {
  @NonNull
  public final LayoutReportResPersonBinding incPerson;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final ToolbarStoreBinding toolbar;

  /**
   * Nested bindings arrive already built; subclasses must pass views in this exact parameter
   * order.
   */
  public ActivityReportReaderResBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutReportResPersonBinding incPerson, LinearLayout llCont,
      LinearLayout llPic, ToolbarStoreBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incPerson = incPerson;
    this.llCont = llCont;
    this.llPic = llPic;
    this.toolbar = toolbar;
  }

  public static ActivityReportReaderResBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportReaderResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and whether the root is attached to it follows
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportReaderResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportReaderResBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityReportReaderResBinding)bind(component, view, R.layout.activity_report_reader_res);
  }

  @Deprecated
  @NonNull
  public static ActivityReportReaderResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityReportReaderResBinding)inflateInternal(inflater, R.layout.activity_report_reader_res, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReportReaderResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and no attaching.
    return (ActivityReportReaderResBinding)inflateInternal(inflater, R.layout.activity_report_reader_res, null, false, component);
  }
}
