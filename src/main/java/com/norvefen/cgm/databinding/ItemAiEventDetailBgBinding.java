/*
 * Binds the item_ai_event_detail_bg layout to an object that holds one final reference per
 * required child view, so callers reach the views without looking them up again. Both inflate
 * methods end in bind, and bind can also be called on a view tree that already exists. bind looks
 * up 11 child IDs in a fixed order and throws on the first one it cannot find, so any binding it
 * returns has every field set. The layout root must be a ConstraintLayout, because bind casts it
 * to that type.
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

import com.norvefen.cgm.R;

public final class ItemAiEventDetailBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final ImageView imageviewDelete;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewCalibration;

  /**
   * Its type is ImageView even though the name says text view, because bind fetches it as an
   * ImageView under R.id.textview_Edit, an ID spelled with a capital E.
   */
  @NonNull
  public final ImageView textviewEdit;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewRemark;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final View vBlank;

  public ItemAiEventDetailBgBinding(@NonNull ConstraintLayout root, @NonNull View bottomLineView,
      @NonNull ImageView imageviewDelete, @NonNull TextView textviewBg,
      @NonNull TextView textviewCalibration, @NonNull ImageView textviewEdit,
      @NonNull TextView textviewFix, @NonNull TextView textviewMeasurePoint,
      @NonNull TextView textviewRemark, @NonNull TextView textviewTime,
      @NonNull TextView textviewValue, @NonNull View vBlank) {
    // The constructor stores the views as given and checks nothing, so bind is the path that
    // confirms each view exists before calling it.
    this.root = root;
    this.bottomLineView = bottomLineView;
    this.imageviewDelete = imageviewDelete;
    this.textviewBg = textviewBg;
    this.textviewCalibration = textviewCalibration;
    this.textviewEdit = textviewEdit;
    this.textviewFix = textviewFix;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewRemark = textviewRemark;
    this.textviewTime = textviewTime;
    this.textviewValue = textviewValue;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiEventDetailBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot take layout params from one, so the root has none until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always turned off here. When attachToParent is true, addView below does the
    // attaching, and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_event_detail_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEventDetailBgBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so after a break it names the view that was
    // not found.
    int id;
    // The block ends in a return, so reaching the code after it can only mean that some lookup hit
    // its break.
    missingId: {
      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
        break missingId;
      }

      id = R.id.textview_bg;
      TextView textviewBg = ViewBindings.findChildViewById(rootView, id);
      if (textviewBg == null) {
        break missingId;
      }

      id = R.id.textview_calibration;
      TextView textviewCalibration = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalibration == null) {
        break missingId;
      }

      id = R.id.textview_Edit;
      ImageView textviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textviewEdit == null) {
        break missingId;
      }

      id = R.id.textview_fix;
      TextView textviewFix = ViewBindings.findChildViewById(rootView, id);
      if (textviewFix == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_remark;
      TextView textviewRemark = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemark == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.vBlank;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      return new ItemAiEventDetailBgBinding((ConstraintLayout) rootView, bottomLineView,
          imageviewDelete, textviewBg, textviewCalibration, textviewEdit, textviewFix,
          textviewMeasurePoint, textviewRemark, textviewTime, textviewValue, vBlank);
    }
    // For example, if textview_calibration is absent, id still equals R.id.textview_calibration,
    // and the message ends with its full name, ending in id/textview_calibration. Only the first
    // missing view, in lookup order, is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
