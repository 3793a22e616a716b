/*
 * Connects the views of the activity_event_sport_care layout to typed final fields for code that
 * fills and reads them. inflate with no parent delegates to the three-argument inflate, which
 * inflates the layout detached, optionally adds it to the parent, and calls bind. bind finds
 * twenty-two children by id, in the order the fields are declared after root, and builds a nested
 * ToolbarBinding when it reaches the toolbar. It then constructs the binding. Any child that is
 * missing stops bind with a NullPointerException naming its id.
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

public final class ActivityEventSportCareBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind produces it by casting rootView, which must
   * therefore be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etKa;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etTime;

  /**
   * Bound to the child with id layout; it is a child of root, never root itself, because lookups
   * only search below rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutSport;

  @NonNull
  public final ConstraintLayout layoutTime;

  /**
   * A nested binding, not a View; it is built from the toolbar child partway through bind.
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
  public final TextView tvKa;

  @NonNull
  public final TextView tvKaUnit;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMustInput;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvSportLong;

  @NonNull
  public final TextView tvSportTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * The three divider fields are typed plain View, so any widget under those ids passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Takes already-found views and stores them as-is; the argument order must match the field order
   * used by bind's call.
   */
  public ActivityEventSportCareBinding(@NonNull ConstraintLayout root, @NonNull EditText etKa,
      @NonNull EditText etMark, @NonNull EditText etTime, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layoutSport, @NonNull ConstraintLayout layoutTime,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvBeginTimeHourMinute,
      @NonNull TextView tvBeginTimeMonthDay, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvKa, @NonNull TextView tvKaUnit,
      @NonNull TextView tvMark, @NonNull TextView tvMustInput, @NonNull TextView tvSave,
      @NonNull TextView tvSport, @NonNull TextView tvSportLong, @NonNull TextView tvSportTitle,
      @NonNull TextView tvTime, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3) {
    this.root = root;
    this.etKa = etKa;
    this.etMark = etMark;
    this.etTime = etTime;
    this.layout = layout;
    this.layoutSport = layoutSport;
    this.layoutTime = layoutTime;
    this.toolbar = toolbar;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeMonthDay = tvBeginTimeMonthDay;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvKa = tvKa;
    this.tvKaUnit = tvKaUnit;
    this.tvMark = tvMark;
    this.tvMustInput = tvMustInput;
    this.tvSave = tvSave;
    this.tvSport = tvSport;
    this.tvSportLong = tvSportLong;
    this.tvSportTitle = tvSportTitle;
    this.tvTime = tvTime;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEventSportCareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params in the layout are not applied, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSportCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; adding it happens separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_event_sport_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSportCareBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named in the error.
    int id;
    // Each break jumps past the return to the error code. Example: if tv_ka and view_divider3 are
    // both missing, the loop stops at tv_ka, so the message names tv_ka and view_divider3 is never
    // checked.
    missingId: {
      id = R.id.et_ka;
      // The generic return of findChildViewById is cast to EditText here, so a different widget
      // type under et_ka throws ClassCastException rather than reaching the null check.
      EditText etKa = ViewBindings.findChildViewById(rootView, id);
      if (etKa == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_sport;
      ConstraintLayout layoutSport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSport == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the tv_ and view_divider lookups. Anything it throws
      // therefore surfaces before those ids are checked.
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

      id = R.id.tv_ka;
      TextView tvKa = ViewBindings.findChildViewById(rootView, id);
      if (tvKa == null) {
        break missingId;
      }

      id = R.id.tv_ka_unit;
      TextView tvKaUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKaUnit == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_must_input;
      TextView tvMustInput = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInput == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      TextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_sport_long;
      TextView tvSportLong = ViewBindings.findChildViewById(rootView, id);
      if (tvSportLong == null) {
        break missingId;
      }

      id = R.id.tv_sport_title;
      TextView tvSportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // The cast of rootView happens only here, after all twenty-two lookups have passed.
      return new ActivityEventSportCareBinding((ConstraintLayout) rootView, etKa, etMark, etTime,
          layout, layoutSport, layoutTime, binding_toolbar, tvBeginTimeHourMinute,
          tvBeginTimeMonthDay, tvBeginTimeTitle, tvCount, tvKa, tvKaUnit, tvMark, tvMustInput,
          tvSave, tvSport, tvSportLong, tvSportTitle, tvTime, viewDivider1, viewDivider2,
          viewDivider3);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:type/entry
    // string; for example, a missing tv_save gives a message ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
