/*
 * Maps R.layout.fragment_event_medicine onto 20 typed final fields, including layoutMedicine,
 * tvMedicine, tvMedicineRead and tvStar2. Both inflate overloads end in bind, so inflating and
 * binding an existing root share one validation path. bind searches the ids in declaration order
 * and keeps the current one in id. The first id that is not found aborts the search with a
 * NullPointerException naming it. Once every id is resolved, the constructor stores the
 * references, and getRoot hands back the root ConstraintLayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Every field is final and set once by the constructor, so a binding is fixed to the hierarchy it
 * was created from; rebinding a fresh root yields a new instance.
 */
public final class FragmentEventMedicineBinding implements ViewBinding {
  /**
   * The root view given to bind, narrowed to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etMedicine;

  @NonNull
  public final ConstraintLayout layoutMedicine;

  @NonNull
  public final TextView tvBeginTimeHourMinute;

  @NonNull
  public final TextView tvBeginTimeHourMinuteRead;

  @NonNull
  public final TextView tvBeginTimeMonthDay;

  @NonNull
  public final TextView tvBeginTimeTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFoodTitle;

  @NonNull
  public final TextView tvKa;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMedicine;

  @NonNull
  public final TextView tvMedicineRead;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStar2;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  public FragmentEventMedicineBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMark, @NonNull EditText etMedicine,
      @NonNull ConstraintLayout layoutMedicine, @NonNull TextView tvBeginTimeHourMinute,
      @NonNull TextView tvBeginTimeHourMinuteRead, @NonNull TextView tvBeginTimeMonthDay,
      @NonNull TextView tvBeginTimeTitle, @NonNull TextView tvCount, @NonNull TextView tvFoodTitle,
      @NonNull TextView tvKa, @NonNull TextView tvMark, @NonNull TextView tvMedicine,
      @NonNull TextView tvMedicineRead, @NonNull TextView tvSave, @NonNull TextView tvStar,
      @NonNull TextView tvStar2, @NonNull TextView tvUnit, @NonNull View viewDivider1,
      @NonNull View viewDivider3, @NonNull View viewDivider4) {
    // Copies the 21 arguments straight into fields. Nothing here rejects null, so callers other
    // than bind must supply real views themselves.
    this.rootView = rootView;
    this.etMark = etMark;
    this.etMedicine = etMedicine;
    this.layoutMedicine = layoutMedicine;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeHourMinuteRead = tvBeginTimeHourMinuteRead;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvFoodTitle = tvFoodTitle;
    this.tvKa = tvKa;
    this.tvMark = tvMark;
    this.tvMedicine = tvMedicine;
    this.tvMedicineRead = tvMedicineRead;
    this.tvSave = tvSave;
    this.tvStar = tvStar;
    this.tvStar2 = tvStar2;
    this.tvUnit = tvUnit;
    this.viewDivider1 = viewDivider1;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root is returned detached, and
    // layout_ attributes on the XML root get no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent, which is
    // what bind must receive. Attaching is done by the explicit addView instead, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_event_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventMedicineBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so its value when the block is left by break is exactly the id
    // that failed.
    int id;
    // A break anywhere inside this block jumps past the return to the exception code. For example,
    // if tv_star2 is missing while the 15 ids before it resolve, id is left as R.id.tv_star2 and
    // tv_unit and the three dividers are not searched.
    missingId: {
      id = R.id.et_mark;
      // The lookup descends from the root but never matches the root itself. The result is cast to
      // EditText on assignment, so a view with this id but another class throws ClassCastException
      // instead of breaking out.
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.et_medicine;
      EditText etMedicine = ViewBindings.findChildViewById(rootView, id);
      if (etMedicine == null) {
        break missingId;
      }

      id = R.id.layout_medicine;
      ConstraintLayout layoutMedicine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicine == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_hour_minute;
      TextView tvBeginTimeHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeHourMinute == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_hour_minute_read;
      TextView tvBeginTimeHourMinuteRead = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeHourMinuteRead == null) {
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

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_ka;
      TextView tvKa = ViewBindings.findChildViewById(rootView, id);
      if (tvKa == null) {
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

      id = R.id.tv_medicine_read;
      TextView tvMedicineRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineRead == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_star2;
      TextView tvStar2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStar2 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout; otherwise this cast fails only after all
      // 20 lookups have succeeded.
      return new FragmentEventMedicineBinding((ConstraintLayout) rootView, etMark, etMedicine,
          layoutMedicine, tvBeginTimeHourMinute, tvBeginTimeHourMinuteRead, tvBeginTimeMonthDay,
          tvBeginTimeTitle, tvCount, tvFoodTitle, tvKa, tvMark, tvMedicine, tvMedicineRead, tvSave,
          tvStar, tvStar2, tvUnit, viewDivider1, viewDivider3, viewDivider4);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message for the
    // tv_star2 case ends in id/tv_star2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
