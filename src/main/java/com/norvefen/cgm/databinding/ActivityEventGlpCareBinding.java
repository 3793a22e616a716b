/*
 * Holds typed references to the views of the activity_event_glp_care layout that bind looks up, so
 * callers avoid repeated id lookups. Callers either inflate the layout through one of the inflate
 * methods, which end in bind, or pass an already inflated tree to bind. bind resolves each
 * required child in a fixed order, wraps the toolbar in its own ToolbarBinding and hands
 * everything to the constructor. If any lookup fails it throws instead of returning a partly
 * filled binding. Every field is final and set once.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout's top view
 * through getRoot.
 */
public final class ActivityEventGlpCareBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts whatever it receives to ConstraintLayout, so
   * the layout's root must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGlpHistory;

  @NonNull
  public final View dividerGlpHistory;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final ImageView ivExpandGlpHistory;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutGlp;

  @NonNull
  public final RecyclerView recyclerGlpHistoryList;

  @NonNull
  public final RecyclerView recyclerGlpList;

  /**
   * Not the raw toolbar view but a nested binding built by ToolbarBinding.bind, so the toolbar's
   * own children are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBeginTimeHourMinute;

  @NonNull
  public final TextView tvBeginTimeMonthDay;

  @NonNull
  public final TextView tvBeginTimeTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpandGlpHistory;

  @NonNull
  public final TextView tvFoodTitle;

  @NonNull
  public final TextView tvGlp;

  @NonNull
  public final TextView tvGlpHistory;

  @NonNull
  public final TextView tvSave;

  /**
   * Stores each argument unchanged and does no lookups or null checks itself, so the non-null
   * guarantee on these fields comes from bind, which is the path both inflate methods use.
   */
  public ActivityEventGlpCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGlpHistory, @NonNull View dividerGlpHistory,
      @NonNull EditText etMark, @NonNull ImageView ivExpandGlpHistory,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutGlp,
      @NonNull RecyclerView recyclerGlpHistoryList, @NonNull RecyclerView recyclerGlpList,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvBeginTimeHourMinute,
      @NonNull TextView tvBeginTimeMonthDay, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvExpandGlpHistory,
      @NonNull TextView tvFoodTitle, @NonNull TextView tvGlp, @NonNull TextView tvGlpHistory,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clGlpHistory = clGlpHistory;
    this.dividerGlpHistory = dividerGlpHistory;
    this.etMark = etMark;
    this.ivExpandGlpHistory = ivExpandGlpHistory;
    this.layout = layout;
    this.layoutGlp = layoutGlp;
    this.recyclerGlpHistoryList = recyclerGlpHistoryList;
    this.recyclerGlpList = recyclerGlpList;
    this.toolbar = toolbar;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvExpandGlpHistory = tvExpandGlpHistory;
    this.tvFoodTitle = tvFoodTitle;
    this.tvGlp = tvGlp;
    this.tvGlpHistory = tvGlpHistory;
    this.tvSave = tvSave;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, narrowed from View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, for when the caller places the root
   * itself.
   */
  @NonNull
  public static ActivityEventGlpCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventGlpCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, while a given parent still supplies layout parameters; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_event_glp_care, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly; with attachToParent false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first missing view, so if both et_mark and
   * tv_save were absent the exception would name et_mark. Every lookup must succeed before the
   * constructor is called.
   */
  @NonNull
  public static ActivityEventGlpCareBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // which reads id to know which lookup failed.
    missingId: {
      id = R.id.cl_glp_history;
      ConstraintLayout clGlpHistory = ViewBindings.findChildViewById(rootView, id);
      if (clGlpHistory == null) {
        break missingId;
      }

      id = R.id.divider_glp_history;
      View dividerGlpHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerGlpHistory == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.iv_expand_glp_history;
      ImageView ivExpandGlpHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandGlpHistory == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_glp;
      ConstraintLayout layoutGlp = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlp == null) {
        break missingId;
      }

      id = R.id.recycler_glp_history_list;
      RecyclerView recyclerGlpHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGlpHistoryList == null) {
        break missingId;
      }

      id = R.id.recycler_glp_list;
      RecyclerView recyclerGlpList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGlpList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check, so ToolbarBinding.bind always
      // receives a found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_begin_time_hour_minute;
      TextView tvBeginTimeHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeHourMinute == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_month_day;
      TextView tvBeginTimeMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_title;
      TextView tvBeginTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_expand_glp_history;
      TextView tvExpandGlpHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandGlpHistory == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_glp;
      TextView tvGlp = ViewBindings.findChildViewById(rootView, id);
      if (tvGlp == null) {
        break missingId;
      }

      id = R.id.tv_glp_history;
      TextView tvGlpHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvGlpHistory == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; any other root type makes it throw
      // ClassCastException here, after all child lookups have passed.
      return new ActivityEventGlpCareBinding((ConstraintLayout) rootView, clGlpHistory,
          dividerGlpHistory, etMark, ivExpandGlpHistory, layout, layoutGlp, recyclerGlpHistoryList,
          recyclerGlpList, binding_toolbar, tvBeginTimeHourMinute, tvBeginTimeMonthDay,
          tvBeginTimeTitle, tvCount, tvExpandGlpHistory, tvFoodTitle, tvGlp, tvGlpHistory, tvSave);
    }
    // The full resource name, for example com.norvefen.cgm:id/tv_save, makes the message point at
    // the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
