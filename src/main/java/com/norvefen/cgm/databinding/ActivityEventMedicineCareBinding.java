/*
 * Gives typed references to the views of the activity_event_medicine_care layout. The inflate
 * overloads build that layout's view tree and hand its root to bind. bind checks each required id
 * beneath the root in a fixed order, binds the included toolbar through ToolbarBinding, and
 * constructs the holder from the 26 results plus the root. The first id not found stops the scan
 * with a NullPointerException that names it. All fields are final and set once by the constructor,
 * and getRoot returns the root for use as an activity's content.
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

public final class ActivityEventMedicineCareBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind. A root of another class throws ClassCastException,
   * but only after every child has been found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMedicineHistory;

  @NonNull
  public final View dividerMedicineHistory;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final ImageView ivExpandMedicineHistory;

  /**
   * A separate ConstraintLayout found by id beneath the root. The lookup never matches the root
   * itself, so this is never the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutMedicine;

  @NonNull
  public final RadioButton radiobuttonAfterMeal;

  @NonNull
  public final RadioButton radiobuttonBeforeMeal;

  @NonNull
  public final RadioButton radiobuttonBeforeSleep;

  @NonNull
  public final RadioButton radiobuttonWithMeal;

  @NonNull
  public final RadioGroup radiogroupMedicineTime;

  @NonNull
  public final RecyclerView recyclerMedicineHistoryList;

  @NonNull
  public final RecyclerView recyclerMedicineList;

  /**
   * A nested binding, not a View. Views inside the toolbar layout are reached through it, and bind
   * creates it from the view with id toolbar.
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
  public final TextView tvExpandMedicineHistory;

  @NonNull
  public final TextView tvFoodTitle;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMedicine;

  @NonNull
  public final TextView tvMedicineHistory;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider4;

  /**
   * Stores its arguments without checking them. Only bind guarantees that each one was actually
   * found in the layout, so direct callers must pass real, non-null views themselves.
   */
  public ActivityEventMedicineCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMedicineHistory, @NonNull View dividerMedicineHistory,
      @NonNull EditText etMark, @NonNull ImageView ivExpandMedicineHistory,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutMedicine,
      @NonNull RadioButton radiobuttonAfterMeal, @NonNull RadioButton radiobuttonBeforeMeal,
      @NonNull RadioButton radiobuttonBeforeSleep, @NonNull RadioButton radiobuttonWithMeal,
      @NonNull RadioGroup radiogroupMedicineTime, @NonNull RecyclerView recyclerMedicineHistoryList,
      @NonNull RecyclerView recyclerMedicineList, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvBeginTimeHourMinute, @NonNull TextView tvBeginTimeMonthDay,
      @NonNull TextView tvBeginTimeTitle, @NonNull TextView tvCount,
      @NonNull TextView tvExpandMedicineHistory, @NonNull TextView tvFoodTitle,
      @NonNull TextView tvMark, @NonNull TextView tvMedicine, @NonNull TextView tvMedicineHistory,
      @NonNull TextView tvSave, @NonNull View viewDivider1, @NonNull View viewDivider4) {
    this.rootView = rootView;
    this.clMedicineHistory = clMedicineHistory;
    this.dividerMedicineHistory = dividerMedicineHistory;
    this.etMark = etMark;
    this.ivExpandMedicineHistory = ivExpandMedicineHistory;
    this.layout = layout;
    this.layoutMedicine = layoutMedicine;
    this.radiobuttonAfterMeal = radiobuttonAfterMeal;
    this.radiobuttonBeforeMeal = radiobuttonBeforeMeal;
    this.radiobuttonBeforeSleep = radiobuttonBeforeSleep;
    this.radiobuttonWithMeal = radiobuttonWithMeal;
    this.radiogroupMedicineTime = radiogroupMedicineTime;
    this.recyclerMedicineHistoryList = recyclerMedicineHistoryList;
    this.recyclerMedicineList = recyclerMedicineList;
    this.toolbar = toolbar;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvExpandMedicineHistory = tvExpandMedicineHistory;
    this.tvFoodTitle = tvFoodTitle;
    this.tvMark = tvMark;
    this.tvMedicine = tvMedicine;
    this.tvMedicineHistory = tvMedicineHistory;
    this.tvSave = tvSave;
    this.viewDivider1 = viewDivider1;
    this.viewDivider4 = viewDivider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the root handed to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityEventMedicineCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are made for the root from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventMedicineCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than parent, while
    // parent still supplies the root's layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_event_medicine_care, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventMedicineCareBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Any failed lookup leaves this block by break, landing on the throw below with id set to the
    // failing id. Only the return at the block's end avoids the exception.
    missingId: {
      // Setting id before each lookup is what lets the message name the missing view. For example,
      // if tv_mark and view_divider1 are both absent, tv_mark comes first in this order and is the
      // only one reported.
      id = R.id.cl_medicine_history;
      // findChildViewById scans rootView's children in order, searching each child's subtree, so
      // with a duplicate id the first child whose subtree holds it wins. A root that is not a
      // ViewGroup yields null here, so cl_medicine_history is reported. A match of the wrong class
      // throws ClassCastException at this assignment rather than breaking.
      ConstraintLayout clMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (clMedicineHistory == null) {
        break missingId;
      }

      id = R.id.divider_medicine_history;
      View dividerMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerMedicineHistory == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.iv_expand_medicine_history;
      ImageView ivExpandMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandMedicineHistory == null) {
        break missingId;
      }

      // Because lookups skip rootView, a root that itself carries the id layout does not satisfy
      // this check; some descendant must have it.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_medicine;
      ConstraintLayout layoutMedicine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicine == null) {
        break missingId;
      }

      id = R.id.radiobutton_after_meal;
      RadioButton radiobuttonAfterMeal = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonAfterMeal == null) {
        break missingId;
      }

      id = R.id.radiobutton_before_meal;
      RadioButton radiobuttonBeforeMeal = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBeforeMeal == null) {
        break missingId;
      }

      id = R.id.radiobutton_before_sleep;
      RadioButton radiobuttonBeforeSleep = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBeforeSleep == null) {
        break missingId;
      }

      id = R.id.radiobutton_with_meal;
      RadioButton radiobuttonWithMeal = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonWithMeal == null) {
        break missingId;
      }

      id = R.id.radiogroup_medicine_time;
      RadioGroup radiogroupMedicineTime = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupMedicineTime == null) {
        break missingId;
      }

      id = R.id.recycler_medicine_history_list;
      RecyclerView recyclerMedicineHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedicineHistoryList == null) {
        break missingId;
      }

      id = R.id.recycler_medicine_list;
      RecyclerView recyclerMedicineList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedicineList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the binding, not the view, is what gets stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from ToolbarBinding.bind propagates
      // before tv_begin_time_hour_minute and the ids after it are checked.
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

      id = R.id.tv_expand_medicine_history;
      TextView tvExpandMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandMedicineHistory == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_medicine;
      TextView tvMedicine = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicine == null) {
        break missingId;
      }

      id = R.id.tv_medicine_history;
      TextView tvMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineHistory == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // Last lookup in the order, so this id is reported only when every earlier view was found.
      id = R.id.view_divider4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The toolbar slot takes the nested binding, and
      // the cast of the root happens only at this point.
      return new ActivityEventMedicineCareBinding((ConstraintLayout) rootView, clMedicineHistory,
          dividerMedicineHistory, etMark, ivExpandMedicineHistory, layout, layoutMedicine,
          radiobuttonAfterMeal, radiobuttonBeforeMeal, radiobuttonBeforeSleep, radiobuttonWithMeal,
          radiogroupMedicineTime, recyclerMedicineHistoryList, recyclerMedicineList,
          binding_toolbar, tvBeginTimeHourMinute, tvBeginTimeMonthDay, tvBeginTimeTitle, tvCount,
          tvExpandMedicineHistory, tvFoodTitle, tvMark, tvMedicine, tvMedicineHistory, tvSave,
          viewDivider1, viewDivider4);
    }
    // Only reached through a break. The name reads like com.norvefen.cgm:id/view_divider4.
    // getResourceName throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract. The message is the fixed prefix with the
    // resource name appended, for example Missing required view with ID:
    // com.norvefen.cgm:id/tv_mark.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
