/*
 * Binds the views of layout_cgm_marker_view_ct2 to final typed fields: the root and an inner
 * background ConstraintLayout, a point ImageView, and bg and date TextViews. Both inflate
 * overloads end in bind. bind looks up each required child and either builds one instance or
 * throws an exception naming the first missing ID.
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

public final class LayoutCgmMarkerViewCt2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageviewPoint;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewDate;

  public LayoutCgmMarkerViewCt2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout constraintlayout,
      @NonNull ImageView imageviewPoint, @NonNull TextView textviewBg,
      @NonNull TextView textviewDate) {
    this.rootView = rootView;
    this.background = background;
    this.constraintlayout = constraintlayout;
    this.imageviewPoint = imageviewPoint;
    this.textviewBg = textviewBg;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCgmMarkerViewCt2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the next step attaches the view instead, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cgm_marker_view_ct2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt2Binding bind(@NonNull View rootView) {
    // Each failed lookup stores its ID here and breaks out of the labelled block. Checks run in
    // field order, so when several views are absent the earliest one is reported.
    int id;
    missingId: {
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      // findChildViewById searches beneath the root only, hence the cast; a root of another type
      // fails here with ClassCastException.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      ImageView imageviewPoint = ViewBindings.findChildViewById(rootView, R.id.imageview_point);
      if (imageviewPoint == null) {
        id = R.id.imageview_point;
        break missingId;
      }

      TextView textviewBg = ViewBindings.findChildViewById(rootView, R.id.textview_bg);
      if (textviewBg == null) {
        id = R.id.textview_bg;
        break missingId;
      }

      TextView textviewDate = ViewBindings.findChildViewById(rootView, R.id.textview_date);
      if (textviewDate == null) {
        id = R.id.textview_date;
        break missingId;
      }

      return new LayoutCgmMarkerViewCt2Binding((ConstraintLayout) rootView, background,
          constraintlayout, imageviewPoint, textviewBg, textviewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
