/*
 * Binds the views of the activity_blood_remind_list layout to typed final fields, so callers reach
 * them without their own id lookups. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up each required child by id and wraps the three
 * included layouts (date selector, calendar, toolbar) in their own binding objects. It then builds
 * the instance through the constructor, so an object exists only if every view was found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityBloodRemindListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An included layout is held as its binding object rather than as a raw view, so its inner views
   * are reached through this field.
   */
  @NonNull
  public final LayoutDateSelectorBinding constraintlayoutDate;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final LayoutCalenderBinding layoutCalender;

  @NonNull
  public final RadioButton radiobuttonBgHigh;

  @NonNull
  public final RadioButton radiobuttonBgLow;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewEmpty;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor only assigns and checks nothing, so bind is the path that makes every field
   * point into the same view tree.
   */
  public ActivityBloodRemindListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDateSelectorBinding constraintlayoutDate, @NonNull ImageView imageviewClose,
      @NonNull LayoutCalenderBinding layoutCalender, @NonNull RadioButton radiobuttonBgHigh,
      @NonNull RadioButton radiobuttonBgLow, @NonNull RadioGroup radiogroup,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewEmpty,
      @NonNull TextView textviewTip, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutDate = constraintlayoutDate;
    this.imageviewClose = imageviewClose;
    this.layoutCalender = layoutCalender;
    this.radiobuttonBgHigh = radiobuttonBgHigh;
    this.radiobuttonBgLow = radiobuttonBgLow;
    this.radiogroup = radiogroup;
    this.recyclerview = recyclerview;
    this.textviewEmpty = textviewEmpty;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodRemindListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodRemindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's own root; the parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_blood_remind_list, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodRemindListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so on a break id still holds the id that was not found.
    // ViewBindings.findChildViewById searches the views under rootView, not rootView itself.
    missingId: {
      id = R.id.constraintlayout_date;
      View constraintlayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDate == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it throws comes before the
      // later ids are checked.
      LayoutDateSelectorBinding binding_constraintlayoutDate = LayoutDateSelectorBinding.bind(constraintlayoutDate);

      id = R.id.imageview_close;
      // Assigning the result to an ImageView casts it, so a view of another class under this id
      // fails with ClassCastException instead of the missing-view message.
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layoutCalender;
      View layoutCalender = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalender == null) {
        break missingId;
      }
      LayoutCalenderBinding binding_layoutCalender = LayoutCalenderBinding.bind(layoutCalender);

      id = R.id.radiobutton_bg_high;
      RadioButton radiobuttonBgHigh = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBgHigh == null) {
        break missingId;
      }

      id = R.id.radiobutton_bg_low;
      RadioButton radiobuttonBgLow = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBgLow == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_empty;
      TextView textviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmpty == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast needs the layout's top view to be a ConstraintLayout, and it runs only after
      // every lookup has succeeded.
      return new ActivityBloodRemindListBinding((ConstraintLayout) rootView,
          binding_constraintlayoutDate, imageviewClose, binding_layoutCalender, radiobuttonBgHigh,
          radiobuttonBgLow, radiogroup, recyclerview, textviewEmpty, textviewTip, binding_toolbar);
    }
    // This is reached only through a break. getResourceName returns the full package:type/entry
    // form, so a missing close icon gives a message ending in id/imageview_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
