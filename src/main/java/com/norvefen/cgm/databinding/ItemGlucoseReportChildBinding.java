/*
 * Wraps the item_glucose_report_child layout so callers reach its root and its three named
 * children through final fields instead of repeated lookups. Callers either use inflate, which
 * builds the view tree and passes it to bind, or call bind directly on a root that is already
 * inflated, such as a recycled item view. An instance returned by bind holds a non-null view in
 * every field, because bind looks up all children before it constructs anything.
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

public final class ItemGlucoseReportChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View view1;

  public ItemGlucoseReportChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTime, @NonNull TextView tvValue, @NonNull View view1) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlucoseReportChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlucoseReportChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the call returns the layout's
    // own root and not the parent. Any attaching is done by addView below, and in both cases bind
    // receives that root.
    View root = inflater.inflate(R.layout.item_glucose_report_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlucoseReportChildBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every child was found.
      return new ItemGlucoseReportChildBinding((ConstraintLayout) rootView, tvTime, tvValue,
          view1);
    }
    // getResourceName gives the full package:type/entry name. For example, if tvTime is found but
    // tvValue is not, id still holds R.id.tvValue at the break, so the message names tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
