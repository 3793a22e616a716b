/*
 * Binds the item_glucose_data layout: a ConstraintLayout root with five TextViews found under
 * textview_date, textview_id, textview_value, textview_error and textview_trend. inflate builds
 * the tree and passes it to bind. bind returns a binding only when all five are found. The first
 * id not found ends the lookups and is reported by name in a NullPointerException.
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

public final class ItemGlucoseDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewId;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewTrend;

  /**
   * All five view parameters are TextView, so arguments given in the wrong order would still
   * compile. bind passes them in the order the fields are declared: date, id, value, error, trend.
   */
  public ItemGlucoseDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textviewDate,
      @NonNull TextView textviewId, @NonNull TextView textviewValue,
      @NonNull TextView textviewError, @NonNull TextView textviewTrend) {
    this.rootView = rootView;
    this.textviewDate = textviewDate;
    this.textviewId = textviewId;
    this.textviewValue = textviewValue;
    this.textviewError = textviewError;
    this.textviewTrend = textviewTrend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlucoseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false, then added to parent only when attachToParent is
   * true. A null parent is accepted only when that flag is false.
   */
  @NonNull
  public static ItemGlucoseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_glucose_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlucoseDataBinding bind(@NonNull View rootView) {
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
      id = R.id.textview_error;
      TextView textviewError = ViewBindings.findChildViewById(rootView, id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_trend;
      TextView textviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewTrend == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemGlucoseDataBinding((ConstraintLayout) rootView, textviewDate, textviewId,
          textviewValue, textviewError, textviewTrend);
    }
    // Turns the numeric id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
