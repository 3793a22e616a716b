/*
 * Binds the layout_bg_measure_point layout, rooted in a ConstraintLayout, to three TextView
 * fields; inflate inflates without attaching and calls bind, which looks up the three ids in order
 * and throws NullPointerException naming the first one it cannot find.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutBgMeasurePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewAfterMealValue;

  @NonNull
  public final TextView textviewBeforeMealValue;

  @NonNull
  public final TextView textviewFastingValue;

  /**
   * Only bind calls this, after all three lookups have succeeded, so no argument reaching it is
   * null.
   */
  private LayoutBgMeasurePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewAfterMealValue, @NonNull TextView textviewBeforeMealValue,
      @NonNull TextView textviewFastingValue) {
    this.rootView = rootView;
    this.textviewAfterMealValue = textviewAfterMealValue;
    this.textviewBeforeMealValue = textviewBeforeMealValue;
    this.textviewFastingValue = textviewFastingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgMeasurePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgMeasurePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's own root; attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bg_measure_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgMeasurePointBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.textview_after_meal_value;
      // A null result means no view below rootView has this id and sends control to the throw.
      TextView textviewAfterMealValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMealValue == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_value;
      TextView textviewBeforeMealValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealValue == null) {
        break missingId;
      }

      id = R.id.textview_fasting_value;
      TextView textviewFastingValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewFastingValue == null) {
        break missingId;
      }

      // Runs only once all three views are found; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new LayoutBgMeasurePointBinding((ConstraintLayout) rootView, textviewAfterMealValue,
          textviewBeforeMealValue, textviewFastingValue);
    }
    // For a missing textview_fasting_value, for example, id still equals
    // R.id.textview_fasting_value, and the message ends in id/textview_fasting_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
