/*
 * Wraps an inflated dialog_glu_ua_result layout and holds direct references to its views: two
 * ConstraintLayout groups, image and text views, custom NoPaddingTextView value and unit fields,
 * and a nested binding for the layout_measure_point subtree. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up every required child by id and only
 * then calls the constructor, so an instance made this way holds all of its views. A lookup that
 * finds nothing stops bind with a NullPointerException naming the first missing id. The fields are
 * final and set once, so a binding keeps referring to the tree it was built from.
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
import com.norvefen.cgm.view.widget.NoPaddingTextView;

/**
 * Instances come from bind, directly or through inflate; the public constructor accepts whatever
 * views it is given and runs no lookups or null checks of its own.
 */
public final class DialogGluUaResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutGlu;

  @NonNull
  public final ConstraintLayout constraintlayoutUa;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewGlu;

  @NonNull
  public final ImageView imageviewGluMeasurePoint;

  @NonNull
  public final ImageView imageviewUa;

  /**
   * Holds the binding for the layout_measure_point subtree, not the View itself, so that subtree's
   * views are reached through this object.
   */
  @NonNull
  public final LayoutMeasurePoint2Binding layoutMeasurePoint;

  @NonNull
  public final TextView textviewAiAnalysis;

  @NonNull
  public final TextView textviewFinishMeasure;

  @NonNull
  public final TextView textviewGlu;

  @NonNull
  public final TextView textviewGluLevel;

  @NonNull
  public final TextView textviewGluMeasureTime;

  @NonNull
  public final TextView textviewGluNoData;

  /**
   * The result and unit fields for both readings are typed as NoPaddingTextView, so a view of
   * another class under one of these ids fails with a ClassCastException at the assignment in bind
   * rather than with the missing-view error.
   */
  @NonNull
  public final NoPaddingTextView textviewGluResult;

  @NonNull
  public final NoPaddingTextView textviewGluUnit;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewMeasurePointValue;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUa;

  @NonNull
  public final TextView textviewUaLevel;

  @NonNull
  public final TextView textviewUaMeasureTime;

  @NonNull
  public final TextView textviewUaNoData;

  @NonNull
  public final NoPaddingTextView textviewUaResult;

  @NonNull
  public final NoPaddingTextView textviewUaUnit;

  /**
   * Stores each reference as given. The list has 26 parameters and bind passes them by position,
   * so adding or reordering a view means editing this signature and the call in bind together.
   */
  public DialogGluUaResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutGlu, @NonNull ConstraintLayout constraintlayoutUa,
      @NonNull ImageView imageviewArrow, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewGlu, @NonNull ImageView imageviewGluMeasurePoint,
      @NonNull ImageView imageviewUa, @NonNull LayoutMeasurePoint2Binding layoutMeasurePoint,
      @NonNull TextView textviewAiAnalysis, @NonNull TextView textviewFinishMeasure,
      @NonNull TextView textviewGlu, @NonNull TextView textviewGluLevel,
      @NonNull TextView textviewGluMeasureTime, @NonNull TextView textviewGluNoData,
      @NonNull NoPaddingTextView textviewGluResult, @NonNull NoPaddingTextView textviewGluUnit,
      @NonNull TextView textviewMeasurePoint, @NonNull TextView textviewMeasurePointValue,
      @NonNull TextView textviewTitle, @NonNull TextView textviewUa, @NonNull TextView textviewUaLevel,
      @NonNull TextView textviewUaMeasureTime, @NonNull TextView textviewUaNoData,
      @NonNull NoPaddingTextView textviewUaResult, @NonNull NoPaddingTextView textviewUaUnit) {
    this.rootView = rootView;
    this.constraintlayoutGlu = constraintlayoutGlu;
    this.constraintlayoutUa = constraintlayoutUa;
    this.imageviewArrow = imageviewArrow;
    this.imageviewClose = imageviewClose;
    this.imageviewGlu = imageviewGlu;
    this.imageviewGluMeasurePoint = imageviewGluMeasurePoint;
    this.imageviewUa = imageviewUa;
    this.layoutMeasurePoint = layoutMeasurePoint;
    this.textviewAiAnalysis = textviewAiAnalysis;
    this.textviewFinishMeasure = textviewFinishMeasure;
    this.textviewGlu = textviewGlu;
    this.textviewGluLevel = textviewGluLevel;
    this.textviewGluMeasureTime = textviewGluMeasureTime;
    this.textviewGluNoData = textviewGluNoData;
    this.textviewGluResult = textviewGluResult;
    this.textviewGluUnit = textviewGluUnit;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewMeasurePointValue = textviewMeasurePointValue;
    this.textviewTitle = textviewTitle;
    this.textviewUa = textviewUa;
    this.textviewUaLevel = textviewUaLevel;
    this.textviewUaMeasureTime = textviewUaMeasureTime;
    this.textviewUaNoData = textviewUaNoData;
    this.textviewUaResult = textviewUaResult;
    this.textviewUaUnit = textviewUaUnit;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root-level layout_ attributes are not turned into LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static DialogGluUaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGluUaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes. Attaching is left false so inflate returns the layout root itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_glu_ua_result, parent, false);
    // Attaching by hand keeps those LayoutParams; a true flag with a null parent throws a
    // NullPointerException here, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as for a view inflated elsewhere, so a tree that lacks a required id
    // also fails here.
    return bind(root);
  }

  @NonNull
  public static DialogGluUaResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id before searching, so breaking out of this labelled block leaves id
    // on the first view that was not found. Only the path where every view is found returns from
    // inside.
    missingId: {
      id = R.id.constraintlayout_glu;
      ConstraintLayout constraintlayoutGlu = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutGlu == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ua;
      ConstraintLayout constraintlayoutUa = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutUa == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_glu;
      ImageView imageviewGlu = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGlu == null) {
        break missingId;
      }

      id = R.id.imageview_glu_measure_point;
      ImageView imageviewGluMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGluMeasurePoint == null) {
        break missingId;
      }

      id = R.id.imageview_ua;
      ImageView imageviewUa = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUa == null) {
        break missingId;
      }

      id = R.id.layout_measure_point;
      View layoutMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurePoint == null) {
        break missingId;
      }
      // The nested layout root is found as a plain View and handed to
      // LayoutMeasurePoint2Binding.bind; that binding, not the View, is what the constructor
      // receives.
      LayoutMeasurePoint2Binding binding_layoutMeasurePoint = LayoutMeasurePoint2Binding.bind(layoutMeasurePoint);

      id = R.id.textview_ai_analysis;
      TextView textviewAiAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewAiAnalysis == null) {
        break missingId;
      }

      id = R.id.textview_finish_measure;
      TextView textviewFinishMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textviewFinishMeasure == null) {
        break missingId;
      }

      id = R.id.textview_glu;
      TextView textviewGlu = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlu == null) {
        break missingId;
      }

      id = R.id.textview_glu_level;
      TextView textviewGluLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluLevel == null) {
        break missingId;
      }

      id = R.id.textview_glu_measure_time;
      TextView textviewGluMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluMeasureTime == null) {
        break missingId;
      }

      id = R.id.textview_glu_no_data;
      TextView textviewGluNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluNoData == null) {
        break missingId;
      }

      id = R.id.textview_glu_result;
      NoPaddingTextView textviewGluResult = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluResult == null) {
        break missingId;
      }

      id = R.id.textview_glu_unit;
      NoPaddingTextView textviewGluUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluUnit == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_measure_point_value;
      TextView textviewMeasurePointValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePointValue == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_ua;
      TextView textviewUa = ViewBindings.findChildViewById(rootView, id);
      if (textviewUa == null) {
        break missingId;
      }

      id = R.id.textview_ua_level;
      TextView textviewUaLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaLevel == null) {
        break missingId;
      }

      id = R.id.textview_ua_measure_time;
      TextView textviewUaMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaMeasureTime == null) {
        break missingId;
      }

      id = R.id.textview_ua_no_data;
      TextView textviewUaNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaNoData == null) {
        break missingId;
      }

      id = R.id.textview_ua_result;
      NoPaddingTextView textviewUaResult = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaResult == null) {
        break missingId;
      }

      id = R.id.textview_ua_unit;
      NoPaddingTextView textviewUaUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaUnit == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups succeed. The cast then requires rootView to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new DialogGluUaResultBinding((ConstraintLayout) rootView, constraintlayoutGlu,
          constraintlayoutUa, imageviewArrow, imageviewClose, imageviewGlu, imageviewGluMeasurePoint,
          imageviewUa, binding_layoutMeasurePoint, textviewAiAnalysis, textviewFinishMeasure,
          textviewGlu, textviewGluLevel, textviewGluMeasureTime, textviewGluNoData,
          textviewGluResult, textviewGluUnit, textviewMeasurePoint, textviewMeasurePointValue,
          textviewTitle, textviewUa, textviewUaLevel, textviewUaMeasureTime, textviewUaNoData,
          textviewUaResult, textviewUaUnit);
    }
    // Converts the numeric id left by the break into its resource name, in package:type/entry
    // form, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
