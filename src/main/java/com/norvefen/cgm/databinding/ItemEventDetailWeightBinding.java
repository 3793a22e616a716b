/*
 * Inflates the item_event_detail_weight layout, whose root is a SwipeMenuLayout, and exposes the
 * root and its required descendants as typed final fields. Both inflate overloads lead into bind.
 * bind looks up each child id in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing id stops the lookups and raises a NullPointerException that names
 * that resource. Callers then reach the whole tree through getRoot and each child through its
 * field, with no further lookups.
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

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

/**
 * Instances hold only final view references set at construction, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class ItemEventDetailWeightBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as swiperefreshlayout, because bind passes the
   * root view for both.
   */
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * This is a separate view from constraintlayout below. The two come from R.id.constraintLayout
   * and R.id.constraintlayout, ids that differ only in letter case.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewInput;

  /**
   * This is not a separate child. bind fills it by casting the root, so it is the same object as
   * rootView.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewHospitalRecord;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewScaleTag;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewWeight;

  @NonNull
  public final View viewTopLine;

  public ItemEventDetailWeightBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDelete, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull SwipeMenuLayout swiperefreshlayout,
      @NonNull TextView textviewHospitalRecord, @NonNull TextView textviewInput,
      @NonNull TextView textviewMark, @NonNull TextView textviewName,
      @NonNull TextView textviewScaleTag, @NonNull TextView textviewTime,
      @NonNull TextView textviewWeight, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutInput = constraintlayoutInput;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewHospitalRecord = textviewHospitalRecord;
    this.textviewInput = textviewInput;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewScaleTag = textviewScaleTag;
    this.textviewTime = textviewTime;
    this.textviewWeight = textviewWeight;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and attaching is done separately below. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.item_event_detail_weight, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // This is a labeled block. Any failed lookup breaks past the return to the throw after the
    // block, so reaching the return means every required view was found.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_input;
      ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInput == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.imageview_input;
      ImageView imageviewInput = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInput == null) {
        break missingId;
      }

      // The root is bound by a cast, not by a lookup, because findChildViewById searches only
      // beneath rootView. This step does not update id, and a root that is not a SwipeMenuLayout
      // throws ClassCastException here.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_hospital_record;
      TextView textviewHospitalRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewHospitalRecord == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_scale_tag;
      TextView textviewScaleTag = ViewBindings.findChildViewById(rootView, id);
      if (textviewScaleTag == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_weight;
      TextView textviewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeight == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // rootView is cast again here, so the first constructor argument and swiperefreshlayout are
      // one view.
      return new ItemEventDetailWeightBinding((SwipeMenuLayout) rootView, constraintLayout,
          constraintlayout, constraintlayoutInput, imageview, imageviewDelete, imageviewDot,
          imageviewInput, swiperefreshlayout, textviewHospitalRecord, textviewInput, textviewMark,
          textviewName, textviewScaleTag, textviewTime, textviewWeight, viewTopLine);
    }
    // id still holds the id of the lookup that failed. For example, if every view through
    // textview_input is found but textview_mark is not, the message ends with the name for
    // textview_mark, in the form package:id/textview_mark. Lookups after the first miss never run,
    // so a single error names only one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
