/*
 * Holds typed references to the views of the layout_delivery_on_demand resource. Unlike a plain
 * lookup holder, one field is the root ConstraintLayout itself, and the other three are TextViews
 * found beneath it. inflate creates the tree and passes it to bind, which resolves the three text
 * views and throws if any is absent.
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

public final class LayoutDeliveryOnDemandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutDeliveryOnDemand;

  @NonNull
  public final TextView textviewOnDemandDesc;

  @NonNull
  public final TextView textviewOnDemandFootnote;

  @NonNull
  public final TextView textviewOnDemandSectionTitle;

  /**
   * When built through bind, rootView and layoutDeliveryOnDemand are the same object.
   */
  public LayoutDeliveryOnDemandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDeliveryOnDemand, @NonNull TextView textviewOnDemandDesc,
      @NonNull TextView textviewOnDemandFootnote, @NonNull TextView textviewOnDemandSectionTitle) {
    this.rootView = rootView;
    this.layoutDeliveryOnDemand = layoutDeliveryOnDemand;
    this.textviewOnDemandDesc = textviewOnDemandDesc;
    this.textviewOnDemandFootnote = textviewOnDemandFootnote;
    this.textviewOnDemandSectionTitle = textviewOnDemandSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new tree rather than parent because attachToRoot is false.
    // Attachment, if requested, happens below.
    View root = inflater.inflate(R.layout.layout_delivery_on_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryOnDemandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast instead of by lookup, because findChildViewById never matches
      // the root itself. This view therefore can never be reported as missing, and a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout layoutDeliveryOnDemand = (ConstraintLayout) rootView;

      // id is set only for the child lookups, since the root needs no search.
      id = R.id.textview_on_demand_desc;
      TextView textviewOnDemandDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnDemandDesc == null) {
        break missingId;
      }

      id = R.id.textview_on_demand_footnote;
      TextView textviewOnDemandFootnote = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnDemandFootnote == null) {
        break missingId;
      }

      id = R.id.textview_on_demand_section_title;
      TextView textviewOnDemandSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnDemandSectionTitle == null) {
        break missingId;
      }

      // The same rootView reference is passed twice, once as the root and once as the
      // layoutDeliveryOnDemand field.
      return new LayoutDeliveryOnDemandBinding((ConstraintLayout) rootView,
          layoutDeliveryOnDemand, textviewOnDemandDesc, textviewOnDemandFootnote,
          textviewOnDemandSectionTitle);
    }
    // Reached only after a break, so id is the first text view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
