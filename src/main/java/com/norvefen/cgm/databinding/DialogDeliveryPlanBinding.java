/*
 * Collects the views of the delivery-plan dialog layout into one object of final fields, so
 * callers reach each view without repeated lookups. Callers use either inflate overload, which
 * inflates R.layout.dialog_delivery_plan and passes the root to bind, or call bind directly on a
 * root they already hold. bind checks every required id in a fixed order. It then either builds
 * the binding or throws, naming the first id it could not find. The two included sections are
 * exposed as nested binding objects built by their own binding classes.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogDeliveryPlanBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts the view it receives to ConstraintLayout, so the layout's
   * top-level element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  /**
   * Nested binding for the on-demand section, built from the view with id layout_on_demand instead
   * of holding that view directly.
   */
  @NonNull
  public final LayoutDeliveryOnDemandBinding layoutOnDemand;

  /**
   * Nested binding for the regular section, built the same way from the view with id
   * layout_regular.
   */
  @NonNull
  public final LayoutDeliveryRegularBinding layoutRegular;

  @NonNull
  public final ConstraintLayout layoutTabOnDemand;

  @NonNull
  public final ConstraintLayout layoutTabRegular;

  @NonNull
  public final NestedScrollView nestedscrollviewContent;

  @NonNull
  public final TextView textviewModeHint;

  @NonNull
  public final TextView textviewModeTitle;

  @NonNull
  public final TextView textviewTabOnDemand;

  @NonNull
  public final TextView textviewTabOnDemandDesc;

  @NonNull
  public final TextView textviewTabRegular;

  @NonNull
  public final TextView textviewTabRegularDesc;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Stores the arguments as given without checking them. Only bind guarantees that each one was
   * actually found in the hierarchy.
   */
  public DialogDeliveryPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView buttonConfirm, @NonNull ImageView imageviewBack,
      @NonNull LinearLayout layoutBottomButtons, @NonNull LayoutDeliveryOnDemandBinding layoutOnDemand,
      @NonNull LayoutDeliveryRegularBinding layoutRegular,
      @NonNull ConstraintLayout layoutTabOnDemand, @NonNull ConstraintLayout layoutTabRegular,
      @NonNull NestedScrollView nestedscrollviewContent, @NonNull TextView textviewModeHint,
      @NonNull TextView textviewModeTitle, @NonNull TextView textviewTabOnDemand,
      @NonNull TextView textviewTabOnDemandDesc, @NonNull TextView textviewTabRegular,
      @NonNull TextView textviewTabRegularDesc, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfirm = buttonConfirm;
    this.imageviewBack = imageviewBack;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutOnDemand = layoutOnDemand;
    this.layoutRegular = layoutRegular;
    this.layoutTabOnDemand = layoutTabOnDemand;
    this.layoutTabRegular = layoutTabRegular;
    this.nestedscrollviewContent = nestedscrollviewContent;
    this.textviewModeHint = textviewModeHint;
    this.textviewModeTitle = textviewModeTitle;
    this.textviewTabOnDemand = textviewTabOnDemand;
    this.textviewTabOnDemandDesc = textviewTabOnDemandDesc;
    this.textviewTabRegular = textviewTabRegular;
    this.textviewTabRegularDesc = textviewTabRegularDesc;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static DialogDeliveryPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static DialogDeliveryPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false for attaching lets the inflater build layout params from the
    // parent while still returning the layout's own root. With true, LayoutInflater would return
    // the parent instead, and bind would then look for the ids under the wrong view.
    View root = inflater.inflate(R.layout.dialog_delivery_plan, parent, false);
    // The root is attached by hand after inflation so that root stays the layout's own top-level
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id with ViewBindings.findChildViewById, which searches the descendants
   * of rootView but not rootView itself.
   */
  @NonNull
  public static DialogDeliveryPlanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found. For example, if button_back is found but button_confirm is not, the break leaves id
    // equal to R.id.button_confirm, and no later ids are checked.
    missingId: {
      id = R.id.button_back;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons;
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_on_demand;
      View layoutOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnDemand == null) {
        break missingId;
      }
      // The included view is handed to LayoutDeliveryOnDemandBinding.bind, so the field gives
      // access to the section's own views through a nested binding.
      LayoutDeliveryOnDemandBinding binding_layoutOnDemand = LayoutDeliveryOnDemandBinding.bind(layoutOnDemand);

      id = R.id.layout_regular;
      View layoutRegular = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegular == null) {
        break missingId;
      }
      // As with the on-demand section, the found view is bound through
      // LayoutDeliveryRegularBinding.
      LayoutDeliveryRegularBinding binding_layoutRegular = LayoutDeliveryRegularBinding.bind(layoutRegular);

      id = R.id.layout_tab_on_demand;
      ConstraintLayout layoutTabOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabOnDemand == null) {
        break missingId;
      }

      id = R.id.layout_tab_regular;
      ConstraintLayout layoutTabRegular = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabRegular == null) {
        break missingId;
      }

      id = R.id.nestedscrollview_content;
      NestedScrollView nestedscrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollviewContent == null) {
        break missingId;
      }

      id = R.id.textview_mode_hint;
      TextView textviewModeHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewModeHint == null) {
        break missingId;
      }

      id = R.id.textview_mode_title;
      TextView textviewModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewModeTitle == null) {
        break missingId;
      }

      id = R.id.textview_tab_on_demand;
      TextView textviewTabOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (textviewTabOnDemand == null) {
        break missingId;
      }

      id = R.id.textview_tab_on_demand_desc;
      TextView textviewTabOnDemandDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewTabOnDemandDesc == null) {
        break missingId;
      }

      id = R.id.textview_tab_regular;
      TextView textviewTabRegular = ViewBindings.findChildViewById(rootView, id);
      if (textviewTabRegular == null) {
        break missingId;
      }

      id = R.id.textview_tab_regular_desc;
      TextView textviewTabRegularDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewTabRegularDesc == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. The cast requires the root to be a
      // ConstraintLayout.
      return new DialogDeliveryPlanBinding((ConstraintLayout) rootView, buttonBack, buttonConfirm,
          imageviewBack, layoutBottomButtons, binding_layoutOnDemand, binding_layoutRegular,
          layoutTabOnDemand, layoutTabRegular, nestedscrollviewContent, textviewModeHint,
          textviewModeTitle, textviewTabOnDemand, textviewTabOnDemandDesc, textviewTabRegular,
          textviewTabRegularDesc, textviewTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as com.norvefen.cgm:id/button_confirm, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
