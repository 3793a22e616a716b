/*
 * Binds the activity_coupon_list layout to typed fields: a no-data ConstraintLayout, an image, a
 * RadioGroup with three RadioButtons, a RecyclerView and the nested toolbar binding. Both inflate
 * overloads end in bind, which can also wrap a root view that is already inflated. bind resolves
 * each required ID in a fixed order and either constructs the binding or throws, naming the first
 * ID it could not find. Each field is final and is assigned once, in the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityCouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This field holds the layout's no-data section; this class only references it and never changes
   * its visibility.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutNoData;

  /**
   * The field name mirrors the ID R.id.iamgeview exactly, and the lookup depends on that spelling.
   */
  @NonNull
  public final ImageView iamgeview;

  @NonNull
  public final RadioButton radiobuttonExpired;

  @NonNull
  public final RadioButton radiobuttonUsed;

  @NonNull
  public final RadioButton radiobuttonWaitToUse;

  /**
   * The group and its three buttons are found independently by ID; bind does not check which group
   * the buttons belong to.
   */
  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCouponListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout constraintlayoutNoData, @NonNull ImageView iamgeview,
      @NonNull RadioButton radiobuttonExpired, @NonNull RadioButton radiobuttonUsed,
      @NonNull RadioButton radiobuttonWaitToUse, @NonNull RadioGroup radiogroup,
      @NonNull RecyclerView recyclerview, @NonNull ToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.constraintlayoutNoData = constraintlayoutNoData;
    this.iamgeview = iamgeview;
    this.radiobuttonExpired = radiobuttonExpired;
    this.radiobuttonUsed = radiobuttonUsed;
    this.radiobuttonWaitToUse = radiobuttonWaitToUse;
    this.radiogroup = radiogroup;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the ConstraintLayout that was cast from bind's rootView.
    return rootLayout;
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root instead of parent, which bind relies
    // on.
    View root = inflater.inflate(R.layout.activity_coupon_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a null check, so attachToParent must only be true when a
      // parent is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // id is updated before every lookup in field order, so for example a missing
      // radiobutton_used leaves id at R.id.radiobutton_used when control reaches the throw.
      id = R.id.constraintlayout_no_data;
      ConstraintLayout constraintlayoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNoData == null) {
        break missingId;
      }

      id = R.id.iamgeview;
      ImageView iamgeview = ViewBindings.findChildViewById(rootView, id);
      if (iamgeview == null) {
        break missingId;
      }

      id = R.id.radiobutton_expired;
      RadioButton radiobuttonExpired = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonExpired == null) {
        break missingId;
      }

      id = R.id.radiobutton_used;
      RadioButton radiobuttonUsed = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonUsed == null) {
        break missingId;
      }

      id = R.id.radiobutton_wait_to_use;
      RadioButton radiobuttonWaitToUse = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonWaitToUse == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      // A view with this ID that is not a RadioGroup throws ClassCastException at this assignment
      // rather than triggering the break.
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind passes through uncaught.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView must be a ConstraintLayout, or this cast fails with ClassCastException.
      return new ActivityCouponListBinding((ConstraintLayout) rootView, constraintlayoutNoData,
          iamgeview, radiobuttonExpired, radiobuttonUsed, radiobuttonWaitToUse, radiogroup,
          recyclerview, binding_toolbar);
    }
    // This line is reached only through a break; getResourceName gives the readable
    // package:type/entry name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
