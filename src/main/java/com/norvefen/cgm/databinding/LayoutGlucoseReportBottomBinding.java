/*
 * Binds the report footer layout's two text views, tvReference and tvState, to final fields.
 * inflate creates the layout and passes it to bind, and bind throws a NullPointerException naming
 * whichever of the two IDs it cannot find first.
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
 * 血糖报告底部
 *
 */
public final class LayoutGlucoseReportBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the passed view to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReference;

  @NonNull
  public final TextView tvState;

  public LayoutGlucoseReportBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReference, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.tvReference = tvReference;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlucoseReportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlucoseReportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated view, not the parent, comes back; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_glucose_report_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tvReference before tvState, so if both are missing, the exception names tvReference.
   */
  @NonNull
  public static LayoutGlucoseReportBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvReference;
      TextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new LayoutGlucoseReportBottomBinding((ConstraintLayout) rootView, tvReference, tvState);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
