/*
 * Binds the view_scan layout into typed references: a finder view, a ray view and three text views
 * under a ConstraintLayout root. inflate builds the layout and hands its root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one missing, throwing with
 * that id's resource name. Because the fields are final and filled only by a complete lookup, a
 * binding exists only once every child has been found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.scan.FinderView;
import com.norvefen.cgm.view.widget.scan.RayView;

public final class ViewScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FinderView finderView;

  @NonNull
  public final RayView rayView;

  @NonNull
  public final TextView textviewFromGallery;

  @NonNull
  public final TextView textviewManualInput;

  @NonNull
  public final TextView textviewTip;

  public ViewScanBinding(@NonNull ConstraintLayout rootView, @NonNull FinderView finderView,
      @NonNull RayView rayView, @NonNull TextView textviewFromGallery,
      @NonNull TextView textviewManualInput, @NonNull TextView textviewTip) {
    this.rootView = rootView;
    this.finderView = finderView;
    this.rayView = rayView;
    this.textviewFromGallery = textviewFromGallery;
    this.textviewManualInput = textviewManualInput;
    this.textviewTip = textviewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. id always holds the id of the
    // latest lookup, so breaking out leaves the failing id for the message below. The finder view
    // is checked first: if both it and the ray view are absent, the error names finder_view and
    // the ray view is never looked up.
    missingId: {
      id = R.id.finder_view;
      FinderView finderView = ViewBindings.findChildViewById(rootView, id);
      if (finderView == null) {
        break missingId;
      }

      id = R.id.ray_view;
      RayView rayView = ViewBindings.findChildViewById(rootView, id);
      if (rayView == null) {
        break missingId;
      }

      id = R.id.textview_from_gallery;
      TextView textviewFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (textviewFromGallery == null) {
        break missingId;
      }

      id = R.id.textview_manual_input;
      TextView textviewManualInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewManualInput == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than NullPointerException if the root passed to
      // bind is not a ConstraintLayout.
      return new ViewScanBinding((ConstraintLayout) rootView, finderView, rayView,
          textviewFromGallery, textviewManualInput, textviewTip);
    }
    // getResourceName yields package:type/name, e.g. "com.norvefen.cgm:id/ray_view" for a missing
    // ray view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
