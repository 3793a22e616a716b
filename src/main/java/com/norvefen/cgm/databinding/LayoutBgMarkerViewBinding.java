/*
 * Binds the layout_bg_marker_view layout, a ConstraintLayout root with four required children, to
 * typed final fields. inflate builds the tree and hands its root to bind. bind resolves the
 * children by id in declaration order and throws, naming the first one that is absent.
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

public final class LayoutBgMarkerViewBinding implements ViewBinding {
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

  /**
   * Stores the views as given, without checks. The order is background, imageviewPoint,
   * textviewBg, textviewDate, and it must match the call in bind. The two TextView parameters
   * would still compile if swapped.
   */
  public LayoutBgMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView imageviewPoint,
      @NonNull TextView textviewBg, @NonNull TextView textviewDate) {
    this.rootView = rootView;
    this.background = background;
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
  public static LayoutBgMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Attaching is done by
    // addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bg_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgMarkerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its id.
    int id;
    // id is assigned before each search. A break out of this block therefore leaves it naming the
    // lookup that returned null, and control skips to the exception below.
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

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout then
      // throws ClassCastException at this cast.
      return new LayoutBgMarkerViewBinding((ConstraintLayout) rootView, background, imageviewPoint,
          textviewBg, textviewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
