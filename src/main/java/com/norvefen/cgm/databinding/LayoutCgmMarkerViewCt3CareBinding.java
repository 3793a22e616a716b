/*
 * Maps layout_cgm_marker_view_ct3_care to typed fields. Unlike the other marker bindings, it binds
 * no date TextView, only the background, point image and bg text below the root. bind checks these
 * three children in order and constructs the binding only when all exist; otherwise it throws with
 * the first missing ID.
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

public final class LayoutCgmMarkerViewCt3CareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * Alias of rootView; bind supplies it through a cast of the root.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageviewPoint;

  @NonNull
  public final TextView textviewBg;

  public LayoutCgmMarkerViewCt3CareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout constraintlayout,
      @NonNull ImageView imageviewPoint, @NonNull TextView textviewBg) {
    this.rootView = rootView;
    this.background = background;
    this.constraintlayout = constraintlayout;
    this.imageviewPoint = imageviewPoint;
    this.textviewBg = textviewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Adding the root to the parent happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cgm_marker_view_ct3_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CareBinding bind(@NonNull View rootView) {
    int id;
    // The three checks run in sequence: background, then imageview_point, then textview_bg. If
    // background and textview_bg are both missing, the message names background, because the block
    // exits at the first failure.
    missingId: {
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      // The root is not a descendant of itself, so it is cast rather than searched for; a root
      // that is not a ConstraintLayout throws ClassCastException.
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

      return new LayoutCgmMarkerViewCt3CareBinding((ConstraintLayout) rootView, background,
          constraintlayout, imageviewPoint, textviewBg);
    }
    // Turns the int ID back into its resource name for the message, for example one ending in
    // id/textview_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
