/*
 * Binds the views of the implant-sensor layout to typed final fields so callers can reach them
 * without their own lookups. Both inflate overloads inflate the layout and end in bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up each required
 * child in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. Otherwise it fills every field and returns the binding.
 * The toolbar child is wrapped in its own ToolbarBinding rather than stored as a plain view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.cgm.R;

/**
 * Holds only the references handed to its constructor and never reassigns them, so getRoot and
 * every field return the same views for the life of the binding.
 */
public final class ActivityImplantSensorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewTipTop;

  @NonNull
  public final TextView textviewWatchVideo;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  public ActivityImplantSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull ImageView imageviewClose, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewNext, @NonNull TextView textviewTipTop,
      @NonNull TextView textviewWatchVideo, @NonNull ToolbarBinding toolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.imageviewClose = imageviewClose;
    this.progressbar = progressbar;
    this.textviewNext = textviewNext;
    this.textviewTipTop = textviewTipTop;
    this.textviewWatchVideo = textviewWatchVideo;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImplantSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters derived from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImplantSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters suited
    // to the parent while still returning the inflated root; with true it would return the parent,
    // which bind could not use. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_implant_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImplantSensorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      // findChildViewById searches only the descendants of rootView, not rootView itself, so the
      // root's own id never satisfies a lookup.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.textview_tip_top;
      TextView textviewTipTop = ViewBindings.findChildViewById(rootView, id);
      if (textviewTipTop == null) {
        break missingId;
      }

      id = R.id.textview_watch_video;
      TextView textviewWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (textviewWatchVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View because it is handed straight to ToolbarBinding.bind,
      // which builds the nested binding for that subtree.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new ActivityImplantSensorBinding((ConstraintLayout) rootView, constraintlayout,
          imageview, imageviewClose, progressbar, textviewNext, textviewTipTop, textviewWatchVideo,
          binding_toolbar, viewpager);
    }
    // Reached only through a break, so if for example imageview_close is absent, the message names
    // that id and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
