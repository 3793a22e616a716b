/*
 * Wraps the views of the layout_eight_glucose layout so callers reach each one through a typed
 * final field instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up twenty-seven child views by resource id in a fixed order and
 * throws at the first absent one, naming it. Only when every lookup succeeds does bind call the
 * constructor, so an instance made by bind never holds a null view. The instance keeps no other
 * state, and it needs no call order beyond being created through inflate or bind.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * bind builds instances only after all lookups succeed; the public constructor can also be called
 * directly, and then nothing checks the views against the layout.
 */
public final class LayoutEightGlucoseBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind gets it by casting the view it was given, so
   * the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Eight ConstraintLayout fields follow, each found by bind under the id with the same words in
   * snake case, for example constraintlayoutBeforeSleep from constraintlayout_before_sleep.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBeforeSleep;

  @NonNull
  public final ConstraintLayout constraintlayoutBreakfast;

  @NonNull
  public final ConstraintLayout constraintlayoutBreakfastTitle;

  @NonNull
  public final ConstraintLayout constraintlayoutDinner;

  @NonNull
  public final ConstraintLayout constraintlayoutDinnerTitle;

  @NonNull
  public final ConstraintLayout constraintlayoutEarlyMorning;

  @NonNull
  public final ConstraintLayout constraintlayoutLunch;

  @NonNull
  public final ConstraintLayout constraintlayoutLunchTitle;

  @NonNull
  public final TextView textviewAddBreakfast;

  @NonNull
  public final TextView textviewAddDinner;

  @NonNull
  public final TextView textviewAddLunch;

  @NonNull
  public final TextView textviewBeforeSleep;

  @NonNull
  public final TextView textviewBeforeSleepValue;

  @NonNull
  public final TextView textviewBreakfast1;

  @NonNull
  public final TextView textviewBreakfast1Value;

  @NonNull
  public final TextView textviewBreakfast2;

  @NonNull
  public final TextView textviewBreakfast2Value;

  @NonNull
  public final TextView textviewDinner1;

  @NonNull
  public final TextView textviewDinner1Value;

  @NonNull
  public final TextView textviewDinner2;

  @NonNull
  public final TextView textviewDinner2Value;

  @NonNull
  public final TextView textviewEarlyMorning;

  @NonNull
  public final TextView textviewEarlyMorningValue;

  @NonNull
  public final TextView textviewLunch1;

  @NonNull
  public final TextView textviewLunch1Value;

  @NonNull
  public final TextView textviewLunch2;

  @NonNull
  public final TextView textviewLunch2Value;

  /**
   * Stores each argument in the field of the same name without checking it; bind passes the views
   * in the same order as these parameters.
   */
  public LayoutEightGlucoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutBeforeSleep,
      @NonNull ConstraintLayout constraintlayoutBreakfast,
      @NonNull ConstraintLayout constraintlayoutBreakfastTitle,
      @NonNull ConstraintLayout constraintlayoutDinner,
      @NonNull ConstraintLayout constraintlayoutDinnerTitle,
      @NonNull ConstraintLayout constraintlayoutEarlyMorning,
      @NonNull ConstraintLayout constraintlayoutLunch,
      @NonNull ConstraintLayout constraintlayoutLunchTitle,
      @NonNull TextView textviewAddBreakfast, @NonNull TextView textviewAddDinner,
      @NonNull TextView textviewAddLunch, @NonNull TextView textviewBeforeSleep,
      @NonNull TextView textviewBeforeSleepValue, @NonNull TextView textviewBreakfast1,
      @NonNull TextView textviewBreakfast1Value, @NonNull TextView textviewBreakfast2,
      @NonNull TextView textviewBreakfast2Value, @NonNull TextView textviewDinner1,
      @NonNull TextView textviewDinner1Value, @NonNull TextView textviewDinner2,
      @NonNull TextView textviewDinner2Value, @NonNull TextView textviewEarlyMorning,
      @NonNull TextView textviewEarlyMorningValue, @NonNull TextView textviewLunch1,
      @NonNull TextView textviewLunch1Value, @NonNull TextView textviewLunch2,
      @NonNull TextView textviewLunch2Value) {
    this.rootView = rootView;
    this.constraintlayoutBeforeSleep = constraintlayoutBeforeSleep;
    this.constraintlayoutBreakfast = constraintlayoutBreakfast;
    this.constraintlayoutBreakfastTitle = constraintlayoutBreakfastTitle;
    this.constraintlayoutDinner = constraintlayoutDinner;
    this.constraintlayoutDinnerTitle = constraintlayoutDinnerTitle;
    this.constraintlayoutEarlyMorning = constraintlayoutEarlyMorning;
    this.constraintlayoutLunch = constraintlayoutLunch;
    this.constraintlayoutLunchTitle = constraintlayoutLunchTitle;
    this.textviewAddBreakfast = textviewAddBreakfast;
    this.textviewAddDinner = textviewAddDinner;
    this.textviewAddLunch = textviewAddLunch;
    this.textviewBeforeSleep = textviewBeforeSleep;
    this.textviewBeforeSleepValue = textviewBeforeSleepValue;
    this.textviewBreakfast1 = textviewBreakfast1;
    this.textviewBreakfast1Value = textviewBreakfast1Value;
    this.textviewBreakfast2 = textviewBreakfast2;
    this.textviewBreakfast2Value = textviewBreakfast2Value;
    this.textviewDinner1 = textviewDinner1;
    this.textviewDinner1Value = textviewDinner1Value;
    this.textviewDinner2 = textviewDinner2;
    this.textviewDinner2Value = textviewDinner2Value;
    this.textviewEarlyMorning = textviewEarlyMorning;
    this.textviewEarlyMorningValue = textviewEarlyMorningValue;
    this.textviewLunch1 = textviewLunch1;
    this.textviewLunch1Value = textviewLunch1Value;
    this.textviewLunch2 = textviewLunch2;
    this.textviewLunch2Value = textviewLunch2Value;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout rather than View
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * use the three-argument overload when a parent is known.
   */
  @NonNull
  public static LayoutEightGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView.
   */
  @NonNull
  public static LayoutEightGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the inflated view,
    // so attaching is done separately below and bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.layout_eight_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the view is already in parent before bind runs, so a
    // missing-view exception leaves it attached.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id and returns a binding only if all twenty-seven
   * are found; otherwise it throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static LayoutEightGlucoseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Every null lookup breaks straight out of this block to the error path; control never falls
    // off the block's end, because its last statement is a return.
    missingId: {
      // Lookups run in the same order as the constructor parameters; if textview_add_dinner is
      // absent, the first nine lookups succeed, the tenth breaks out with id set to
      // R.id.textview_add_dinner, and the other seventeen never run.
      id = R.id.constraintlayout_before_sleep;
      ConstraintLayout constraintlayoutBeforeSleep = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBeforeSleep == null) {
        break missingId;
      }

      id = R.id.constraintlayout_breakfast;
      ConstraintLayout constraintlayoutBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBreakfast == null) {
        break missingId;
      }

      id = R.id.constraintlayout_breakfast_title;
      ConstraintLayout constraintlayoutBreakfastTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBreakfastTitle == null) {
        break missingId;
      }

      id = R.id.constraintlayout_dinner;
      ConstraintLayout constraintlayoutDinner = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDinner == null) {
        break missingId;
      }

      id = R.id.constraintlayout_dinner_title;
      ConstraintLayout constraintlayoutDinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDinnerTitle == null) {
        break missingId;
      }

      id = R.id.constraintlayout_early_morning;
      ConstraintLayout constraintlayoutEarlyMorning = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutEarlyMorning == null) {
        break missingId;
      }

      id = R.id.constraintlayout_lunch;
      ConstraintLayout constraintlayoutLunch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLunch == null) {
        break missingId;
      }

      id = R.id.constraintlayout_lunch_title;
      ConstraintLayout constraintlayoutLunchTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLunchTitle == null) {
        break missingId;
      }

      id = R.id.textview_add_breakfast;
      TextView textviewAddBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddBreakfast == null) {
        break missingId;
      }

      id = R.id.textview_add_dinner;
      TextView textviewAddDinner = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddDinner == null) {
        break missingId;
      }

      id = R.id.textview_add_lunch;
      TextView textviewAddLunch = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddLunch == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep;
      TextView textviewBeforeSleep = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleep == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep_value;
      TextView textviewBeforeSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleepValue == null) {
        break missingId;
      }

      id = R.id.textview_breakfast_1;
      TextView textviewBreakfast1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewBreakfast1 == null) {
        break missingId;
      }

      id = R.id.textview_breakfast_1_value;
      TextView textviewBreakfast1Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewBreakfast1Value == null) {
        break missingId;
      }

      id = R.id.textview_breakfast_2;
      TextView textviewBreakfast2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewBreakfast2 == null) {
        break missingId;
      }

      id = R.id.textview_breakfast_2_value;
      TextView textviewBreakfast2Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewBreakfast2Value == null) {
        break missingId;
      }

      id = R.id.textview_dinner_1;
      TextView textviewDinner1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewDinner1 == null) {
        break missingId;
      }

      id = R.id.textview_dinner_1_value;
      TextView textviewDinner1Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewDinner1Value == null) {
        break missingId;
      }

      id = R.id.textview_dinner_2;
      TextView textviewDinner2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewDinner2 == null) {
        break missingId;
      }

      id = R.id.textview_dinner_2_value;
      TextView textviewDinner2Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewDinner2Value == null) {
        break missingId;
      }

      id = R.id.textview_early_morning;
      TextView textviewEarlyMorning = ViewBindings.findChildViewById(rootView, id);
      if (textviewEarlyMorning == null) {
        break missingId;
      }

      id = R.id.textview_early_morning_value;
      TextView textviewEarlyMorningValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewEarlyMorningValue == null) {
        break missingId;
      }

      id = R.id.textview_lunch_1;
      TextView textviewLunch1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewLunch1 == null) {
        break missingId;
      }

      id = R.id.textview_lunch_1_value;
      TextView textviewLunch1Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewLunch1Value == null) {
        break missingId;
      }

      id = R.id.textview_lunch_2;
      TextView textviewLunch2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewLunch2 == null) {
        break missingId;
      }

      id = R.id.textview_lunch_2_value;
      TextView textviewLunch2Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewLunch2Value == null) {
        break missingId;
      }

      // If rootView is some other view type, this cast throws ClassCastException rather than the
      // missing-view error, even when every child was found.
      return new LayoutEightGlucoseBinding((ConstraintLayout) rootView, constraintlayoutBeforeSleep,
          constraintlayoutBreakfast, constraintlayoutBreakfastTitle, constraintlayoutDinner,
          constraintlayoutDinnerTitle, constraintlayoutEarlyMorning, constraintlayoutLunch,
          constraintlayoutLunchTitle, textviewAddBreakfast, textviewAddDinner, textviewAddLunch,
          textviewBeforeSleep, textviewBeforeSleepValue, textviewBreakfast1,
          textviewBreakfast1Value, textviewBreakfast2, textviewBreakfast2Value, textviewDinner1,
          textviewDinner1Value, textviewDinner2, textviewDinner2Value, textviewEarlyMorning,
          textviewEarlyMorningValue, textviewLunch1, textviewLunch1Value, textviewLunch2,
          textviewLunch2Value);
    }
    // getResourceName turns the failing id into its full package:type/entry resource name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers see a NullPointerException for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
