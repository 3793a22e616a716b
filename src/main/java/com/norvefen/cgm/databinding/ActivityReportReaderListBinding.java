/*
 * Declares the typed view handles for the report reader list screen and the static entry points
 * that create them. Every bind and inflate overload funnels into the deprecated component-taking
 * variants. Those call the ViewDataBinding helpers with the activity_report_reader_list layout id
 * and cast the result. The overloads without a component pass DataBindingUtil's default one.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvefen.cgm.R;

public abstract class ActivityReportReaderListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvReportList;

  @NonNull
  public final SwipeRefreshLayout srlOrderList;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNote;

  /**
   * The local field count is how many observable fields the concrete subclass tracks; views are
   * stored as given, and subclasses must pass them in this parameter order.
   */
  public ActivityReportReaderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoData, RecyclerView rvReportList,
      SwipeRefreshLayout srlOrderList, ToolbarBinding toolbar, TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoData = llNoData;
    this.rvReportList = rvReportList;
    this.srlOrderList = srlOrderList;
    this.toolbar = toolbar;
    this.tvNote = tvNote;
  }

  public static ActivityReportReaderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportReaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportReaderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_report_reader_list.
    return (ActivityReportReaderListBinding)bind(component, view, R.layout.activity_report_reader_list);
  }

  @Deprecated
  @NonNull
  public static ActivityReportReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityReportReaderListBinding)inflateInternal(inflater, R.layout.activity_report_reader_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReportReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityReportReaderListBinding)inflateInternal(inflater, R.layout.activity_report_reader_list, null, false, component);
  }
}
