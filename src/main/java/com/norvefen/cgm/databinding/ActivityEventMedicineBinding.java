/*
 * Gives typed references to the views of the activity_event_medicine layout. The inflate overloads
 * turn that layout resource into a view tree and pass its root to bind. bind finds each required
 * view by id beneath the root, wraps the included toolbar in a ToolbarBinding and builds the
 * holder; the first id it cannot find ends in a NullPointerException naming it. Every field is
 * final, so an instance keeps the same views for its whole life, and getRoot hands back the root
 * for use as an activity's content.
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

public final class ActivityEventMedicineBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind fills it by casting its argument, so a root that is not a
   * ConstraintLayout fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMedicineHistory;

  @NonNull
  public final ConstraintLayout constraintlayoutMedicine;

  @NonNull
  public final View dividerMedicineHistory;

  @NonNull
  public final EditText edittextMark;

  @NonNull
  public final ImageView ivExpandMedicineHistory;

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

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewMedicine;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  /**
   * Holds a nested binding rather than a View: bind passes the view with id toolbar to
   * ToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvExpandMedicineHistory;

  @NonNull
  public final TextView tvMedicineHistory;

  /**
   * Only stores its arguments and checks nothing, so a caller that skips bind must itself supply
   * non-null views that match the fields.
   */
  public ActivityEventMedicineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMedicineHistory, @NonNull ConstraintLayout constraintlayoutMedicine,
      @NonNull View dividerMedicineHistory, @NonNull EditText edittextMark,
      @NonNull ImageView ivExpandMedicineHistory, @NonNull RadioButton radiobuttonAfterMeal,
      @NonNull RadioButton radiobuttonBeforeMeal, @NonNull RadioButton radiobuttonBeforeSleep,
      @NonNull RadioButton radiobuttonWithMeal, @NonNull RadioGroup radiogroupMedicineTime,
      @NonNull RecyclerView recyclerMedicineHistoryList, @NonNull RecyclerView recyclerMedicineList,
      @NonNull TextView textviewCount, @NonNull TextView textviewDate,
      @NonNull TextView textviewMedicine, @NonNull TextView textviewSave,
      @NonNull TextView textviewTime, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvExpandMedicineHistory, @NonNull TextView tvMedicineHistory) {
    this.rootView = rootView;
    this.clMedicineHistory = clMedicineHistory;
    this.constraintlayoutMedicine = constraintlayoutMedicine;
    this.dividerMedicineHistory = dividerMedicineHistory;
    this.edittextMark = edittextMark;
    this.ivExpandMedicineHistory = ivExpandMedicineHistory;
    this.radiobuttonAfterMeal = radiobuttonAfterMeal;
    this.radiobuttonBeforeMeal = radiobuttonBeforeMeal;
    this.radiobuttonBeforeSleep = radiobuttonBeforeSleep;
    this.radiobuttonWithMeal = radiobuttonWithMeal;
    this.radiogroupMedicineTime = radiogroupMedicineTime;
    this.recyclerMedicineHistoryList = recyclerMedicineHistoryList;
    this.recyclerMedicineList = recyclerMedicineList;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewMedicine = textviewMedicine;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
    this.tvExpandMedicineHistory = tvExpandMedicineHistory;
    this.tvMedicineHistory = tvMedicineHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object the constructor received, the same one on every call.
    return rootView;
  }

  @NonNull
  public static ActivityEventMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup from which to build layout params for the
    // root, and nothing is attached until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The inflater still uses
    // parent to make the root's layout params, and it returns the layout root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_event_medicine, parent, false);
    // When attachToParent is true, parent must not be null; otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventMedicineBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw below, with id still
    // holding the id that failed. The return at the end of the block is the only exit without an
    // exception.
    missingId: {
      // Each id is assigned before its lookup, so after a break it names the missing view. For
      // example, if both edittext_mark and textview_save are absent, the scan stops at
      // edittext_mark, which is checked first, and only that name is reported.
      id = R.id.cl_medicine_history;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so such a root fails here first. Its result type is
      // inferred from the variable, so a view with this id but another class throws
      // ClassCastException instead of breaking.
      ConstraintLayout clMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (clMedicineHistory == null) {
        break missingId;
      }

      id = R.id.constraintlayout_medicine;
      ConstraintLayout constraintlayoutMedicine = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMedicine == null) {
        break missingId;
      }

      id = R.id.divider_medicine_history;
      View dividerMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerMedicineHistory == null) {
        break missingId;
      }

      id = R.id.edittext_mark;
      EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
      if (edittextMark == null) {
        break missingId;
      }

      id = R.id.iv_expand_medicine_history;
      ImageView ivExpandMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandMedicineHistory == null) {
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

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_medicine;
      TextView textviewMedicine = ViewBindings.findChildViewById(rootView, id);
      if (textviewMedicine == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the last two lookups, so an exception from ToolbarBinding.bind
      // escapes before tv_expand_medicine_history and tv_medicine_history are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_expand_medicine_history;
      TextView tvExpandMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandMedicineHistory == null) {
        break missingId;
      }

      id = R.id.tv_medicine_history;
      TextView tvMedicineHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineHistory == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. The toolbar argument is the
      // nested binding, not the toolbar view.
      return new ActivityEventMedicineBinding((ConstraintLayout) rootView, clMedicineHistory,
          constraintlayoutMedicine, dividerMedicineHistory, edittextMark, ivExpandMedicineHistory,
          radiobuttonAfterMeal, radiobuttonBeforeMeal, radiobuttonBeforeSleep,
          radiobuttonWithMeal, radiogroupMedicineTime, recyclerMedicineHistoryList,
          recyclerMedicineList, textviewCount, textviewDate, textviewMedicine, textviewSave,
          textviewTime, binding_toolbar, tvExpandMedicineHistory, tvMedicineHistory);
    }
    // Reached only through a break. The name has the form package:type/entry, e.g.
    // com.norvefen.cgm:id/textview_save. getResourceName throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so the @NonNull return always holds; the
    // message is the fixed prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
