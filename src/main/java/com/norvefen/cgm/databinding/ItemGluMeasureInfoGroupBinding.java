/*
 * Wraps the view tree of the item_glu_measure_info_group layout, whose root is a LinearLayout, and
 * keeps typed references to twenty-four of its child views. A caller either calls inflate, which
 * builds the tree from the layout and hands it to bind, or calls bind on a tree that already
 * exists. bind looks up every child by id in a fixed order and stops at the first id it cannot
 * find, throwing a NullPointerException that names it. A binding returned by bind therefore never
 * holds a null field. Twenty of the children come in pairs, one plain id and one ending in _2,
 * each stored in a field of the matching name.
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

public final class ItemGluMeasureInfoGroupBinding implements ViewBinding {
  /**
   * Holds the same object that was given to bind, cast to LinearLayout, and getRoot returns it.
   * The layout's root element must therefore be a LinearLayout, or bind fails on the cast.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first of two ConstraintLayout children, found through cl_view_1. clView2 below comes from
   * cl_view_2.
   */
  @NonNull
  public final ConstraintLayout clView1;

  @NonNull
  public final ConstraintLayout clView2;

  /**
   * The first of a plain/_2 pair. The same pairing holds for the level, point, time, type, unit
   * and value text views and for the top and bottom line views.
   */
  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewDot2;

  /**
   * ivGroup, textviewAnalyze and textviewDate have no _2 counterpart. Each is looked up once.
   */
  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final TextView textviewAnalyze;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewLevel2;

  @NonNull
  public final TextView textviewPoint;

  @NonNull
  public final TextView textviewPoint2;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewTime2;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewType2;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewUnit2;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView textviewValue2;

  /**
   * Its id is spelled R.id.vBottomBlank, not in the snake case the other ids use. Renaming the id
   * in the layout requires the same change here, or bind throws.
   */
  @NonNull
  public final View vBottomBlank;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewBottomLine2;

  @NonNull
  public final View viewTopLine;

  @NonNull
  public final View viewTopLine2;

  /**
   * Only stores the references. It does no lookup or null check of its own, so the non-null
   * guarantee comes from bind, the path both inflate methods use.
   */
  public ItemGluMeasureInfoGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clView1, @NonNull ConstraintLayout clView2,
      @NonNull ImageView imageviewDot, @NonNull ImageView imageviewDot2,
      @NonNull ImageView ivGroup, @NonNull TextView textviewAnalyze, @NonNull TextView textviewDate,
      @NonNull TextView textviewLevel, @NonNull TextView textviewLevel2,
      @NonNull TextView textviewPoint, @NonNull TextView textviewPoint2,
      @NonNull TextView textviewTime, @NonNull TextView textviewTime2,
      @NonNull TextView textviewType, @NonNull TextView textviewType2,
      @NonNull TextView textviewUnit, @NonNull TextView textviewUnit2,
      @NonNull TextView textviewValue, @NonNull TextView textviewValue2, @NonNull View vBottomBlank,
      @NonNull View viewBottomLine, @NonNull View viewBottomLine2, @NonNull View viewTopLine,
      @NonNull View viewTopLine2) {
    this.rootView = rootView;
    this.clView1 = clView1;
    this.clView2 = clView2;
    this.imageviewDot = imageviewDot;
    this.imageviewDot2 = imageviewDot2;
    this.ivGroup = ivGroup;
    this.textviewAnalyze = textviewAnalyze;
    this.textviewDate = textviewDate;
    this.textviewLevel = textviewLevel;
    this.textviewLevel2 = textviewLevel2;
    this.textviewPoint = textviewPoint;
    this.textviewPoint2 = textviewPoint2;
    this.textviewTime = textviewTime;
    this.textviewTime2 = textviewTime2;
    this.textviewType = textviewType;
    this.textviewType2 = textviewType2;
    this.textviewUnit = textviewUnit;
    this.textviewUnit2 = textviewUnit2;
    this.textviewValue = textviewValue;
    this.textviewValue2 = textviewValue2;
    this.vBottomBlank = vBottomBlank;
    this.viewBottomLine = viewBottomLine;
    this.viewBottomLine2 = viewBottomLine2;
    this.viewTopLine = viewTopLine;
    this.viewTopLine2 = viewTopLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGluMeasureInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGluMeasureInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root receives layout params generated by that parent. It always
    // inflates with attach false and adds the view itself below.
    View root = inflater.inflate(R.layout.item_glu_measure_info_group, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGluMeasureInfoGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the last id tried.
    int id;
    missingId: {
      id = R.id.cl_view_1;
      ConstraintLayout clView1 = ViewBindings.findChildViewById(rootView, id);
      if (clView1 == null) {
        break missingId;
      }

      id = R.id.cl_view_2;
      ConstraintLayout clView2 = ViewBindings.findChildViewById(rootView, id);
      if (clView2 == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.imageview_dot_2;
      ImageView imageviewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot2 == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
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

      id = R.id.textview_level_2;
      TextView textviewLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel2 == null) {
        break missingId;
      }

      id = R.id.textview_point;
      TextView textviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoint == null) {
        break missingId;
      }

      id = R.id.textview_point_2;
      TextView textviewPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoint2 == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_time_2;
      TextView textviewTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime2 == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      id = R.id.textview_type_2;
      TextView textviewType2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewType2 == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_unit_2;
      TextView textviewUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit2 == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.textview_value_2;
      TextView textviewValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue2 == null) {
        break missingId;
      }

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

      id = R.id.view_bottom_line_2;
      View viewBottomLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine2 == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.view_top_line_2;
      View viewTopLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine2 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemGluMeasureInfoGroupBinding((LinearLayout) rootView, clView1, clView2,
          imageviewDot, imageviewDot2, ivGroup, textviewAnalyze, textviewDate, textviewLevel,
          textviewLevel2, textviewPoint, textviewPoint2, textviewTime, textviewTime2, textviewType,
          textviewType2, textviewUnit, textviewUnit2, textviewValue, textviewValue2, vBottomBlank,
          viewBottomLine, viewBottomLine2, viewTopLine, viewTopLine2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when later ones are absent too. An unchecked
    // exception needs no throws clause on bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
