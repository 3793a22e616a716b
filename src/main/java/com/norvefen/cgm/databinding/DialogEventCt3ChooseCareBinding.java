/*
 * Binds the dialog_event_ct3_choose_care layout, exposing a nested ConstraintLayout, two
 * ImageViews, a RecyclerView and two TextViews as final fields. inflate creates the tree and hands
 * its root to bind. bind resolves six ids in a fixed order and calls the constructor only when
 * every one is found. A missing id ends binding with a NullPointerException naming it. The root
 * must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogEventCt3ChooseCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutCalibrationTip;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imgClose;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on it, so
   * the caller must supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textviewCalibrationTip;

  @NonNull
  public final TextView tvAddEvent;

  public DialogEventCt3ChooseCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutCalibrationTip, @NonNull ImageView imageview,
      @NonNull ImageView imgClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView textviewCalibrationTip, @NonNull TextView tvAddEvent) {
    this.rootView = rootView;
    this.constraintlayoutCalibrationTip = constraintlayoutCalibrationTip;
    this.imageview = imageview;
    this.imgClose = imgClose;
    this.recyclerView = recyclerView;
    this.textviewCalibrationTip = textviewCalibrationTip;
    this.tvAddEvent = tvAddEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventCt3ChooseCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventCt3ChooseCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the layout root that bind casts; attaching afterwards by hand requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_event_ct3_choose_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventCt3ChooseCareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order constraintlayout_calibration_tip, imageview, img_close,
    // recyclerView, textview_calibration_tip, tv_add_event. For example, if only tv_add_event is
    // absent, five lookups succeed and the sixth breaks with id equal to R.id.tv_add_event.
    missingId: {
      id = R.id.constraintlayout_calibration_tip;
      ConstraintLayout constraintlayoutCalibrationTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCalibrationTip == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup's result type is inferred from the variable, so a view with this id that is not
      // a RecyclerView fails with ClassCastException at this assignment rather than producing
      // null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview_calibration_tip;
      TextView textviewCalibrationTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalibrationTip == null) {
        break missingId;
      }

      id = R.id.tv_add_event;
      TextView tvAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEvent == null) {
        break missingId;
      }

      // Reached only after all six children are found; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DialogEventCt3ChooseCareBinding((ConstraintLayout) rootView,
          constraintlayoutCalibrationTip, imageview, imgClose, recyclerView, textviewCalibrationTip,
          tvAddEvent);
    }
    // The id left from the last step that ran is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
