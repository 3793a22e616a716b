/*
 * Binds the daily date-picker popup layout, whose ConstraintLayout root holds a RecyclerView, a
 * LinearLayout and a blank View. The inflate overloads build the view tree and delegate to bind,
 * which resolves the children in a fixed order and stops at the first absent one. The same root
 * object is stored in both rootView and layoutCalenderView.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class PopupDailySelectDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dateView;

  @NonNull
  public final ConstraintLayout layoutCalenderView;

  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final View vBlank;

  public PopupDailySelectDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dateView, @NonNull ConstraintLayout layoutCalenderView,
      @NonNull LinearLayout layoutDay, @NonNull View vBlank) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.layoutCalenderView = layoutCalenderView;
    this.layoutDay = layoutDay;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDailySelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDailySelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the root's layout parameters;
    // attachToParent true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.popup_daily_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDailySelectDateBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup so the exception below reports the one that
    // failed, e.g. R.id.layoutDay when only that view is absent.
    missingId: {
      id = R.id.dateView;
      RecyclerView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The root layout doubles as the calendar view container
      ConstraintLayout layoutCalenderView = (ConstraintLayout) rootView;

      id = R.id.layoutDay;
      LinearLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.vBlank;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      return new PopupDailySelectDateBinding((ConstraintLayout) rootView, dateView,
          layoutCalenderView, layoutDay, vBlank);
    }
    // Turns the numeric ID into its package-qualified resource name so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
