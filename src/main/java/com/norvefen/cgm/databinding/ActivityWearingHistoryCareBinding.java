/*
 * Binds the views of the activity_wearing_history_care layout: the root ConstraintLayout, a
 * RecyclerView, a divider view, two TextViews and a nested toolbar binding. Both inflate overloads
 * end in bind, and bind can also wrap a root that has already been inflated. bind checks the
 * children in a fixed order and throws a NullPointerException naming the first missing ID, so the
 * returned binding holds every view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityWearingHistoryCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as plain View, so whatever view class sits under R.id.textview_divider is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View textviewDivider;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityWearingHistoryCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull View textviewDivider,
      @NonNull TextView textviewNoData, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.textviewDivider = textviewDivider;
    this.textviewNoData = textviewNoData;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearingHistoryCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added afterwards, which
   * needs parent to be non-null.
   */
  @NonNull
  public static ActivityWearingHistoryCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wearing_history_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearingHistoryCareBinding bind(@NonNull View rootView) {
    // Lookups run in the order recyclerview, textview_divider, textview_no_data, textview_tip,
    // toolbar; the first null breaks out while id still holds that child's ID, so only one missing
    // view is reported even when several are absent.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_divider;
      View textviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (textviewDivider == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityWearingHistoryCareBinding((ConstraintLayout) rootView, recyclerview,
          textviewDivider, textviewNoData, textviewTip, binding_toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
