/*
 * Binds a bottom navigation layout with three ConstraintLayout, five ImageView and four... three
 * TextView children. It lacks the service container, images and text that
 * LayoutBottomNavigationBinding has. The inflate overloads build the tree and pass its root to
 * bind. bind checks all eleven children in a fixed order and builds an instance only when each is
 * present, otherwise it throws with the missing id's name.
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

public final class LayoutBottomNavigationCareBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind stores here the root it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutAnalysis;

  @NonNull
  public final ConstraintLayout constraintlayoutMine;

  @NonNull
  public final ConstraintLayout constraintlayoutMonitor;

  @NonNull
  public final ImageView imageviewAnalysis;

  @NonNull
  public final ImageView imageviewMine;

  /**
   * Required by bind like every other child. The layout must keep imageview_mine_dot or every bind
   * call throws.
   */
  @NonNull
  public final ImageView imageviewMineDot;

  @NonNull
  public final ImageView imageviewMonitor;

  /**
   * The field name matches the camelCase id ivBigMonitor, so renaming that id requires edits here,
   * in the constructor and in bind.
   */
  @NonNull
  public final ImageView ivBigMonitor;

  @NonNull
  public final TextView textviewAnalysis;

  @NonNull
  public final TextView textviewMine;

  @NonNull
  public final TextView textviewMonitor;

  /**
   * Arguments are positional, and several share ImageView or TextView types. A reordering compiles
   * silently but swaps views, so keep this list aligned with the call in bind.
   */
  public LayoutBottomNavigationCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAnalysis,
      @NonNull ConstraintLayout constraintlayoutMine,
      @NonNull ConstraintLayout constraintlayoutMonitor, @NonNull ImageView imageviewAnalysis,
      @NonNull ImageView imageviewMine, @NonNull ImageView imageviewMineDot,
      @NonNull ImageView imageviewMonitor, @NonNull ImageView ivBigMonitor,
      @NonNull TextView textviewAnalysis, @NonNull TextView textviewMine,
      @NonNull TextView textviewMonitor) {
    this.rootView = rootView;
    this.constraintlayoutAnalysis = constraintlayoutAnalysis;
    this.constraintlayoutMine = constraintlayoutMine;
    this.constraintlayoutMonitor = constraintlayoutMonitor;
    this.imageviewAnalysis = imageviewAnalysis;
    this.imageviewMine = imageviewMine;
    this.imageviewMineDot = imageviewMineDot;
    this.imageviewMonitor = imageviewMonitor;
    this.ivBigMonitor = ivBigMonitor;
    this.textviewAnalysis = textviewAnalysis;
    this.textviewMine = textviewMine;
    this.textviewMonitor = textviewMonitor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and false, so the root has no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind and its cast
    // require. Attaching to the parent, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_bottom_navigation_care, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationCareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The eleven lookups run in this order, and only the first failure is reported. With
    // imageview_analysis and textview_monitor both absent, the message names imageview_analysis.
    missingId: {
      id = R.id.constraintlayout_analysis;
      ConstraintLayout constraintlayoutAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAnalysis == null) {
        break missingId;
      }

      id = R.id.constraintlayout_mine;
      ConstraintLayout constraintlayoutMine = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMine == null) {
        break missingId;
      }

      id = R.id.constraintlayout_monitor;
      ConstraintLayout constraintlayoutMonitor = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMonitor == null) {
        break missingId;
      }

      id = R.id.imageview_analysis;
      ImageView imageviewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAnalysis == null) {
        break missingId;
      }

      id = R.id.imageview_mine;
      ImageView imageviewMine = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMine == null) {
        break missingId;
      }

      id = R.id.imageview_mine_dot;
      ImageView imageviewMineDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMineDot == null) {
        break missingId;
      }

      id = R.id.imageview_monitor;
      ImageView imageviewMonitor = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMonitor == null) {
        break missingId;
      }

      id = R.id.ivBigMonitor;
      ImageView ivBigMonitor = ViewBindings.findChildViewById(rootView, id);
      if (ivBigMonitor == null) {
        break missingId;
      }

      id = R.id.textview_analysis;
      TextView textviewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalysis == null) {
        break missingId;
      }

      id = R.id.textview_mine;
      TextView textviewMine = ViewBindings.findChildViewById(rootView, id);
      if (textviewMine == null) {
        break missingId;
      }

      id = R.id.textview_monitor;
      TextView textviewMonitor = ViewBindings.findChildViewById(rootView, id);
      if (textviewMonitor == null) {
        break missingId;
      }

      // All eleven lookups succeeded at this point. A root that is not a ConstraintLayout still
      // fails the cast with ClassCastException.
      return new LayoutBottomNavigationCareBinding((ConstraintLayout) rootView,
          constraintlayoutAnalysis, constraintlayoutMine, constraintlayoutMonitor, imageviewAnalysis,
          imageviewMine, imageviewMineDot, imageviewMonitor, ivBigMonitor, textviewAnalysis,
          textviewMine, textviewMonitor);
    }
    // Reached only after a break, so id holds the child that was not found. getResourceName turns
    // it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
