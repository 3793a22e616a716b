/*
 * Binds the views of the dialog_eight_glucose layout to typed final fields, so callers can reach
 * them without repeated lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind resolves fifteen child ids in a fixed order and calls the constructor only when every
 * one is found. A single absent id ends binding with a NullPointerException that names that id.
 * The layout root must be a ConstraintLayout, and getRoot returns that same object.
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

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class DialogEightGlucoseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutLegend;

  @NonNull
  public final ImageView imageviewHigh;

  @NonNull
  public final ImageView imageviewLow;

  @NonNull
  public final ImageView imageviewNormal;

  @NonNull
  public final TextView textviewContent1;

  @NonNull
  public final TextView textviewContent2;

  @NonNull
  public final TextView textviewContent3;

  @NonNull
  public final TextView textviewContent4;

  @NonNull
  public final TextView textviewEightGlucose;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewNone;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewTitle;

  public DialogEightGlucoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutLegend, @NonNull ImageView imageviewHigh,
      @NonNull ImageView imageviewLow, @NonNull ImageView imageviewNormal,
      @NonNull TextView textviewContent1, @NonNull TextView textviewContent2,
      @NonNull TextView textviewContent3, @NonNull TextView textviewContent4,
      @NonNull TextView textviewEightGlucose, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewHigh, @NonNull TextView textviewLow, @NonNull TextView textviewNone,
      @NonNull TextView textviewNormal, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.constraintlayoutLegend = constraintlayoutLegend;
    this.imageviewHigh = imageviewHigh;
    this.imageviewLow = imageviewLow;
    this.imageviewNormal = imageviewNormal;
    this.textviewContent1 = textviewContent1;
    this.textviewContent2 = textviewContent2;
    this.textviewContent3 = textviewContent3;
    this.textviewContent4 = textviewContent4;
    this.textviewEightGlucose = textviewEightGlucose;
    this.textviewEnsure = textviewEnsure;
    this.textviewHigh = textviewHigh;
    this.textviewLow = textviewLow;
    this.textviewNone = textviewNone;
    this.textviewNormal = textviewNormal;
    this.textviewTitle = textviewTitle;
  }

  /**
   * Returns the object bind received, cast to ConstraintLayout, so a caller that sets this as
   * dialog content gets the whole inflated tree with every bound child inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the XML root have no parent to resolve against,
   * and the view is attached nowhere.
   */
  @NonNull
  public static DialogEightGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEightGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root for its cast; a non-null parent is still used to build layout params.
    View root = inflater.inflate(R.layout.dialog_eight_glucose, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEightGlucoseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and identifies
    // the lookup that failed.
    int id;
    // Each step writes id before its lookup and breaks on null, so the first absent view in field
    // order is the one reported. For example, if textview_content_3 and textview_title are both
    // absent, id still holds R.id.textview_content_3 when the block exits, and only that id is
    // named.
    missingId: {
      id = R.id.constraintlayout_legend;
      ConstraintLayout constraintlayoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLegend == null) {
        break missingId;
      }

      id = R.id.imageview_high;
      ImageView imageviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHigh == null) {
        break missingId;
      }

      id = R.id.imageview_low;
      ImageView imageviewLow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLow == null) {
        break missingId;
      }

      id = R.id.imageview_normal;
      ImageView imageviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_content_1;
      TextView textviewContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent1 == null) {
        break missingId;
      }

      id = R.id.textview_content_2;
      TextView textviewContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent2 == null) {
        break missingId;
      }

      id = R.id.textview_content_3;
      TextView textviewContent3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent3 == null) {
        break missingId;
      }

      id = R.id.textview_content_4;
      TextView textviewContent4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent4 == null) {
        break missingId;
      }

      id = R.id.textview_eight_glucose;
      TextView textviewEightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (textviewEightGlucose == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_none;
      TextView textviewNone = ViewBindings.findChildViewById(rootView, id);
      if (textviewNone == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogEightGlucoseBinding((ConstraintLayout) rootView, constraintlayoutLegend,
          imageviewHigh, imageviewLow, imageviewNormal, textviewContent1, textviewContent2,
          textviewContent3, textviewContent4, textviewEightGlucose, textviewEnsure, textviewHigh,
          textviewLow, textviewNone, textviewNormal, textviewTitle);
    }
    // getResourceName yields the package:type/entry form, so the message shows the id as written
    // in the layout rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
