/*
 * Gives typed access to the item_glu_measure_info layout: a LinearLayout root holding a
 * ConstraintLayout, an ImageView, eight TextViews and three plain Views. inflate builds the layout
 * using the parent's layout params, adds it to the parent only when attachToParent is true, then
 * calls bind. bind looks up all thirteen children in a fixed order. It returns a binding only when
 * every one is found, and otherwise throws a NullPointerException that names the first missing id.
 * Views are looked up once, and the binding only holds references to them.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemGluMeasureInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clView1;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final TextView textviewAnalyze;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewPoint;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final View vBottomBlank;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  public ItemGluMeasureInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clView1, @NonNull ImageView imageviewDot,
      @NonNull TextView textviewAnalyze, @NonNull TextView textviewDate,
      @NonNull TextView textviewLevel, @NonNull TextView textviewPoint,
      @NonNull TextView textviewTime, @NonNull TextView textviewType,
      @NonNull TextView textviewUnit, @NonNull TextView textviewValue, @NonNull View vBottomBlank,
      @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.clView1 = clView1;
    this.imageviewDot = imageviewDot;
    this.textviewAnalyze = textviewAnalyze;
    this.textviewDate = textviewDate;
    this.textviewLevel = textviewLevel;
    this.textviewPoint = textviewPoint;
    this.textviewTime = textviewTime;
    this.textviewType = textviewType;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.vBottomBlank = vBottomBlank;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGluMeasureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGluMeasureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach. The addView below
    // attaches instead, and fails with a NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_glu_measure_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGluMeasureInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id in this sequence is the one
      // reported. With cl_view_1 and view_top_line both missing, the message names cl_view_1.
      id = R.id.cl_view_1;
      ConstraintLayout clView1 = ViewBindings.findChildViewById(rootView, id);
      if (clView1 == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.textview_analyze;
      TextView textviewAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalyze == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_point;
      TextView textviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoint == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // The lookup uses R.id.vBottomBlank, so the layout id must keep exactly that spelling,
      // unlike its snake_case neighbours.
      id = R.id.vBottomBlank;
      View vBottomBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBlank == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views. The cast then requires the root to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new ItemGluMeasureInfoBinding((LinearLayout) rootView, clView1, imageviewDot,
          textviewAnalyze, textviewDate, textviewLevel, textviewPoint, textviewTime, textviewType,
          textviewUnit, textviewValue, vBottomBlank, viewBottomLine, viewTopLine);
    }
    // getResourceName turns the int saved in id into its package-qualified resource name for the
    // message, e.g. the entry vBottomBlank when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
