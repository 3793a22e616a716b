/*
 * Wraps an inflated marker layout whose root is a ConstraintLayout and exposes five of its
 * descendants as final fields. Both inflate overloads end in bind. bind finds each child by id and
 * passes a complete set to the constructor, or throws before any binding object exists. The
 * instance holds only view references and no other state.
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

public final class LayoutBgmMarkerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView imageviewPoint;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewMeasurePoint;

  /**
   * Stores the references as given, with no null or type checks. Code that calls this directly
   * must provide the guarantee that bind otherwise gives.
   */
  public LayoutBgmMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView imageviewPoint,
      @NonNull TextView textviewBg, @NonNull TextView textviewDate,
      @NonNull TextView textviewMeasurePoint) {
    this.rootView = rootView;
    this.background = background;
    this.imageviewPoint = imageviewPoint;
    this.textviewBg = textviewBg;
    this.textviewDate = textviewDate;
    this.textviewMeasurePoint = textviewMeasurePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgmMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToParent false, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgmMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the parent supply layout params,
    // while inflate still returns this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_bgm_marker_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgmMarkerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so after a break the variable holds exactly the id
    // that failed. For example, if textview_date is absent, id stays R.id.textview_date and the
    // message carries that name.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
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

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout, even
      // after all five lookups succeeded.
      return new LayoutBgmMarkerViewBinding((ConstraintLayout) rootView, background, imageviewPoint,
          textviewBg, textviewDate, textviewMeasurePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
