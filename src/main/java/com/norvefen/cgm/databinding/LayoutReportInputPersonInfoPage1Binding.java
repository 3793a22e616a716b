/*
 * Declares the typed view fields and static entry points of the data binding for the
 * layout_report_input_person_info_page1 resource. The short inflate and bind forms supply
 * DataBindingUtil's default component and forward to the deprecated forms. Those hand the layout
 * id to ViewDataBinding, which inflates or binds the view and returns the concrete binding. The
 * class is abstract, so instances come from these calls rather than from direct construction.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public abstract class LayoutReportInputPersonInfoPage1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLine;

  /**
   * Typed as TextView even though its name starts with iv; ivPage2Tag is the same.
   */
  @NonNull
  public final TextView ivPage1Tag;

  @NonNull
  public final ImageView ivPage1Title;

  @NonNull
  public final TextView ivPage2Tag;

  @NonNull
  public final ImageView ivPage2Title;

  @NonNull
  public final TextView tvPage1Process;

  @NonNull
  public final TextView tvPage2Process;

  /**
   * _localFieldCount goes to ViewDataBinding for tracking observable fields; the subclass passes
   * 0.
   */
  public LayoutReportInputPersonInfoPage1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLine, TextView ivPage1Tag, ImageView ivPage1Title,
      TextView ivPage2Tag, ImageView ivPage2Title, TextView tvPage1Process,
      TextView tvPage2Process) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLine = ivLine;
    this.ivPage1Tag = ivPage1Tag;
    this.ivPage1Title = ivPage1Title;
    this.ivPage2Tag = ivPage2Tag;
    this.ivPage2Title = ivPage2Title;
    this.tvPage1Process = tvPage1Process;
    this.tvPage2Process = tvPage2Process;
  }

  @NonNull
  public static LayoutReportInputPersonInfoPage1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportInputPersonInfoPage1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutReportInputPersonInfoPage1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReportInputPersonInfoPage1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only if attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<LayoutReportInputPersonInfoPage1Binding>inflateInternal(inflater, R.layout.layout_report_input_person_info_page1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutReportInputPersonInfoPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReportInputPersonInfoPage1Binding>inflateInternal(inflater, R.layout.layout_report_input_person_info_page1, null, false, component);
  }

  @Deprecated
  public static LayoutReportInputPersonInfoPage1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout; bind with this layout id returns the
    // binding class that the layout maps to.
    return (LayoutReportInputPersonInfoPage1Binding)bind(component, view, R.layout.layout_report_input_person_info_page1);
  }
}
