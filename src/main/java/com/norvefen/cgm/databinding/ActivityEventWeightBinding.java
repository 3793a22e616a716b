/*
 * Connects the views of the activity_event_weight layout to typed final fields, including two
 * ImageViews and a nested ToolbarBinding. Calling inflate with only an inflater delegates with a
 * null parent. The full inflate inflates detached, attaches only on request, and passes the root
 * to bind. bind checks fifteen children by id in declaration order, ending with the toolbar, and
 * converts that toolbar into its own binding. Only after every check passes does bind construct
 * the binding; otherwise the first missing id is reported through a NullPointerException.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEventWeightBinding implements ViewBinding {
  /**
   * Set from rootView by a cast in bind, so the top element of the layout has to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintlayoutWeight;

  @NonNull
  public final EditText edittextBodyFat;

  @NonNull
  public final EditText edittextMark;

  @NonNull
  public final EditText edittextWeight;

  /**
   * The ImageView fields are bound from lookups cast to ImageView, so another view type under
   * imageview_arrow or imageview_scale fails with ClassCastException.
   */
  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewScale;

  /**
   * A nested ConstraintLayout found by id below root; it is distinct from root.
   */
  @NonNull
  public final ConstraintLayout layoutScale;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewScaleName;

  @NonNull
  public final TextView textviewScaleTip;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewWeightUnit;

  /**
   * Holds the result of ToolbarBinding.bind on the toolbar child rather than the child View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Plain assignment of pre-found views; bind supplies them in exactly this parameter order.
   */
  public ActivityEventWeightBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintlayoutWeight, @NonNull EditText edittextBodyFat,
      @NonNull EditText edittextMark, @NonNull EditText edittextWeight,
      @NonNull ImageView imageviewArrow, @NonNull ImageView imageviewScale,
      @NonNull ConstraintLayout layoutScale, @NonNull TextView textviewCount,
      @NonNull TextView textviewDate, @NonNull TextView textviewSave,
      @NonNull TextView textviewScaleName, @NonNull TextView textviewScaleTip,
      @NonNull TextView textviewTime, @NonNull TextView textviewWeightUnit,
      @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.constraintlayoutWeight = constraintlayoutWeight;
    this.edittextBodyFat = edittextBodyFat;
    this.edittextMark = edittextMark;
    this.edittextWeight = edittextWeight;
    this.imageviewArrow = imageviewArrow;
    this.imageviewScale = imageviewScale;
    this.layoutScale = layoutScale;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewSave = textviewSave;
    this.textviewScaleName = textviewScaleName;
    this.textviewScaleTip = textviewScaleTip;
    this.textviewTime = textviewTime;
    this.textviewWeightUnit = textviewWeightUnit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEventWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching happens in the step below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventWeightBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out here and skips the return. Example: with edittext_weight and
    // textview_scale_tip both absent, checking ends at edittext_weight, which is the only id
    // named.
    missingId: {
      id = R.id.constraintlayout_weight;
      // findChildViewById looks only among rootView's descendants, and the assignment casts its
      // result to ConstraintLayout.
      ConstraintLayout constraintlayoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutWeight == null) {
        break missingId;
      }

      id = R.id.edittext_body_fat;
      EditText edittextBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (edittextBodyFat == null) {
        break missingId;
      }

      id = R.id.edittext_mark;
      EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
      if (edittextMark == null) {
        break missingId;
      }

      id = R.id.edittext_weight;
      EditText edittextWeight = ViewBindings.findChildViewById(rootView, id);
      if (edittextWeight == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_scale;
      ImageView imageviewScale = ViewBindings.findChildViewById(rootView, id);
      if (imageviewScale == null) {
        break missingId;
      }

      id = R.id.layout_scale;
      ConstraintLayout layoutScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutScale == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_scale_name;
      TextView textviewScaleName = ViewBindings.findChildViewById(rootView, id);
      if (textviewScaleName == null) {
        break missingId;
      }

      id = R.id.textview_scale_tip;
      TextView textviewScaleTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewScaleTip == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_weight_unit;
      TextView textviewWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightUnit == null) {
        break missingId;
      }

      // The toolbar is checked last, so its ToolbarBinding.bind call runs only once all fourteen
      // other children have been found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView is cast here, after the lookups, so a non-ConstraintLayout root fails only when
      // every child was present.
      return new ActivityEventWeightBinding((ConstraintLayout) rootView, constraintlayoutWeight,
          edittextBodyFat, edittextMark, edittextWeight, imageviewArrow, imageviewScale, layoutScale,
          textviewCount, textviewDate, textviewSave, textviewScaleName, textviewScaleTip,
          textviewTime, textviewWeightUnit, binding_toolbar);
    }
    // getResourceName expands the stored id to package:type/entry form. For a missing
    // imageview_scale, the message therefore ends in id/imageview_scale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
