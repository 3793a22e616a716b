/*
 * Wraps the item_scale_record layout in an object with typed fields. Its root is a SwipeMenuLayout
 * holding content, date and delete containers, an arrow image, a body-fat guideline, and text
 * views for day, month, time, weight and body fat with labels and units. The inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and then call bind, which can
 * also take a view inflated elsewhere. bind resolves fourteen children in a fixed order and builds
 * the instance only once all of them are found. The constructor merely stores what it is given.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemScaleRecordBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet it is bound like any other
   * child and must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineBodyFat;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final ConstraintLayout layoutDelete;

  /**
   * The same object as rootView, because bind assigns it by casting the root instead of looking it
   * up.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView textviewBodyFat;

  @NonNull
  public final TextView textviewBodyFatLabel;

  @NonNull
  public final TextView textviewBodyFatUnit;

  @NonNull
  public final TextView textviewDay;

  @NonNull
  public final TextView textviewMonth;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewWeight;

  @NonNull
  public final TextView textviewWeightLabel;

  @NonNull
  public final TextView textviewWeightUnit;

  /**
   * Arguments are stored as given, with no null checks. Keep this order, since many parameters
   * share the type TextView or ConstraintLayout and a swap would still compile.
   */
  public ItemScaleRecordBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull Guideline guidelineBodyFat, @NonNull ImageView imageviewArrow,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutDate,
      @NonNull ConstraintLayout layoutDelete, @NonNull SwipeMenuLayout swipeLayout,
      @NonNull TextView textviewBodyFat, @NonNull TextView textviewBodyFatLabel,
      @NonNull TextView textviewBodyFatUnit, @NonNull TextView textviewDay,
      @NonNull TextView textviewMonth, @NonNull TextView textviewTime,
      @NonNull TextView textviewWeight, @NonNull TextView textviewWeightLabel,
      @NonNull TextView textviewWeightUnit) {
    this.rootView = rootView;
    this.guidelineBodyFat = guidelineBodyFat;
    this.imageviewArrow = imageviewArrow;
    this.layoutContent = layoutContent;
    this.layoutDate = layoutDate;
    this.layoutDelete = layoutDelete;
    this.swipeLayout = swipeLayout;
    this.textviewBodyFat = textviewBodyFat;
    this.textviewBodyFatLabel = textviewBodyFatLabel;
    this.textviewBodyFatUnit = textviewBodyFatUnit;
    this.textviewDay = textviewDay;
    this.textviewMonth = textviewMonth;
    this.textviewTime = textviewTime;
    this.textviewWeight = textviewWeight;
    this.textviewWeightLabel = textviewWeightLabel;
    this.textviewWeightUnit = textviewWeightUnit;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is a separate step. When
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_scale_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleRecordBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failing view. For example,
    // if layout_delete is absent, the lookups stop after guideline_body_fat, imageview_arrow,
    // layout_content and layout_date succeed, and layout_delete is named in the exception.
    missingId: {
      id = R.id.guideline_body_fat;
      Guideline guidelineBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBodyFat == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_date;
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      ConstraintLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      // Taken by cast between the delete and body-fat lookups, so a root of any other type throws
      // ClassCastException here, before the remaining text views are checked.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_body_fat;
      TextView textviewBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFat == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_label;
      TextView textviewBodyFatLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatLabel == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_unit;
      TextView textviewBodyFatUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatUnit == null) {
        break missingId;
      }

      id = R.id.textview_day;
      TextView textviewDay = ViewBindings.findChildViewById(rootView, id);
      if (textviewDay == null) {
        break missingId;
      }

      id = R.id.textview_month;
      TextView textviewMonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewMonth == null) {
        break missingId;
      }

      // textview_time and the three weight ids use the same names as the offline record layout.
      // Android R.id values are shared across layouts, and only the tree being searched differs.
      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_weight;
      TextView textviewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeight == null) {
        break missingId;
      }

      id = R.id.textview_weight_label;
      TextView textviewWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_weight_unit;
      TextView textviewWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightUnit == null) {
        break missingId;
      }

      // swipeLayout and the cast root are the same view, so the binding exposes it twice.
      return new ItemScaleRecordBinding((SwipeMenuLayout) rootView, guidelineBodyFat, imageviewArrow,
          layoutContent, layoutDate, layoutDelete, swipeLayout, textviewBodyFat, textviewBodyFatLabel,
          textviewBodyFatUnit, textviewDay, textviewMonth, textviewTime, textviewWeight,
          textviewWeightLabel, textviewWeightUnit);
    }
    // Reached only through a break, so id always holds an id that was actually looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
