/*
 * Binds the item_report_item layout to typed fields for start and end date texts, tag and
 * interpretation images, a constraint Group and a middle view. inflate builds the tree and passes
 * its root to bind, which fetches twelve children by id in a fixed order. bind returns a binding
 * holding them all, or throws an error naming the first id whose lookup returned null. Every field
 * refers to a view inside that one tree, and the constructor only stores references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemReportItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together.
   */
  @NonNull
  public final Group gViewInterpretation;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivViewInterpretation;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndYear;

  @NonNull
  public final TextView tvInterpreting;

  @NonNull
  public final TextView tvSE;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartYear;

  @NonNull
  public final TextView tvViewInterpretation;

  @NonNull
  public final TextView tvViewReport;

  /**
   * Typed as plain View, so the child with id vMiddle may be of any view class.
   */
  @NonNull
  public final View vMiddle;

  public ItemReportItemBinding(@NonNull ConstraintLayout root,
      @NonNull Group gViewInterpretation, @NonNull ImageView ivTag,
      @NonNull ImageView ivViewInterpretation, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndYear, @NonNull TextView tvInterpreting, @NonNull TextView tvSE,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartYear,
      @NonNull TextView tvViewInterpretation, @NonNull TextView tvViewReport, @NonNull View vMiddle) {
    this.root = root;
    this.gViewInterpretation = gViewInterpretation;
    this.ivTag = ivTag;
    this.ivViewInterpretation = ivViewInterpretation;
    this.tvEndDate = tvEndDate;
    this.tvEndYear = tvEndYear;
    this.tvInterpreting = tvInterpreting;
    this.tvSE = tvSE;
    this.tvStartDate = tvStartDate;
    this.tvStartYear = tvStartYear;
    this.tvViewInterpretation = tvViewInterpretation;
    this.tvViewReport = tvViewReport;
    this.vMiddle = vMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the inflated root its layout params without attaching it; the root is added only
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups follow the order of the statements below, and the first null ends them. For example,
    // if tvSE and vMiddle are both missing, the block breaks after tvInterpreting succeeds with id
    // equal to R.id.tvSE, so the error names tvSE and vMiddle is never looked up.
    missingId: {
      id = R.id.gViewInterpretation;
      Group gViewInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (gViewInterpretation == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivViewInterpretation;
      ImageView ivViewInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (ivViewInterpretation == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndYear;
      TextView tvEndYear = ViewBindings.findChildViewById(rootView, id);
      if (tvEndYear == null) {
        break missingId;
      }

      id = R.id.tvInterpreting;
      TextView tvInterpreting = ViewBindings.findChildViewById(rootView, id);
      if (tvInterpreting == null) {
        break missingId;
      }

      id = R.id.tvSE;
      TextView tvSE = ViewBindings.findChildViewById(rootView, id);
      if (tvSE == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartYear;
      TextView tvStartYear = ViewBindings.findChildViewById(rootView, id);
      if (tvStartYear == null) {
        break missingId;
      }

      id = R.id.tvViewInterpretation;
      TextView tvViewInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (tvViewInterpretation == null) {
        break missingId;
      }

      id = R.id.tvViewReport;
      TextView tvViewReport = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReport == null) {
        break missingId;
      }

      id = R.id.vMiddle;
      // Any view class satisfies this lookup, because only a non-null result is required.
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView runs only after all twelve children are found; a
      // wrong root type then throws ClassCastException instead of a missing-view error.
      return new ItemReportItemBinding((ConstraintLayout) rootView, gViewInterpretation, ivTag,
          ivViewInterpretation, tvEndDate, tvEndYear, tvInterpreting, tvSE, tvStartDate, tvStartYear,
          tvViewInterpretation, tvViewReport, vMiddle);
    }
    // id is left holding the id that failed, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
