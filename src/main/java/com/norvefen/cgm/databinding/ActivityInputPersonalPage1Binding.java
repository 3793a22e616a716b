/*
 * Declares the typed fields for the first personal-input page layout on top of the data binding
 * base class, leaving the view mapping to the concrete subclass. Callers get an instance through
 * the static inflate and bind methods, all of which go through ViewDataBinding with this layout's
 * resource id. The three non-deprecated methods pass the default binding component, while the
 * deprecated ones take a component directly. The included title layout is held as its own binding,
 * so it can be observed and rebound along with this one.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

/**
 * Instances come from ViewDataBinding's inflate and bind helpers, which resolve a concrete
 * subclass for this layout id; callers keep using this abstract type.
 */
public abstract class ActivityInputPersonalPage1Binding extends ViewDataBinding {
  @NonNull
  public final EditText etInputJob;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final LayoutReportInputPersonInfoPage1Binding incPageTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvInputBirthday;

  @NonNull
  public final TextView tvInputHigh;

  @NonNull
  public final TextView tvInputNationality;

  @NonNull
  public final TextView tvInputSex;

  @NonNull
  public final TextView tvInputWaistline;

  @NonNull
  public final TextView tvInputWeight;

  @NonNull
  public final TextView tvNext;

  /**
   * _localFieldCount is the number of observable local fields the base class tracks for change
   * listeners; the subclass passes one.
   */
  public ActivityInputPersonalPage1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInputJob, EditText etInputName,
      LayoutReportInputPersonInfoPage1Binding incPageTitle, LinearLayout llBottom,
      LinearLayout llCont, ToolbarBinding toolbar, TextView tvInputBirthday, TextView tvInputHigh,
      TextView tvInputNationality, TextView tvInputSex, TextView tvInputWaistline,
      TextView tvInputWeight, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputJob = etInputJob;
    this.etInputName = etInputName;
    this.incPageTitle = incPageTitle;
    this.llBottom = llBottom;
    this.llCont = llCont;
    this.toolbar = toolbar;
    this.tvInputBirthday = tvInputBirthday;
    this.tvInputHigh = tvInputHigh;
    this.tvInputNationality = tvInputNationality;
    this.tvInputSex = tvInputSex;
    this.tvInputWaistline = tvInputWaistline;
    this.tvInputWeight = tvInputWeight;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityInputPersonalPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component from DataBindingUtil,
    // which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputPersonalPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputPersonalPage1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputPersonalPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding through the given component;
    // the explicit type argument fixes the return type.
    return ViewDataBinding.<ActivityInputPersonalPage1Binding>inflateInternal(inflater, R.layout.activity_input_personal_page1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInputPersonalPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInputPersonalPage1Binding>inflateInternal(inflater, R.layout.activity_input_personal_page1, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInputPersonalPage1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, so the cast narrows it to this
    // type.
    return (ActivityInputPersonalPage1Binding)bind(component, view, R.layout.activity_input_personal_page1);
  }
}
