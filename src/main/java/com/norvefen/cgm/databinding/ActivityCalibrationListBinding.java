/*
 * Holds typed references to the views of the activity_calibration_list layout, so callers can
 * reach the add and collapse buttons, calendar, list, empty label, date text and toolbar without
 * repeated id lookups. Both inflate methods end in bind, and bind can also be called directly on a
 * root that was already inflated. bind resolves each required child by id in a fixed order. It
 * throws a NullPointerException naming the first id it cannot find, so it never returns a binding
 * with a null field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.norvefen.cgm.R;

public final class ActivityCalibrationListBinding implements ViewBinding {
  /**
   * The root must really be a LinearLayout, because bind casts the view it is given to that type.
   * getRoot hands back this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonCollapse;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView labelEmpty;

  @NonNull
  public final SwipeRecyclerView recyclerview;

  @NonNull
  public final TextView textDate;

  /**
   * Held as a nested binding over the included toolbar view, so the toolbar's inner views are
   * reached through this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCalibrationListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonCollapse,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LinearLayout content, @NonNull TextView labelEmpty,
      @NonNull SwipeRecyclerView recyclerview, @NonNull TextView textDate,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCollapse = buttonCollapse;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.content = content;
    this.labelEmpty = labelEmpty;
    this.recyclerview = recyclerview;
    this.textDate = textDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent but leaves
    // attaching to the explicit addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_calibration_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this labeled block leaves id
    // holding the first view that was not found. For example, if button_add resolves but
    // button_collapse does not, id equals R.id.button_collapse when control reaches the throw.
    missingId: {
      id = R.id.button_add;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_collapse;
      ImageButton buttonCollapse = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollapse == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.label_empty;
      TextView labelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (labelEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      SwipeRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityCalibrationListBinding((LinearLayout) rootView, buttonAdd, buttonCollapse,
          calendarLayout, calendarView, content, labelEmpty, recyclerview, textDate,
          binding_toolbar);
    }
    // getResourceName turns the integer id into its package-qualified resource name, so the
    // message names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
