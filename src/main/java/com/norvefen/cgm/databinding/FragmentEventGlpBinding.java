/*
 * Binds the views of the fragment_event_glp layout to typed final fields. inflate turns the layout
 * resource into a view tree and gives its root to bind. bind resolves twenty required descendants
 * by ID, stopping with an exception at the first one that is absent. Only when all twenty are
 * found does it call the constructor, so every field of a finished binding refers to a real view.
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

public final class FragmentEventGlpBinding implements ViewBinding {
  /**
   * This is the layout's root. It comes from casting bind's argument, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etMg;

  /**
   * This field is a nested ViewGroup, so hiding it hides whatever is laid out inside it too.
   */
  @NonNull
  public final ConstraintLayout layoutGlp;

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
  public final TextView tvGlp;

  @NonNull
  public final TextView tvGlpRead;

  @NonNull
  public final TextView tvKa;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStar2;

  @NonNull
  public final TextView tvUnit;

  /**
   * Only dividers 1, 3 and 4 are looked up and stored here; each is held as a plain View.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  /**
   * The constructor assigns the arguments as given, with no checks. Only bind guarantees they were
   * found in the layout. Several parameters share a type, so a wrong order, such as tvGlp and
   * tvGlpRead swapped, still compiles.
   */
  public FragmentEventGlpBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMark,
      @NonNull EditText etMg, @NonNull ConstraintLayout layoutGlp,
      @NonNull TextView tvBeginTimeHourMinute, @NonNull TextView tvBeginTimeHourMinuteRead,
      @NonNull TextView tvBeginTimeMonthDay, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvFoodTitle, @NonNull TextView tvGlp,
      @NonNull TextView tvGlpRead, @NonNull TextView tvKa, @NonNull TextView tvMark,
      @NonNull TextView tvSave, @NonNull TextView tvStar, @NonNull TextView tvStar2,
      @NonNull TextView tvUnit, @NonNull View viewDivider1, @NonNull View viewDivider3,
      @NonNull View viewDivider4) {
    this.rootView = rootView;
    this.etMark = etMark;
    this.etMg = etMg;
    this.layoutGlp = layoutGlp;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeHourMinuteRead = tvBeginTimeHourMinuteRead;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvFoodTitle = tvFoodTitle;
    this.tvGlp = tvGlp;
    this.tvGlpRead = tvGlpRead;
    this.tvKa = tvKa;
    this.tvMark = tvMark;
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
    // Returns the stored root without any further lookup.
    return rootView;
  }

  @NonNull
  public static FragmentEventGlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventGlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. parent only guides the layout params, and attaching is
    // handled separately so that bind gets the layout root itself.
    View root = inflater.inflate(R.layout.fragment_event_glp, parent, false);
    // This branch calls addView on parent directly, so a null parent with attachToParent set to
    // true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventGlpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id is overwritten before each lookup, so on a break it holds exactly the ID that was not
    // found.
    missingId: {
      id = R.id.et_mark;
      // findChildViewById checks descendants of rootView and gives null if none matches, or if
      // rootView has no children to search.
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.et_mg;
      EditText etMg = ViewBindings.findChildViewById(rootView, id);
      if (etMg == null) {
        break missingId;
      }

      id = R.id.layout_glp;
      ConstraintLayout layoutGlp = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlp == null) {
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

      id = R.id.tv_glp;
      TextView tvGlp = ViewBindings.findChildViewById(rootView, id);
      if (tvGlp == null) {
        break missingId;
      }

      id = R.id.tv_glp_read;
      TextView tvGlpRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGlpRead == null) {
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

      // This point is reached only after all twenty lookups succeed. The lookup order also decides
      // which ID is reported when several are missing: et_mark, for example, would be named ahead
      // of view_divider4.
      return new FragmentEventGlpBinding((ConstraintLayout) rootView, etMark, etMg, layoutGlp,
          tvBeginTimeHourMinute, tvBeginTimeHourMinuteRead, tvBeginTimeMonthDay, tvBeginTimeTitle,
          tvCount, tvFoodTitle, tvGlp, tvGlpRead, tvKa, tvMark, tvSave, tvStar, tvStar2, tvUnit,
          viewDivider1, viewDivider3, viewDivider4);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, which keeps the @NonNull contract and
    // surfaces a mismatched layout at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
