/*
 * Binds the views of the activity_calibration_tip layout: a close image, a title, a calibration
 * text and two container layouts that may be absent. inflate inflates the layout and hands the
 * root to bind. bind collects the two containers without checking them, then requires the
 * remaining three views in order and throws a NullPointerException naming the first one that is
 * absent.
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

public final class ActivityCalibrationTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * May be null after bind, so callers must check it before use. The close image and the two text
   * views are never null in a binding that bind returns.
   */
  @Nullable
  public final ConstraintLayout constraintlayout;

  @Nullable
  public final ConstraintLayout constraintlayoutOutside;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewCalibration;

  @NonNull
  public final TextView textviewTitle;

  public ActivityCalibrationTipBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout constraintlayout,
      @Nullable ConstraintLayout constraintlayoutOutside, @NonNull ImageView imageviewClose,
      @NonNull TextView textviewCalibration, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutOutside = constraintlayoutOutside;
    this.imageviewClose = imageviewClose;
    this.textviewCalibration = textviewCalibration;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calibration_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views: present only in some layout variants
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, R.id.constraintlayout);

      // Neither optional lookup assigns id, so an absent container never reaches the throw below.
      // Instead, the binding is built with null in that field.
      ConstraintLayout constraintlayoutOutside = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_outside);

      // From here on, each lookup records its id first, so a break reports the exact required view
      // that was not found.
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_calibration;
      TextView textviewCalibration = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalibration == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must have that type.
      return new ActivityCalibrationTipBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutOutside, imageviewClose, textviewCalibration, textviewTitle);
    }
    // Only required views can bring control here, so the reported name is always one of the close
    // image, calibration text or title ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
