/*
 * Holds typed, final references to the views of the item_overview_metric layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind finds each required
 * child by ID and hands them all to the constructor. If any child is absent, bind stops with a
 * NullPointerException naming that resource, so a layout edit that drops or renames one of these
 * IDs fails at bind time.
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

public final class ItemOverviewMetricBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewMetricArrow;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutMetric;

  @NonNull
  public final TextView textviewMetricAmplitude;

  @NonNull
  public final TextView textviewMetricSub;

  @NonNull
  public final TextView textviewMetricTitle;

  @NonNull
  public final TextView textviewMetricUnit;

  @NonNull
  public final TextView textviewMetricValue;

  public ItemOverviewMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewMetricArrow, @NonNull ConstraintLayout layoutMetric,
      @NonNull TextView textviewMetricAmplitude, @NonNull TextView textviewMetricSub,
      @NonNull TextView textviewMetricTitle, @NonNull TextView textviewMetricUnit,
      @NonNull TextView textviewMetricValue) {
    this.rootView = rootView;
    this.imageviewMetricArrow = imageviewMetricArrow;
    this.layoutMetric = layoutMetric;
    this.textviewMetricAmplitude = textviewMetricAmplitude;
    this.textviewMetricSub = textviewMetricSub;
    this.textviewMetricTitle = textviewMetricTitle;
    this.textviewMetricUnit = textviewMetricUnit;
    this.textviewMetricValue = textviewMetricValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching layout params are built. Attaching is left to the
    // addView below, which keeps the returned view the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_overview_metric, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewMetricBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this labeled block
    // leaves id naming the first child not found. The six lookups run in this fixed order and stop
    // at the first miss.
    missingId: {
      id = R.id.imageview_metric_arrow;
      ImageView imageviewMetricArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMetricArrow == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // before the later lookups run.
      ConstraintLayout layoutMetric = (ConstraintLayout) rootView;

      id = R.id.textview_metric_amplitude;
      TextView textviewMetricAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewMetricAmplitude == null) {
        break missingId;
      }

      id = R.id.textview_metric_sub;
      TextView textviewMetricSub = ViewBindings.findChildViewById(rootView, id);
      if (textviewMetricSub == null) {
        break missingId;
      }

      id = R.id.textview_metric_title;
      TextView textviewMetricTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMetricTitle == null) {
        break missingId;
      }

      id = R.id.textview_metric_unit;
      TextView textviewMetricUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewMetricUnit == null) {
        break missingId;
      }

      id = R.id.textview_metric_value;
      TextView textviewMetricValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMetricValue == null) {
        break missingId;
      }

      return new ItemOverviewMetricBinding((ConstraintLayout) rootView, imageviewMetricArrow,
          layoutMetric, textviewMetricAmplitude, textviewMetricSub, textviewMetricTitle,
          textviewMetricUnit, textviewMetricValue);
    }
    // Example: if textview_metric_sub is absent, the arrow and amplitude lookups succeed and id
    // still holds R.id.textview_metric_sub. The message then names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
