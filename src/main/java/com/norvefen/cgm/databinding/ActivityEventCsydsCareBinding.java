/*
 * Holds typed references to the views of the activity_event_csyds_care layout, so callers can
 * reach them without doing their own id lookups. A caller gets an instance from one of the inflate
 * methods, which build the view tree and pass it to bind, or calls bind directly on a tree that
 * already exists. bind resolves every required id under the root in a fixed order and wraps the
 * toolbar subtree in its own ToolbarBinding. It then passes everything to the constructor. If any
 * id is absent it throws, so it never returns a partly filled object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEventCsydsCareBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the root it receives to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInsulinHistory;

  @NonNull
  public final ConstraintLayout constraintlayoutInsulin;

  @NonNull
  public final View dividerInsulinHistory;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final ImageView ivExpandInsulinHistory;

  @NonNull
  public final ConstraintLayout layoutInsulin;

  @NonNull
  public final RadioButton radiobuttonBreakfast;

  @NonNull
  public final RadioButton radiobuttonDinner;

  @NonNull
  public final RadioButton radiobuttonExtra;

  @NonNull
  public final RadioButton radiobuttonLunch;

  /**
   * Looked up by its own id, apart from the four diet radio buttons; bind requires the group and
   * each button to be present.
   */
  @NonNull
  public final RadioGroup radiogroupDiet;

  @NonNull
  public final RecyclerView recyclerInsulinHistoryList;

  @NonNull
  public final RecyclerView recyclerInsulinList;

  @NonNull
  public final TextView textviewInsulin;

  /**
   * A nested binding rather than a view: bind finds the toolbar's root by id and lets
   * ToolbarBinding.bind resolve the views inside it.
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
  public final TextView tvInsulinHistory;

  @NonNull
  public final TextView tvSave;

  public ActivityEventCsydsCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInsulinHistory, @NonNull ConstraintLayout constraintlayoutInsulin,
      @NonNull View dividerInsulinHistory, @NonNull EditText etMark,
      @NonNull ImageView ivExpandInsulinHistory, @NonNull ConstraintLayout layoutInsulin,
      @NonNull RadioButton radiobuttonBreakfast, @NonNull RadioButton radiobuttonDinner,
      @NonNull RadioButton radiobuttonExtra, @NonNull RadioButton radiobuttonLunch,
      @NonNull RadioGroup radiogroupDiet, @NonNull RecyclerView recyclerInsulinHistoryList,
      @NonNull RecyclerView recyclerInsulinList, @NonNull TextView textviewInsulin,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvBeginTimeHourMinute,
      @NonNull TextView tvBeginTimeMonthDay, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvExpandInsulinHistory,
      @NonNull TextView tvInsulinHistory, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clInsulinHistory = clInsulinHistory;
    this.constraintlayoutInsulin = constraintlayoutInsulin;
    this.dividerInsulinHistory = dividerInsulinHistory;
    this.etMark = etMark;
    this.ivExpandInsulinHistory = ivExpandInsulinHistory;
    this.layoutInsulin = layoutInsulin;
    this.radiobuttonBreakfast = radiobuttonBreakfast;
    this.radiobuttonDinner = radiobuttonDinner;
    this.radiobuttonExtra = radiobuttonExtra;
    this.radiobuttonLunch = radiobuttonLunch;
    this.radiogroupDiet = radiogroupDiet;
    this.recyclerInsulinHistoryList = recyclerInsulinHistoryList;
    this.recyclerInsulinList = recyclerInsulinList;
    this.textviewInsulin = textviewInsulin;
    this.toolbar = toolbar;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvExpandInsulinHistory = tvExpandInsulinHistory;
    this.tvInsulinHistory = tvInsulinHistory;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view bind was given, so the binding and the view tree share that
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityEventCsydsCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventCsydsCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params. Attaching is
    // done by hand below so that the returned view is the layout's own root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_event_csyds_care, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent true throws NullPointerException here, before
      // any binding is created.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventCsydsCareBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id in id before looking it up, so when a lookup returns null the
      // break leaves id naming exactly the missing view. ViewBindings.findChildViewById searches
      // the root's descendants, not the root itself.
      id = R.id.cl_insulin_history;
      ConstraintLayout clInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (clInsulinHistory == null) {
        break missingId;
      }

      id = R.id.constraintlayout_insulin;
      ConstraintLayout constraintlayoutInsulin = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInsulin == null) {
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

      id = R.id.layout_insulin;
      ConstraintLayout layoutInsulin = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsulin == null) {
        break missingId;
      }

      id = R.id.radiobutton_breakfast;
      RadioButton radiobuttonBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBreakfast == null) {
        break missingId;
      }

      id = R.id.radiobutton_dinner;
      RadioButton radiobuttonDinner = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonDinner == null) {
        break missingId;
      }

      id = R.id.radiobutton_extra;
      RadioButton radiobuttonExtra = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonExtra == null) {
        break missingId;
      }

      id = R.id.radiobutton_lunch;
      RadioButton radiobuttonLunch = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLunch == null) {
        break missingId;
      }

      id = R.id.radiogroup_diet;
      RadioGroup radiogroupDiet = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupDiet == null) {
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

      id = R.id.textview_insulin;
      TextView textviewInsulin = ViewBindings.findChildViewById(rootView, id);
      if (textviewInsulin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View rather than a specific widget type, because only its subtree is
      // used, through the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any failure inside ToolbarBinding.bind propagates from here unchanged, and the lookups
      // after it are not reached.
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityEventCsydsCareBinding((ConstraintLayout) rootView, clInsulinHistory,
          constraintlayoutInsulin, dividerInsulinHistory, etMark, ivExpandInsulinHistory,
          layoutInsulin, radiobuttonBreakfast, radiobuttonDinner, radiobuttonExtra,
          radiobuttonLunch, radiogroupDiet, recyclerInsulinHistoryList, recyclerInsulinList,
          textviewInsulin, binding_toolbar, tvBeginTimeHourMinute, tvBeginTimeMonthDay,
          tvBeginTimeTitle, tvCount, tvExpandInsulinHistory, tvInsulinHistory, tvSave);
    }
    // Reached only through a break. Example: if tv_save alone is absent, every earlier lookup
    // succeeds and id ends as R.id.tv_save. getResourceName then yields a name of the form
    // package:id/tv_save for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
