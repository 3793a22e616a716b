/*
 * Binds the dialog_start_data_report layout: a ConstraintLayout root plus nine required children,
 * namely two ImageViews, six TextViews and one plain View. inflate builds the tree and always
 * hands it to bind, which finds each child by id in a fixed order and builds the holder only when
 * all nine are present. A missing child ends in a NullPointerException whose message carries that
 * child's resource name, so this path never yields a holder with a null field.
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

public final class DialogStartDataReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTimeTag;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvReaderNote;

  @NonNull
  public final TextView tvReaderNote1;

  @NonNull
  public final TextView tvReaderTag;

  @NonNull
  public final TextView tvStartRead;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Held as a plain View, so any widget at R.id.vSelTimeBack satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vSelTimeBack;

  /**
   * Takes the views as given without null checks; bind is where their presence is enforced.
   */
  public DialogStartDataReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTimeTag, @NonNull TextView tvEndTime,
      @NonNull TextView tvReaderNote, @NonNull TextView tvReaderNote1,
      @NonNull TextView tvReaderTag, @NonNull TextView tvStartRead, @NonNull TextView tvStartTime,
      @NonNull View vSelTimeBack) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTimeTag = ivTimeTag;
    this.tvEndTime = tvEndTime;
    this.tvReaderNote = tvReaderNote;
    this.tvReaderNote1 = tvReaderNote1;
    this.tvReaderTag = tvReaderTag;
    this.tvStartRead = tvStartRead;
    this.tvStartTime = tvStartTime;
    this.vSelTimeBack = vSelTimeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartDataReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added by hand below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_data_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartDataReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The order of checks decides the reported id: with ivTimeTag and vSelTimeBack both absent,
      // the message names ivTimeTag.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTimeTag;
      ImageView ivTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeTag == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvReaderNote;
      TextView tvReaderNote = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNote == null) {
        break missingId;
      }

      id = R.id.tvReaderNote1;
      TextView tvReaderNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNote1 == null) {
        break missingId;
      }

      id = R.id.tvReaderTag;
      TextView tvReaderTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderTag == null) {
        break missingId;
      }

      id = R.id.tvStartRead;
      TextView tvStartRead = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRead == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Any View subclass is accepted for this id, so no class mismatch can fail at this step.
      id = R.id.vSelTimeBack;
      View vSelTimeBack = ViewBindings.findChildViewById(rootView, id);
      if (vSelTimeBack == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all nine children were found, so a
      // wrong root type surfaces as ClassCastException here.
      return new DialogStartDataReportBinding((ConstraintLayout) rootView, ivClose, ivTimeTag,
          tvEndTime, tvReaderNote, tvReaderNote1, tvReaderTag, tvStartRead, tvStartTime, vSelTimeBack);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
