/*
 * Binds the item_glucose_data_care layout: a ConstraintLayout root with three TextViews. They use
 * the ids textview_date, textview_id and textview_value, the first three that
 * ItemGlucoseDataBinding also uses. inflate builds the tree and hands it to bind. bind throws a
 * NullPointerException naming the first id it cannot find, so any binding it returns has all three
 * fields set.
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

public final class ItemGlucoseDataCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewId;

  @NonNull
  public final TextView textviewValue;

  /**
   * Stores the views without checks. The parameter order date, id, value matches the order in
   * which bind finds them.
   */
  public ItemGlucoseDataCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewDate, @NonNull TextView textviewId,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.textviewDate = textviewDate;
    this.textviewId = textviewId;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlucoseDataCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlucoseDataCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_glucose_data_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlucoseDataCareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_id;
      TextView textviewId = ViewBindings.findChildViewById(rootView, id);
      if (textviewId == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view given to bind is not a ConstraintLayout.
      return new ItemGlucoseDataCareBinding((ConstraintLayout) rootView, textviewDate, textviewId,
          textviewValue);
    }
    // Resolves the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
