/*
 * Binds the views of the activity_event_jcyds_care layout into one object of final fields, so
 * callers reach each widget without repeated lookups. Callers can build it through either inflate
 * method, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves every required child by resource ID in a fixed order and throws on the first one it
 * cannot find. The view found under the toolbar ID is wrapped in its own ToolbarBinding. Once
 * built, the object keeps no state beyond these references.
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

public final class ActivityEventJcydsCareBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind gets it by casting the view it was
   * given, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInsulinHistory;

  @NonNull
  public final View dividerInsulinHistory;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final ImageView ivExpandInsulinHistory;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutInsulin;

  @NonNull
  public final RecyclerView recyclerInsulinHistoryList;

  @NonNull
  public final RecyclerView recyclerInsulinList;

  /**
   * Holds a nested binding rather than a View. bind builds it with ToolbarBinding.bind on the view
   * found under R.id.toolbar, and callers reach the toolbar's children through it.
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
  public final TextView tvExpandInsulinHistory;

  @NonNull
  public final TextView tvInsulin;

  @NonNull
  public final TextView tvInsulinHistory;

  @NonNull
  public final TextView tvSave;

  /**
   * Only stores the references it is handed, without lookups or checks. bind is the path that
   * finds the views and passes them in parameter order.
   */
  public ActivityEventJcydsCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInsulinHistory, @NonNull View dividerInsulinHistory,
      @NonNull EditText etMark, @NonNull ImageView ivExpandInsulinHistory,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutInsulin,
      @NonNull RecyclerView recyclerInsulinHistoryList, @NonNull RecyclerView recyclerInsulinList,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvBeginTimeHourMinute,
      @NonNull TextView tvBeginTimeMonthDay, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvExpandInsulinHistory,
      @NonNull TextView tvInsulin, @NonNull TextView tvInsulinHistory, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clInsulinHistory = clInsulinHistory;
    this.dividerInsulinHistory = dividerInsulinHistory;
    this.etMark = etMark;
    this.ivExpandInsulinHistory = ivExpandInsulinHistory;
    this.layout = layout;
    this.layoutInsulin = layoutInsulin;
    this.recyclerInsulinHistoryList = recyclerInsulinHistoryList;
    this.recyclerInsulinList = recyclerInsulinList;
    this.toolbar = toolbar;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvExpandInsulinHistory = tvExpandInsulinHistory;
    this.tvInsulin = tvInsulin;
    this.tvInsulinHistory = tvInsulinHistory;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The new root gets no layout params from a container
   * and stays unattached.
   */
  @NonNull
  public static ActivityEventJcydsCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventJcydsCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent still supplies
    // layout params, attaching is done separately below, and bind therefore always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_event_jcyds_care, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventJcydsCareBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block. Only when every required view is
    // found does the return inside it run, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.cl_insulin_history;
      ConstraintLayout clInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (clInsulinHistory == null) {
        break missingId;
      }

      id = R.id.divider_insulin_history;
      View dividerInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerInsulinHistory == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.iv_expand_insulin_history;
      ImageView ivExpandInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandInsulinHistory == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_insulin;
      ConstraintLayout layoutInsulin = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsulin == null) {
        break missingId;
      }

      id = R.id.recycler_insulin_history_list;
      RecyclerView recyclerInsulinHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInsulinHistoryList == null) {
        break missingId;
      }

      id = R.id.recycler_insulin_list;
      RecyclerView recyclerInsulinList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInsulinList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This line runs only after the null check above, so ToolbarBinding.bind is never handed
      // null here.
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

      id = R.id.tv_expand_insulin_history;
      TextView tvExpandInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandInsulinHistory == null) {
        break missingId;
      }

      id = R.id.tv_insulin;
      TextView tvInsulin = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulin == null) {
        break missingId;
      }

      id = R.id.tv_insulin_history;
      TextView tvInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulinHistory == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with
      // ClassCastException, even though every lookup has succeeded.
      return new ActivityEventJcydsCareBinding((ConstraintLayout) rootView, clInsulinHistory,
          dividerInsulinHistory, etMark, ivExpandInsulinHistory, layout, layoutInsulin,
          recyclerInsulinHistoryList, recyclerInsulinList, binding_toolbar, tvBeginTimeHourMinute,
          tvBeginTimeMonthDay, tvBeginTimeTitle, tvCount, tvExpandInsulinHistory, tvInsulin,
          tvInsulinHistory, tvSave);
    }
    // getResourceName turns the integer ID into a readable resource name; if tv_save were absent,
    // for example, the name would end in id/tv_save. Lookups run in declaration order, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
