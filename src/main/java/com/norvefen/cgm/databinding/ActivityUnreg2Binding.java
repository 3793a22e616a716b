/*
 * Gives typed references to the views of the activity_unreg2 layout: two LinearLayouts, a nested
 * toolbar binding and two text views. inflate creates the tree and hands it to bind, which
 * resolves the five child ids in order. bind throws on the first id it cannot find, so it never
 * returns a partly filled binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUnreg2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoPassed;

  @NonNull
  public final LinearLayout llPassed;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvUnregNext;

  /**
   * Keeps the references exactly as passed; callers that skip bind get no check that they are
   * non-null.
   */
  public ActivityUnreg2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoPassed, @NonNull LinearLayout llPassed,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvNote, @NonNull TextView tvUnregNext) {
    this.rootView = rootView;
    this.llNoPassed = llNoPassed;
    this.llPassed = llPassed;
    this.toolbar = toolbar;
    this.tvNote = tvNote;
    this.tvUnregNext = tvUnregNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnreg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnreg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root even when a
    // parent is given; addView below performs any attaching.
    View root = inflater.inflate(R.layout.activity_unreg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnreg2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llNoPassed;
      LinearLayout llNoPassed = ViewBindings.findChildViewById(rootView, id);
      if (llNoPassed == null) {
        break missingId;
      }

      id = R.id.llPassed;
      LinearLayout llPassed = ViewBindings.findChildViewById(rootView, id);
      if (llPassed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field holds the ToolbarBinding built from this view, and it is built only once
      // the view is known to exist.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvUnregNext;
      TextView tvUnregNext = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregNext == null) {
        break missingId;
      }

      // The cast means bind only works on a tree whose root is a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new ActivityUnreg2Binding((ConstraintLayout) rootView, llNoPassed, llPassed,
          binding_toolbar, tvNote, tvUnregNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With llNoPassed and llPassed found but tvNote missing, id equals R.id.tvNote when the block
    // exits, tvUnregNext is never looked up, and the message names only tvNote.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
