/*
 * Wraps the event marker layout, whose ConstraintLayout root contains a RecyclerView found by id.
 * inflate creates the view tree and passes its root to bind. bind fills two fields from the root
 * itself and looks up the list view, throwing a NullPointerException that names recyclerview if it
 * is absent.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutEventMarkerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here rather than searching for a
   * child, so this field has no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final RecyclerView recyclerview;

  public LayoutEventMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.layout_event_marker_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventMarkerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // There is no null check for this field; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the RecyclerView is searched for.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new LayoutEventMarkerViewBinding((ConstraintLayout) rootView, constraintlayout,
          recyclerview);
    }
    // recyclerview is the only id that can be missing, so it is the only name this message can
    // carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
