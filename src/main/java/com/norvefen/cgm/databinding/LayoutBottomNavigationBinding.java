/*
 * Binds a bottom navigation layout and exposes four ConstraintLayout, seven ImageView and four
 * TextView children as final fields of one object. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up all fifteen children in a fixed order and calls the
 * constructor only when every one is present. Nothing is cached: each bind call searches the tree
 * again and returns a new instance over the same views.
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

public final class LayoutBottomNavigationBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind stores here the view it was given, after casting
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field order here matches both the constructor parameters and the lookup order in bind. A
   * new child must be added in all three places.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAnalysis;

  @NonNull
  public final ConstraintLayout constraintlayoutMine;

  @NonNull
  public final ConstraintLayout constraintlayoutMonitor;

  @NonNull
  public final ConstraintLayout constraintlayoutService;

  @NonNull
  public final ImageView imageviewAnalysis;

  @NonNull
  public final ImageView imageviewMine;

  /**
   * bind treats this view as required like the others. Removing imageview_mine_dot from the layout
   * makes every bind call throw.
   */
  @NonNull
  public final ImageView imageviewMineDot;

  @NonNull
  public final ImageView imageviewMonitor;

  @NonNull
  public final ImageView imageviewService;

  @NonNull
  public final ImageView imageviewServiceDot;

  /**
   * The field name equals its id, ivBigMonitor, which uses camelCase unlike the underscore ids of
   * the other children. Renaming the id in the layout means renaming it here and in bind.
   */
  @NonNull
  public final ImageView ivBigMonitor;

  @NonNull
  public final TextView textviewAnalysis;

  @NonNull
  public final TextView textviewMine;

  @NonNull
  public final TextView textviewMonitor;

  @NonNull
  public final TextView textviewService;

  /**
   * Arguments are positional and many share a type. Swapping two ImageView arguments still
   * compiles but binds the wrong views, so keep this order aligned with the call in bind.
   */
  public LayoutBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAnalysis,
      @NonNull ConstraintLayout constraintlayoutMine,
      @NonNull ConstraintLayout constraintlayoutMonitor,
      @NonNull ConstraintLayout constraintlayoutService, @NonNull ImageView imageviewAnalysis,
      @NonNull ImageView imageviewMine, @NonNull ImageView imageviewMineDot,
      @NonNull ImageView imageviewMonitor, @NonNull ImageView imageviewService,
      @NonNull ImageView imageviewServiceDot, @NonNull ImageView ivBigMonitor,
      @NonNull TextView textviewAnalysis, @NonNull TextView textviewMine,
      @NonNull TextView textviewMonitor, @NonNull TextView textviewService) {
    this.rootView = rootView;
    this.constraintlayoutAnalysis = constraintlayoutAnalysis;
    this.constraintlayoutMine = constraintlayoutMine;
    this.constraintlayoutMonitor = constraintlayoutMonitor;
    this.constraintlayoutService = constraintlayoutService;
    this.imageviewAnalysis = imageviewAnalysis;
    this.imageviewMine = imageviewMine;
    this.imageviewMineDot = imageviewMineDot;
    this.imageviewMonitor = imageviewMonitor;
    this.imageviewService = imageviewService;
    this.imageviewServiceDot = imageviewServiceDot;
    this.ivBigMonitor = ivBigMonitor;
    this.textviewAnalysis = textviewAnalysis;
    this.textviewMine = textviewMine;
    this.textviewMonitor = textviewMonitor;
    this.textviewService = textviewService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root has no parent layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, inflate returns the layout's own root instead of the parent. That
    // root is what bind and the cast below need.
    View root = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The fifteen lookups run in this order, and the first failure decides which id is reported.
    // With both imageview_mine_dot and textview_service absent, the message names
    // imageview_mine_dot.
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

      id = R.id.constraintlayout_service;
      ConstraintLayout constraintlayoutService = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutService == null) {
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

      id = R.id.imageview_service;
      ImageView imageviewService = ViewBindings.findChildViewById(rootView, id);
      if (imageviewService == null) {
        break missingId;
      }

      id = R.id.imageview_service_dot;
      ImageView imageviewServiceDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewServiceDot == null) {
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

      id = R.id.textview_service;
      TextView textviewService = ViewBindings.findChildViewById(rootView, id);
      if (textviewService == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutBottomNavigationBinding((ConstraintLayout) rootView,
          constraintlayoutAnalysis, constraintlayoutMine, constraintlayoutMonitor,
          constraintlayoutService, imageviewAnalysis, imageviewMine, imageviewMineDot,
          imageviewMonitor, imageviewService, imageviewServiceDot, ivBigMonitor, textviewAnalysis,
          textviewMine, textviewMonitor, textviewService);
    }
    // Reached only through a break, so id holds the failing id. A successful pass returns from
    // inside the block and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
