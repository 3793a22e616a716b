/*
 * Binds the views of R.layout.fragment_event_jcyds to typed final fields, so callers reach each
 * view without repeated lookups. A caller either uses inflate, which builds the hierarchy and
 * passes its root to bind, or calls bind on a root it already holds. bind looks up 19 required
 * child ids in a fixed order and throws at the first one missing. Only when every lookup succeeds
 * does it call the constructor, which stores the references as they are. getRoot then returns the
 * root ConstraintLayout.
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
 * Holds one final reference per required view, so an instance never changes after it is built and
 * all its fields point into the single hierarchy that bind received.
 */
public final class FragmentEventJcydsBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etMedicine;

  @NonNull
  public final ConstraintLayout layoutInsulin;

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
  public final TextView tvInsulin;

  @NonNull
  public final TextView tvInsulinRead;

  @NonNull
  public final TextView tvKa;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  public FragmentEventJcydsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMark,
      @NonNull EditText etMedicine, @NonNull ConstraintLayout layoutInsulin,
      @NonNull TextView tvBeginTimeHourMinute, @NonNull TextView tvBeginTimeHourMinuteRead,
      @NonNull TextView tvBeginTimeMonthDay, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvFoodTitle, @NonNull TextView tvInsulin,
      @NonNull TextView tvInsulinRead, @NonNull TextView tvKa, @NonNull TextView tvMark,
      @NonNull TextView tvSave, @NonNull TextView tvStar, @NonNull TextView tvUnit,
      @NonNull View viewDivider1, @NonNull View viewDivider3, @NonNull View viewDivider4) {
    // The constructor checks nothing. The @NonNull markers are not enforced at run time, so
    // non-null fields depend on the caller; bind guarantees them by reaching this call only after
    // every lookup returned a view.
    this.rootView = rootView;
    this.etMark = etMark;
    this.etMedicine = etMedicine;
    this.layoutInsulin = layoutInsulin;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeHourMinuteRead = tvBeginTimeHourMinuteRead;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvFoodTitle = tvFoodTitle;
    this.tvInsulin = tvInsulin;
    this.tvInsulinRead = tvInsulinRead;
    this.tvKa = tvKa;
    this.tvMark = tvMark;
    this.tvSave = tvSave;
    this.tvStar = tvStar;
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
  public static FragmentEventJcydsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes from the XML have no
    // parent to resolve against, and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventJcydsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns parent instead of the layout's own root, and bind needs that root. parent is still
    // passed so the root gets layout params of the parent's type. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_event_jcyds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventJcydsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // The labeled block works as a forward jump: any break skips the constructor call and falls
    // through to the throw below. Lookups run in field order. For example, if et_mark is present
    // but et_medicine is absent, the block stops with id = R.id.et_medicine, and the remaining 17
    // ids are never searched.
    missingId: {
      id = R.id.et_mark;
      // findChildViewById searches only the root's descendants, never the root itself. Its generic
      // result is cast to the variable's type, so a view that has this id but a different class
      // fails with ClassCastException rather than taking the missing-id path.
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.et_medicine;
      EditText etMedicine = ViewBindings.findChildViewById(rootView, id);
      if (etMedicine == null) {
        break missingId;
      }

      id = R.id.layout_insulin;
      ConstraintLayout layoutInsulin = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsulin == null) {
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

      id = R.id.tv_insulin;
      TextView tvInsulin = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulin == null) {
        break missingId;
      }

      id = R.id.tv_insulin_read;
      TextView tvInsulinRead = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulinRead == null) {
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

      // Requires the inflated root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentEventJcydsBinding((ConstraintLayout) rootView, etMark, etMedicine,
          layoutInsulin, tvBeginTimeHourMinute, tvBeginTimeHourMinuteRead, tvBeginTimeMonthDay,
          tvBeginTimeTitle, tvCount, tvFoodTitle, tvInsulin, tvInsulinRead, tvKa, tvMark, tvSave,
          tvStar, tvUnit, viewDivider1, viewDivider3, viewDivider4);
    }
    // getResourceName turns the int id into its full package:type/entry name. In the example
    // above, the message ends in id/et_medicine instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
