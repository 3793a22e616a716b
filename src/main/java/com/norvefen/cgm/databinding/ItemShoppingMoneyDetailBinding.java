/*
 * Binds the item_shopping_money_detail layout: a ConstraintLayout root with two plain View
 * dividers and six TextViews. Construction goes through bind, which resolves all eight children by
 * ID before creating the binding, so a returned binding has no missing child. The inflate
 * overloads inflate the layout and then call bind.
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

public final class ItemShoppingMoneyDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through the divider fields.
   */
  @NonNull
  public final View dividerBottoom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView textviewApply;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewMoney;

  @NonNull
  public final TextView textviewState;

  @NonNull
  public final TextView textviewTitle;

  public ItemShoppingMoneyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottoom, @NonNull View dividerTop, @NonNull TextView textviewApply,
      @NonNull TextView textviewContent, @NonNull TextView textviewDate,
      @NonNull TextView textviewMoney, @NonNull TextView textviewState,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.dividerBottoom = dividerBottoom;
    this.dividerTop = dividerTop;
    this.textviewApply = textviewApply;
    this.textviewContent = textviewContent;
    this.textviewDate = textviewDate;
    this.textviewMoney = textviewMoney;
    this.textviewState = textviewState;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false; otherwise addView below throws.
    View root = inflater.inflate(R.layout.item_shopping_money_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingMoneyDetailBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, the two dividers first and then the six text views in the order
    // listed; the first null exits the block. For example, a layout missing textview_date passes
    // the first four checks and throws naming textview_date.
    missingId: {
      id = R.id.divider_bottoom;
      // findChildViewById searches only below rootView, so a match on the root's own ID does not
      // count.
      View dividerBottoom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottoom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.textview_apply;
      TextView textviewApply = ViewBindings.findChildViewById(rootView, id);
      if (textviewApply == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_money;
      TextView textviewMoney = ViewBindings.findChildViewById(rootView, id);
      if (textviewMoney == null) {
        break missingId;
      }

      id = R.id.textview_state;
      TextView textviewState = ViewBindings.findChildViewById(rootView, id);
      if (textviewState == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemShoppingMoneyDetailBinding((ConstraintLayout) rootView, dividerBottoom,
          dividerTop, textviewApply, textviewContent, textviewDate, textviewMoney, textviewState,
          textviewTitle);
    }
    // Only reached through a break, so id is the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
