/*
 * Gives typed access to the views of layout_cgm_marker_view_ct3, which binds the same five views
 * as the ct2 marker: root and background ConstraintLayouts, a point ImageView, and bg and date
 * TextViews. Inflation always goes through bind, which resolves every required view before
 * constructing. An instance obtained from inflate or bind therefore never holds a null field.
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

public final class LayoutCgmMarkerViewCt3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * constraintlayout and rootView are one object: the root itself, cast, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageviewPoint;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewDate;

  /**
   * The public constructor performs no checks; only bind verifies that the views exist.
   */
  public LayoutCgmMarkerViewCt3Binding(@NonNull ConstraintLayout rootView,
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
  public static LayoutCgmMarkerViewCt3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root pick up that parent's layout params. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_cgm_marker_view_ct3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3Binding bind(@NonNull View rootView) {
    // Set only on a failed lookup; the break skips every later lookup and the constructor call.
    int id;
    missingId: {
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      // There is no lookup for the root because findChildViewById inspects descendants only. The
      // root is cast instead, which throws ClassCastException if it is another view type.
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

      return new LayoutCgmMarkerViewCt3Binding((ConstraintLayout) rootView, background,
          constraintlayout, imageviewPoint, textviewBg, textviewDate);
    }
    // For example, a layout lacking imageview_point yields a message ending in id/imageview_point,
    // taken from the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
