/*
 * Wraps one inflated item_eight_glucose layout and holds typed references to its fifteen child
 * views, so callers can fill them without repeated lookups. The inflate methods build the view
 * tree from the layout resource and hand it to bind. bind finds every child by ID, casts the root
 * to LinearLayout and returns the binding, or throws NullPointerException naming the first ID it
 * cannot find. All fields are final and set once in the constructor, so a binding stays tied to
 * the single view tree it was made from.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemEightGlucoseBinding implements ViewBinding {
  /**
   * This is the same view that getRoot returns. bind sets it by casting the view it was given, so
   * it is the top of the tree rather than one of the looked-up children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBreakfastValues;

  @NonNull
  public final LinearLayout layoutDinnerValues;

  @NonNull
  public final LinearLayout layoutLunchValues;

  @NonNull
  public final TextView tvAddBreakfast;

  @NonNull
  public final TextView tvAddDinner;

  @NonNull
  public final TextView tvAddLunch;

  @NonNull
  public final TextView tvBedtime;

  @NonNull
  public final TextView tvBreakfast1;

  @NonNull
  public final TextView tvBreakfast2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDinner1;

  @NonNull
  public final TextView tvDinner2;

  @NonNull
  public final TextView tvLunch1;

  @NonNull
  public final TextView tvLunch2;

  @NonNull
  public final TextView tvPredawn;

  public ItemEightGlucoseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBreakfastValues, @NonNull LinearLayout layoutDinnerValues,
      @NonNull LinearLayout layoutLunchValues, @NonNull TextView tvAddBreakfast,
      @NonNull TextView tvAddDinner, @NonNull TextView tvAddLunch, @NonNull TextView tvBedtime,
      @NonNull TextView tvBreakfast1, @NonNull TextView tvBreakfast2, @NonNull TextView tvDate,
      @NonNull TextView tvDinner1, @NonNull TextView tvDinner2, @NonNull TextView tvLunch1,
      @NonNull TextView tvLunch2, @NonNull TextView tvPredawn) {
    // The constructor only stores references and does no null checks. A caller who uses it
    // directly takes over the non-null guarantee that bind otherwise enforces.
    this.rootView = rootView;
    this.layoutBreakfastValues = layoutBreakfastValues;
    this.layoutDinnerValues = layoutDinnerValues;
    this.layoutLunchValues = layoutLunchValues;
    this.tvAddBreakfast = tvAddBreakfast;
    this.tvAddDinner = tvAddDinner;
    this.tvAddLunch = tvAddLunch;
    this.tvBedtime = tvBedtime;
    this.tvBreakfast1 = tvBreakfast1;
    this.tvBreakfast2 = tvBreakfast2;
    this.tvDate = tvDate;
    this.tvDinner1 = tvDinner1;
    this.tvDinner2 = tvDinner2;
    this.tvLunch1 = tvLunch1;
    this.tvLunch2 = tvLunch2;
    this.tvPredawn = tvPredawn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEightGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEightGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it only supplies layout
    // parameters. Attaching is done separately below so that the inflated root, not the parent, is
    // what gets passed to bind.
    View root = inflater.inflate(R.layout.item_eight_glucose, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEightGlucoseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so after any break the variable still holds the ID
    // that failed. When several views are missing, the order of these steps decides which ID is
    // named.
    missingId: {
      id = R.id.layout_breakfast_values;
      LinearLayout layoutBreakfastValues = ViewBindings.findChildViewById(rootView, id);
      if (layoutBreakfastValues == null) {
        break missingId;
      }

      id = R.id.layout_dinner_values;
      LinearLayout layoutDinnerValues = ViewBindings.findChildViewById(rootView, id);
      if (layoutDinnerValues == null) {
        break missingId;
      }

      id = R.id.layout_lunch_values;
      LinearLayout layoutLunchValues = ViewBindings.findChildViewById(rootView, id);
      if (layoutLunchValues == null) {
        break missingId;
      }

      id = R.id.tv_add_breakfast;
      TextView tvAddBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBreakfast == null) {
        break missingId;
      }

      id = R.id.tv_add_dinner;
      TextView tvAddDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDinner == null) {
        break missingId;
      }

      id = R.id.tv_add_lunch;
      TextView tvAddLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLunch == null) {
        break missingId;
      }

      id = R.id.tv_bedtime;
      TextView tvBedtime = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtime == null) {
        break missingId;
      }

      id = R.id.tv_breakfast_1;
      TextView tvBreakfast1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast1 == null) {
        break missingId;
      }

      id = R.id.tv_breakfast_2;
      TextView tvBreakfast2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dinner_1;
      TextView tvDinner1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner1 == null) {
        break missingId;
      }

      id = R.id.tv_dinner_2;
      TextView tvDinner2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner2 == null) {
        break missingId;
      }

      id = R.id.tv_lunch_1;
      TextView tvLunch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch1 == null) {
        break missingId;
      }

      id = R.id.tv_lunch_2;
      TextView tvLunch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch2 == null) {
        break missingId;
      }

      id = R.id.tv_predawn;
      TextView tvPredawn = ViewBindings.findChildViewById(rootView, id);
      if (tvPredawn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the given view to be a
      // LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ItemEightGlucoseBinding((LinearLayout) rootView, layoutBreakfastValues,
          layoutDinnerValues, layoutLunchValues, tvAddBreakfast, tvAddDinner, tvAddLunch, tvBedtime,
          tvBreakfast1, tvBreakfast2, tvDate, tvDinner1, tvDinner2, tvLunch1, tvLunch2, tvPredawn);
    }
    // getResourceName returns the full package:type/entry name of the ID. For example, if
    // tv_predawn was the view not found, the name ends in id/tv_predawn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
