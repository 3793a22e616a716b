/*
 * Binds the activity_error_tip_ct5 layout, whose root holds two included sections that are each
 * wrapped in their own binding class instead of being exposed as widgets. inflate creates the tree
 * and calls bind. bind finds layout_error_tip_ct5 and then layout_self_after_sale, binds each
 * through its class, and builds this object. The first section not found raises a
 * NullPointerException naming its ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityErrorTipCt5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the layout_error_tip_ct5 section; callers reach that section's widgets
   * through this field rather than through direct view references.
   */
  @NonNull
  public final LayoutErrorTipCt5Binding layoutErrorTipCt5;

  @NonNull
  public final LayoutSelfAfterSaleBinding layoutSelfAfterSale;

  /**
   * Stores the two nested bindings and the root unchecked; only bind verifies that both sections
   * were found.
   */
  public ActivityErrorTipCt5Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorTipCt5Binding layoutErrorTipCt5,
      @NonNull LayoutSelfAfterSaleBinding layoutSelfAfterSale) {
    this.rootView = rootView;
    this.layoutErrorTipCt5 = layoutErrorTipCt5;
    this.layoutSelfAfterSale = layoutSelfAfterSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorTipCt5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorTipCt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so bind always
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_error_tip_ct5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorTipCt5Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_error_tip_ct5;
      View layoutErrorTipCt5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorTipCt5 == null) {
        break missingId;
      }
      // The first section is bound before the second is searched, so anything thrown by
      // LayoutErrorTipCt5Binding.bind surfaces before layout_self_after_sale is checked.
      LayoutErrorTipCt5Binding binding_layoutErrorTipCt5 = LayoutErrorTipCt5Binding.bind(layoutErrorTipCt5);

      id = R.id.layout_self_after_sale;
      View layoutSelfAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelfAfterSale == null) {
        break missingId;
      }
      LayoutSelfAfterSaleBinding binding_layoutSelfAfterSale = LayoutSelfAfterSaleBinding.bind(layoutSelfAfterSale);

      // The cast requires the inflated root to be a ConstraintLayout; a root of another class
      // throws ClassCastException here.
      return new ActivityErrorTipCt5Binding((ConstraintLayout) rootView, binding_layoutErrorTipCt5,
          binding_layoutSelfAfterSale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
