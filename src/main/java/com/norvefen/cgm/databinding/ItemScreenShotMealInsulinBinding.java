/*
 * Maps the item_screen_shot_meal_insulin layout onto final, typed view fields. The inflate
 * overloads build the tree and pass its root to bind. bind looks up six required children in a
 * fixed order and passes them, with the root, to the constructor. Callers therefore get either a
 * binding with every view present or an exception naming the first child that is missing.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemScreenShotMealInsulinBinding implements ViewBinding {
  /**
   * Root view of the layout, also returned by getRoot; bind casts the root to this type, which
   * throws ClassCastException for any other root class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewIu;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  public ItemScreenShotMealInsulinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewIu, @NonNull TextView textviewMark,
      @NonNull TextView textviewMeasurePoint, @NonNull TextView textviewName,
      @NonNull TextView textviewTime) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewIu = textviewIu;
    this.textviewMark = textviewMark;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotMealInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, leaving the root detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotMealInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is used only to build the root's layout
    // parameters, and the add is done separately below.
    View root = inflater.inflate(R.layout.item_screen_shot_meal_insulin, parent, false);
    // parent may be null only while attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotMealInsulinBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The order of lookups decides which child is reported when more than one is missing.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_iu;
      TextView textviewIu = ViewBindings.findChildViewById(rootView, id);
      if (textviewIu == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      // Example: if the first three lookups succeed and textview_measure_point is absent, the
      // break leaves id set to R.id.textview_measure_point for the message.
      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views, which is what lets the fields be
      // non-null.
      return new ItemScreenShotMealInsulinBinding((ConstraintLayout) rootView, imageview,
          textviewIu, textviewMark, textviewMeasurePoint, textviewName, textviewTime);
    }
    // The id is turned into its resource name so the exception text identifies the child by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
