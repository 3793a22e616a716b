/*
 * Gives typed access to the views of the activity_purchase_info layout. Both inflate overloads end
 * in bind, which looks up nine children of the root by id in a fixed order and wraps the included
 * toolbar in a ToolbarBinding. It then builds the binding from the cast root and those references.
 * A missing child stops bind with a NullPointerException that names the id, so a returned binding
 * always has every field set.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityPurchaseInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextOrder;

  @NonNull
  public final TextView textviewAddress;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewExample;

  @NonNull
  public final TextView textviewOrder;

  @NonNull
  public final TextView textviewShop;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTip2;

  /**
   * Holds the nested binding for the included toolbar, built by ToolbarBinding.bind on the view
   * with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityPurchaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextOrder, @NonNull TextView textviewAddress,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewExample,
      @NonNull TextView textviewOrder, @NonNull TextView textviewShop, @NonNull TextView textviewTip,
      @NonNull TextView textviewTip2, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.edittextOrder = edittextOrder;
    this.textviewAddress = textviewAddress;
    this.textviewEnsure = textviewEnsure;
    this.textviewExample = textviewExample;
    this.textviewOrder = textviewOrder;
    this.textviewShop = textviewShop;
    this.textviewTip = textviewTip;
    this.textviewTip2 = textviewTip2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached tree that the caller attaches, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // parent, and parent still lends its layout params. Attaching is then done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves id set to the view that was not found. The check order decides which id
    // is named when several are absent: for example, if both textview_shop and toolbar are
    // missing, textview_shop is reported.
    missingId: {
      id = R.id.edittext_order;
      // findChildViewById takes its return type from the assignment. A view with this id that is
      // not an EditText therefore throws ClassCastException here rather than returning null.
      EditText edittextOrder = ViewBindings.findChildViewById(rootView, id);
      if (edittextOrder == null) {
        break missingId;
      }

      id = R.id.textview_address;
      TextView textviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddress == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_example;
      TextView textviewExample = ViewBindings.findChildViewById(rootView, id);
      if (textviewExample == null) {
        break missingId;
      }

      id = R.id.textview_order;
      TextView textviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrder == null) {
        break missingId;
      }

      id = R.id.textview_shop;
      TextView textviewShop = ViewBindings.findChildViewById(rootView, id);
      if (textviewShop == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_tip_2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from ToolbarBinding, not from this method's
      // missing-id path.
      ToolbarBinding viewToolbarBinding = ToolbarBinding.bind(toolbar);

      // Reached only after all nine lookups succeed.
      return new ActivityPurchaseInfoBinding((ConstraintLayout) rootView, edittextOrder,
          textviewAddress, textviewEnsure, textviewExample, textviewOrder, textviewShop,
          textviewTip, textviewTip2, viewToolbarBinding);
    }
    // The full resource name, such as package:id/entry, lets the message point at the exact
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
