/*
 * Maps the layout_calibration_marker_view layout to a holder of typed references to its nested
 * layouts, point image and text views. The inflate overloads build the tree and pass its root to
 * bind. bind resolves each required child by id and returns a binding only if all are found. One
 * field is filled from the root instead of a search. A missing child makes bind throw
 * NullPointerException carrying the child's resource name.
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

public final class LayoutCalibrationMarkerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutYesterday;

  @NonNull
  public final ImageView imageviewPoint;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewBgYesterday;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewToday;

  @NonNull
  public final TextView textviewUnitToday;

  @NonNull
  public final TextView textviewUnitYesterday;

  @NonNull
  public final TextView textviewYesterday;

  /**
   * Accepts constraintlayout separately from rootView even though bind passes the same object for
   * both; the constructor itself does not require them to match.
   */
  public LayoutCalibrationMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutYesterday, @NonNull ImageView imageviewPoint,
      @NonNull TextView textviewBg, @NonNull TextView textviewBgYesterday,
      @NonNull TextView textviewDate, @NonNull TextView textviewToday,
      @NonNull TextView textviewUnitToday, @NonNull TextView textviewUnitYesterday,
      @NonNull TextView textviewYesterday) {
    this.rootView = rootView;
    this.background = background;
    // When built by bind, this is the same object as rootView, so changes made through either
    // field affect one view.
    this.constraintlayout = constraintlayout;
    this.constraintlayoutYesterday = constraintlayoutYesterday;
    this.imageviewPoint = imageviewPoint;
    this.textviewBg = textviewBg;
    this.textviewBgYesterday = textviewBgYesterday;
    this.textviewDate = textviewDate;
    this.textviewToday = textviewToday;
    this.textviewUnitToday = textviewUnitToday;
    this.textviewUnitYesterday = textviewUnitYesterday;
    this.textviewYesterday = textviewYesterday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without layout params from a container.
   */
  @NonNull
  public static LayoutCalibrationMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalibrationMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns this layout's root for bind; a given
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_calibration_marker_view, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalibrationMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the constructor, and id then holds the id of the child that
    // was not found.
    missingId: {
      id = R.id.background;
      // background is checked before the root is cast below, so a missing background is reported
      // as NullPointerException even when the root is not a ConstraintLayout.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root view itself is the "constraintlayout" view.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // The remaining lookups run only after the root cast has succeeded, so a wrong root type is
      // reported before any of these views are searched for.
      id = R.id.constraintlayout_yesterday;
      ConstraintLayout constraintlayoutYesterday = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutYesterday == null) {
        break missingId;
      }

      id = R.id.imageview_point;
      ImageView imageviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPoint == null) {
        break missingId;
      }

      id = R.id.textview_bg;
      TextView textviewBg = ViewBindings.findChildViewById(rootView, id);
      if (textviewBg == null) {
        break missingId;
      }

      id = R.id.textview_bg_yesterday;
      TextView textviewBgYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgYesterday == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_today;
      TextView textviewToday = ViewBindings.findChildViewById(rootView, id);
      if (textviewToday == null) {
        break missingId;
      }

      id = R.id.textview_unit_today;
      TextView textviewUnitToday = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnitToday == null) {
        break missingId;
      }

      id = R.id.textview_unit_yesterday;
      TextView textviewUnitYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnitYesterday == null) {
        break missingId;
      }

      id = R.id.textview_yesterday;
      TextView textviewYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textviewYesterday == null) {
        break missingId;
      }

      // A wrong root type has already failed at the earlier cast, so this repeated cast only
      // supplies the rootView field.
      return new LayoutCalibrationMarkerViewBinding((ConstraintLayout) rootView, background,
          constraintlayout, constraintlayoutYesterday, imageviewPoint, textviewBg,
          textviewBgYesterday, textviewDate, textviewToday, textviewUnitToday, textviewUnitYesterday,
          textviewYesterday);
    }
    // Produces a readable name such as one ending in id/textview_yesterday, so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
