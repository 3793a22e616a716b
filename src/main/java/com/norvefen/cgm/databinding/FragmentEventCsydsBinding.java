/*
 * Binds the views of the fragment_event_csyds layout to typed final fields, so callers can reach
 * them without their own findViewById calls. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up twenty-five required descendants by ID and passes
 * them, with the root, to the constructor. A binding either holds every one of these views or is
 * never created, because bind throws on the first ID it cannot find. getRoot then returns the top
 * ConstraintLayout, which is the view to place on screen.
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

public final class FragmentEventCsydsBinding implements ViewBinding {
  /**
   * This is the top of the layout. bind casts its argument to ConstraintLayout, so a root of any
   * other view class fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etIu;

  @NonNull
  public final EditText etMark;

  /**
   * This field is a nested ViewGroup, so changing its visibility also affects any views placed
   * inside it.
   */
  @NonNull
  public final ConstraintLayout layoutInsulinMeal;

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
  public final TextView tvInsulinMeal;

  @NonNull
  public final TextView tvInsulinMealRead;

  @NonNull
  public final TextView tvKa;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelBreakfast;

  @NonNull
  public final TextView tvSelDinner;

  @NonNull
  public final TextView tvSelLunch;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStar2;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  /**
   * The four divider fields are typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  public FragmentEventCsydsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etIu,
      @NonNull EditText etMark, @NonNull ConstraintLayout layoutInsulinMeal,
      @NonNull TextView tvBeginTimeHourMinute, @NonNull TextView tvBeginTimeHourMinuteRead,
      @NonNull TextView tvBeginTimeMonthDay, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvFoodTitle, @NonNull TextView tvInsulinMeal,
      @NonNull TextView tvInsulinMealRead, @NonNull TextView tvKa, @NonNull TextView tvMark,
      @NonNull TextView tvSave, @NonNull TextView tvSelBreakfast, @NonNull TextView tvSelDinner,
      @NonNull TextView tvSelLunch, @NonNull TextView tvStar, @NonNull TextView tvStar2,
      @NonNull TextView tvType, @NonNull TextView tvUnit, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3, @NonNull View viewDivider4) {
    this.rootView = rootView;
    this.etIu = etIu;
    this.etMark = etMark;
    this.layoutInsulinMeal = layoutInsulinMeal;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeHourMinuteRead = tvBeginTimeHourMinuteRead;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvFoodTitle = tvFoodTitle;
    this.tvInsulinMeal = tvInsulinMeal;
    this.tvInsulinMealRead = tvInsulinMealRead;
    this.tvKa = tvKa;
    this.tvMark = tvMark;
    this.tvSave = tvSave;
    this.tvSelBreakfast = tvSelBreakfast;
    this.tvSelDinner = tvSelDinner;
    this.tvSelLunch = tvSelLunch;
    this.tvStar = tvStar;
    this.tvStar2 = tvStar2;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as the public rootView field; no lookup happens here.
    return rootView;
  }

  /**
   * This overload passes no parent, so the root gets no parent-specific layout params and is not
   * attached. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentEventCsydsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCsydsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. parent is passed only so the inflater can build
    // layout params that fit it. Attaching is done by hand next, so bind receives the layout's own
    // root rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_event_csyds, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCsydsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each step stores the ID before its lookup, so after a failed lookup breaks out, id still
    // names the missing view. The code after this block can only be reached through a break, since
    // the block's last statement returns.
    missingId: {
      id = R.id.et_iu;
      // findChildViewById searches the descendants of rootView. It returns null when none of them
      // carries the ID, or when rootView is not a ViewGroup.
      EditText etIu = ViewBindings.findChildViewById(rootView, id);
      if (etIu == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.layout_insulin_meal;
      ConstraintLayout layoutInsulinMeal = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsulinMeal == null) {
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

      id = R.id.tv_insulin_meal;
      TextView tvInsulinMeal = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulinMeal == null) {
        break missingId;
      }

      id = R.id.tv_insulin_meal_read;
      TextView tvInsulinMealRead = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulinMealRead == null) {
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

      // These three IDs are written in camelCase in the resources, while the others use
      // underscores; the field names come out in the same style either way.
      id = R.id.tvSelBreakfast;
      TextView tvSelBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvSelBreakfast == null) {
        break missingId;
      }

      id = R.id.tvSelDinner;
      TextView tvSelDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSelDinner == null) {
        break missingId;
      }

      id = R.id.tvSelLunch;
      TextView tvSelLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvSelLunch == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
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

      // The order of the checks decides which ID gets reported. For example, if both et_iu and
      // view_divider4 are missing, only et_iu appears in the exception.
      return new FragmentEventCsydsBinding((ConstraintLayout) rootView, etIu, etMark,
          layoutInsulinMeal, tvBeginTimeHourMinute, tvBeginTimeHourMinuteRead, tvBeginTimeMonthDay,
          tvBeginTimeTitle, tvCount, tvFoodTitle, tvInsulinMeal, tvInsulinMealRead, tvKa, tvMark,
          tvSave, tvSelBreakfast, tvSelDinner, tvSelLunch, tvStar, tvStar2, tvType, tvUnit,
          viewDivider1, viewDivider2, viewDivider3, viewDivider4);
    }
    // getResourceName gives the full package:type/entry form, for example ending in id/tv_save
    // when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return. A layout that lacks a
    // required view therefore fails at binding time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
