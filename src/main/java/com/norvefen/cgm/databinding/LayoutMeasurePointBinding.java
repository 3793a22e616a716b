/*
 * Binds the ConstraintLayout root of the layout_measure_point resource and ten TextView children
 * to final fields, giving callers direct references instead of repeated lookups. The inflate
 * overloads create the tree and delegate to bind. bind finds each child by ID in a fixed sequence
 * and builds the object only when every lookup succeeds. If any child is absent, it throws with
 * the resource name of the first missing ID. This class names its lunch views textviewLunchAfter
 * and textviewLunchBefor, and bind checks them after textviewLimosis.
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

public final class LayoutMeasurePointBinding implements ViewBinding {
  /**
   * The view returned by getRoot; it is the object to place in a window or parent container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewAfterDinner;

  @NonNull
  public final TextView textviewBeforeDinner;

  @NonNull
  public final TextView textviewBeforeSleep;

  @NonNull
  public final TextView textviewBreakfast;

  @NonNull
  public final TextView textviewLimosis;

  @NonNull
  public final TextView textviewLunchAfter;

  @NonNull
  public final TextView textviewLunchBefor;

  @NonNull
  public final TextView textviewRandom;

  @NonNull
  public final TextView textviewThree;

  @NonNull
  public final TextView textviewZero;

  /**
   * Does no validation and only copies references, so code that calls it directly must supply
   * non-null views from this layout.
   */
  public LayoutMeasurePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewAfterDinner, @NonNull TextView textviewBeforeDinner,
      @NonNull TextView textviewBeforeSleep, @NonNull TextView textviewBreakfast,
      @NonNull TextView textviewLimosis, @NonNull TextView textviewLunchAfter,
      @NonNull TextView textviewLunchBefor, @NonNull TextView textviewRandom,
      @NonNull TextView textviewThree, @NonNull TextView textviewZero) {
    this.rootView = rootView;
    this.textviewAfterDinner = textviewAfterDinner;
    this.textviewBeforeDinner = textviewBeforeDinner;
    this.textviewBeforeSleep = textviewBeforeSleep;
    this.textviewBreakfast = textviewBreakfast;
    this.textviewLimosis = textviewLimosis;
    this.textviewLunchAfter = textviewLunchAfter;
    this.textviewLunchBefor = textviewLunchBefor;
    this.textviewRandom = textviewRandom;
    this.textviewThree = textviewThree;
    this.textviewZero = textviewZero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeasurePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no container layout params until it is attached
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasurePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params; attachToRoot
    // stays false, and the explicit addView below performs the single attachment when requested.
    View root = inflater.inflate(R.layout.layout_measure_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasurePointBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup jumps past the return to the throw, with id left at the ID
    // that was not found.
    missingId: {
      id = R.id.textview_after_dinner;
      // Returns null when no descendant of rootView carries this ID; a non-TextView view with this
      // ID makes the cast throw ClassCastException.
      TextView textviewAfterDinner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterDinner == null) {
        break missingId;
      }

      id = R.id.textview_before_dinner;
      TextView textviewBeforeDinner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeDinner == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep;
      TextView textviewBeforeSleep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleep == null) {
        break missingId;
      }

      id = R.id.textview_breakfast;
      TextView textviewBreakfast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewBreakfast == null) {
        break missingId;
      }

      id = R.id.textview_limosis;
      TextView textviewLimosis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewLimosis == null) {
        break missingId;
      }

      id = R.id.textview_lunch_after;
      TextView textviewLunchAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewLunchAfter == null) {
        break missingId;
      }

      id = R.id.textview_lunch_befor;
      TextView textviewLunchBefor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewLunchBefor == null) {
        break missingId;
      }

      id = R.id.textview_random;
      TextView textviewRandom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewRandom == null) {
        break missingId;
      }

      id = R.id.textview_three;
      TextView textviewThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewThree == null) {
        break missingId;
      }

      id = R.id.textview_zero;
      TextView textviewZero = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewZero == null) {
        break missingId;
      }

      // Runs only when all ten views were found; rootView must itself be a ConstraintLayout or
      // this cast fails.
      return new LayoutMeasurePointBinding((ConstraintLayout) rootView, textviewAfterDinner,
          textviewBeforeDinner, textviewBeforeSleep, textviewBreakfast, textviewLimosis,
          textviewLunchAfter, textviewLunchBefor, textviewRandom, textviewThree, textviewZero);
    }
    // Example: if the first five lookups succeed and textview_lunch_after is absent, id holds
    // R.id.textview_lunch_after and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
