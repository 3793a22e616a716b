/*
 * Gives typed access to the views in activity_event_select: a ConstraintLayout root holding a
 * dialog container, a cancel view, two RecyclerViews, a LinearLayout and five TextViews. inflate
 * builds the layout and calls bind. bind resolves the children in a fixed order, stops at the
 * first one absent and reports its resource name in the exception. The root is exposed twice, as
 * rootView and as constraintlayout, and bind sets both to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEventSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cancelView;

  @NonNull
  public final ConstraintLayout clDialogView;

  /**
   * Holds the same object as rootView; bind never searches for it.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final LinearLayout layoutUse;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerviewUse;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument unchanged. Only bind checks that none is missing, so code that calls
   * this directly carries that duty itself.
   */
  public ActivityEventSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View cancelView,
      @NonNull ConstraintLayout clDialogView, @NonNull ConstraintLayout constraintlayout,
      @NonNull LinearLayout layoutUse, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerviewUse, @NonNull TextView textviewClose,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTitle, @NonNull TextView tvAdd,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.clDialogView = clDialogView;
    this.constraintlayout = constraintlayout;
    this.layoutUse = layoutUse;
    this.recyclerview = recyclerview;
    this.recyclerviewUse = recyclerviewUse;
    this.textviewClose = textviewClose;
    this.textviewEnsure = textviewEnsure;
    this.textviewTitle = textviewTitle;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that attaching stays under the flag. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_event_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // Every failed lookup breaks to the code after this block. id is set before each search, so it
    // still names the view that was not found.
    missingId: {
      id = R.id.cancel_view;
      // A null result here means no view with this id was found under the root, which ends the
      // binding at this step.
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.cl_dialog_view;
      ConstraintLayout clDialogView = ViewBindings.findChildViewById(rootView, id);
      if (clDialogView == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is reused. This step cannot break out of the
      // block, and id keeps the value from the previous lookup.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      id = R.id.layout_use;
      LinearLayout layoutUse = ViewBindings.findChildViewById(rootView, id);
      if (layoutUse == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_use;
      RecyclerView recyclerviewUse = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewUse == null) {
        break missingId;
      }

      id = R.id.textview_close;
      TextView textviewClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewClose == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as constraintlayout. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new ActivityEventSelectBinding((ConstraintLayout) rootView, cancelView, clDialogView,
          constraintlayout, layoutUse, recyclerview, recyclerviewUse, textviewClose, textviewEnsure,
          textviewTitle, tvAdd, tvTitle);
    }
    // Converts the failing numeric id into its full resource name, for example one ending in
    // id/tv_add when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a binding that exists always has every view filled
    // in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
