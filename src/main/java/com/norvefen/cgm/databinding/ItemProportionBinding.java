/*
 * Binds the root and seven child views of the item_proportion layout, including a PieChart from
 * the MPAndroidChart library. inflate creates the tree and passes its root to bind, which resolves
 * each child by ID in a fixed order. The binding is built only when all seven are found; otherwise
 * a NullPointerException names the first absent ID.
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

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.cgm.R;

public final class ItemProportionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike rootView, this ConstraintLayout comes from a lookup by R.id.constraintlayout and is not
   * assigned from the root.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final View divider;

  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewPercent;

  @NonNull
  public final TextView textviewStatus;

  public ItemProportionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull View divider,
      @NonNull PieChart piechart, @NonNull TextView textviewHigh, @NonNull TextView textviewLow,
      @NonNull TextView textviewPercent, @NonNull TextView textviewStatus) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.divider = divider;
    this.piechart = piechart;
    this.textviewHigh = textviewHigh;
    this.textviewLow = textviewLow;
    this.textviewPercent = textviewPercent;
    this.textviewStatus = textviewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProportionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProportionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so the returned view is the layout's root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_proportion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProportionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first saves its ID in id. A break out of this block carries that ID to the error
    // below and skips the remaining lookups.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.piechart;
      // A view with this ID that is not a PieChart fails with ClassCastException at this
      // assignment, since findChildViewById is generic.
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_percent;
      TextView textviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent == null) {
        break missingId;
      }

      id = R.id.textview_status;
      TextView textviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException, even though all seven children were found.
      return new ItemProportionBinding((ConstraintLayout) rootView, constraintlayout, divider,
          piechart, textviewHigh, textviewLow, textviewPercent, textviewStatus);
    }
    // Example: with the first five children present and textview_percent absent, id holds
    // R.id.textview_percent, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
