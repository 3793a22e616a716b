/*
 * Holds direct, typed references to the views of the floating_ball_layout layout, so callers can
 * reach them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and hands its root to bind, or they call bind directly on a root they already have. bind
 * looks up nine child views by id in a fixed order and builds the object only when every one is
 * found; otherwise it throws, naming the first missing id. Every field is final and set once in
 * the constructor, so an instance stays tied to the one tree it was bound to.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;

public final class FloatingBallLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; bind casts the view it receives to
   * FrameLayout, so the layout's root must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGlucoseShow;

  @NonNull
  public final ConstraintLayout layoutGlucose;

  @NonNull
  public final ConstraintLayout layoutNoGlucose;

  @NonNull
  public final NoPaddingTextView tvGlucoseShow;

  @NonNull
  public final TextView tvGlucoseTimeShow;

  @NonNull
  public final TextView tvNoGlucoseShow;

  @NonNull
  public final TextView tvNoTimeShow;

  @NonNull
  public final TextView tvTimeShow;

  /**
   * Takes views that are already resolved; bind is the path that checks each one is non-null
   * before calling this.
   */
  public FloatingBallLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivGlucoseShow, @NonNull ConstraintLayout layoutGlucose,
      @NonNull ConstraintLayout layoutNoGlucose, @NonNull NoPaddingTextView tvGlucoseShow,
      @NonNull TextView tvGlucoseTimeShow, @NonNull TextView tvNoGlucoseShow,
      @NonNull TextView tvNoTimeShow, @NonNull TextView tvTimeShow) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGlucoseShow = ivGlucoseShow;
    this.layoutGlucose = layoutGlucose;
    this.layoutNoGlucose = layoutNoGlucose;
    this.tvGlucoseShow = tvGlucoseShow;
    this.tvGlucoseTimeShow = tvGlucoseTimeShow;
    this.tvNoGlucoseShow = tvNoGlucoseShow;
    this.tvNoTimeShow = tvNoTimeShow;
    this.tvTimeShow = tvTimeShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving attachment to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.floating_ball_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBallLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so when a break fires it still holds the id that
    // failed; for example, if tvGlucoseShow is absent, the first four lookups succeed and id is
    // R.id.tvGlucoseShow on exit.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivGlucoseShow;
      ImageView ivGlucoseShow = ViewBindings.findChildViewById(rootView, id);
      if (ivGlucoseShow == null) {
        break missingId;
      }

      id = R.id.layoutGlucose;
      ConstraintLayout layoutGlucose = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlucose == null) {
        break missingId;
      }

      id = R.id.layoutNoGlucose;
      ConstraintLayout layoutNoGlucose = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoGlucose == null) {
        break missingId;
      }

      id = R.id.tvGlucoseShow;
      NoPaddingTextView tvGlucoseShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseShow == null) {
        break missingId;
      }

      id = R.id.tvGlucoseTimeShow;
      TextView tvGlucoseTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseTimeShow == null) {
        break missingId;
      }

      id = R.id.tvNoGlucoseShow;
      TextView tvNoGlucoseShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGlucoseShow == null) {
        break missingId;
      }

      id = R.id.tvNoTimeShow;
      TextView tvNoTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTimeShow == null) {
        break missingId;
      }

      id = R.id.tvTimeShow;
      TextView tvTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeShow == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FloatingBallLayoutBinding((FrameLayout) rootView, ivBackground, ivGlucoseShow,
          layoutGlucose, layoutNoGlucose, tvGlucoseShow, tvGlucoseTimeShow, tvNoGlucoseShow,
          tvNoTimeShow, tvTimeShow);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form, so the message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
