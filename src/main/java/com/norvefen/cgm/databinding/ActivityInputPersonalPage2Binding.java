/*
 * Holds typed references to the views of the activity_input_personal_page2 layout: two text
 * inputs, ten radio groups, five question rows, a scroll container, several text views and two
 * nested bindings. Callers read answers through these fields instead of looking views up. Every
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that
 * same layout id. Because the class is abstract, the object handed back is a concrete subclass,
 * which sets the fields once through the constructor. They never change afterwards, so a binding
 * stays tied to the view tree it was built from.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public abstract class ActivityInputPersonalPage2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etNotEat;

  @NonNull
  public final EditText etOperationHistory;

  /**
   * This is a nested binding for an included layout, not a View itself, so the included views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutReportInputPersonInfoPage1Binding incPageTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final LinearLayout llQuestion12;

  @NonNull
  public final LinearLayout llQuestion13;

  @NonNull
  public final LinearLayout llQuestion15;

  @NonNull
  public final LinearLayout llQuestion16;

  @NonNull
  public final LinearLayout llQuestion17;

  /**
   * Each radio group's getCheckedRadioButtonId returns the id of the chosen button, or -1 while
   * nothing is checked.
   */
  @NonNull
  public final RadioGroup rgQuestion1;

  @NonNull
  public final RadioGroup rgQuestion10;

  @NonNull
  public final RadioGroup rgQuestion11;

  @NonNull
  public final RadioGroup rgQuestion2;

  @NonNull
  public final RadioGroup rgQuestion3;

  @NonNull
  public final RadioGroup rgQuestion4;

  @NonNull
  public final RadioGroup rgQuestion5;

  @NonNull
  public final RadioGroup rgQuestion6;

  @NonNull
  public final RadioGroup rgQuestion8;

  @NonNull
  public final RadioGroup rgQuestion9;

  @NonNull
  public final ScrollView svCont;

  /**
   * This is also a nested binding rather than a view, so the toolbar's children are read through
   * its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvInputNotEatState;

  @NonNull
  public final TextView tvOperationHistory;

  /**
   * _localFieldCount sizes the base class's table of observed slots. The arguments must come in
   * exactly this order, because a subclass passes them by position.
   */
  public ActivityInputPersonalPage2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNotEat, EditText etOperationHistory,
      LayoutReportInputPersonInfoPage1Binding incPageTitle, LinearLayout llBottom,
      LinearLayout llCont, LinearLayout llQuestion12, LinearLayout llQuestion13,
      LinearLayout llQuestion15, LinearLayout llQuestion16, LinearLayout llQuestion17,
      RadioGroup rgQuestion1, RadioGroup rgQuestion10, RadioGroup rgQuestion11,
      RadioGroup rgQuestion2, RadioGroup rgQuestion3, RadioGroup rgQuestion4,
      RadioGroup rgQuestion5, RadioGroup rgQuestion6, RadioGroup rgQuestion8,
      RadioGroup rgQuestion9, ScrollView svCont, ToolbarBinding toolbar, TextView tvCommit,
      TextView tvInputNotEatState, TextView tvOperationHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNotEat = etNotEat;
    this.etOperationHistory = etOperationHistory;
    this.incPageTitle = incPageTitle;
    this.llBottom = llBottom;
    this.llCont = llCont;
    this.llQuestion12 = llQuestion12;
    this.llQuestion13 = llQuestion13;
    this.llQuestion15 = llQuestion15;
    this.llQuestion16 = llQuestion16;
    this.llQuestion17 = llQuestion17;
    this.rgQuestion1 = rgQuestion1;
    this.rgQuestion10 = rgQuestion10;
    this.rgQuestion11 = rgQuestion11;
    this.rgQuestion2 = rgQuestion2;
    this.rgQuestion3 = rgQuestion3;
    this.rgQuestion4 = rgQuestion4;
    this.rgQuestion5 = rgQuestion5;
    this.rgQuestion6 = rgQuestion6;
    this.rgQuestion8 = rgQuestion8;
    this.rgQuestion9 = rgQuestion9;
    this.svCont = svCont;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvInputNotEatState = tvInputNotEatState;
    this.tvOperationHistory = tvOperationHistory;
  }

  @NonNull
  public static ActivityInputPersonalPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller still has to add the returned
    // root to a window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputPersonalPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the tree is
    // also added under it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputPersonalPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInputPersonalPage2Binding>inflateInternal(inflater, R.layout.activity_input_personal_page2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInputPersonalPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInputPersonalPage2Binding>inflateInternal(inflater, R.layout.activity_input_personal_page2, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_input_personal_page2, and the
   * default component is used.
   */
  public static ActivityInputPersonalPage2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputPersonalPage2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInputPersonalPage2Binding)bind(component, view, R.layout.activity_input_personal_page2);
  }
}
