/*
 * Binds the dialog_start_input_personal_info layout: a ConstraintLayout root with one ImageView
 * and four TextViews, all found by id. The inflate overloads build the tree and pass it to bind,
 * which checks ivClose, tvNote, tvNote1, tvReaderTag and tvStart in that order. It returns a
 * holder only if all five exist, and otherwise throws, naming the first absent one.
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

public final class DialogStartInputPersonalInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvReaderTag;

  @NonNull
  public final TextView tvStart;

  /**
   * Stores the views with no checks; only bind guarantees they are all non-null.
   */
  public DialogStartInputPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvNote, @NonNull TextView tvNote1,
      @NonNull TextView tvReaderTag, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNote = tvNote;
    this.tvNote1 = tvNote1;
    this.tvReaderTag = tvReaderTag;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartInputPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartInputPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_start_input_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartInputPersonalInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is not cast until the return, so a missing child is reported even when the root
      // has the wrong type.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNote1;
      TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.tvReaderTag;
      TextView tvReaderTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderTag == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast happens here, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every lookup succeeded.
      return new DialogStartInputPersonalInfoBinding((ConstraintLayout) rootView, ivClose, tvNote,
          tvNote1, tvReaderTag, tvStart);
    }
    // id still holds the value from the failed lookup, because every exit from the block before
    // the return is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
