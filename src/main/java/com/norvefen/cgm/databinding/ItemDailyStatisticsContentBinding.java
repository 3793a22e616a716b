/*
 * Binds the item_daily_statistics_content layout, a ConstraintLayout holding one image and five
 * text views; each section of ItemDailyStatisticsBinding is bound as this type. bind can be called
 * directly on a section view found inside another layout, or reached through inflate, which
 * creates the layout first. Lookups are scoped to the given root view, so several copies of this
 * layout in one parent each get their own binding.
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

public final class ItemDailyStatisticsContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewAmplitude;

  @NonNull
  public final TextView textviewTarget;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  public ItemDailyStatisticsContentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageview, @NonNull TextView textviewAmplitude,
      @NonNull TextView textviewTarget, @NonNull TextView textviewTitle,
      @NonNull TextView textviewUnit, @NonNull TextView textviewValue) {
    this.rootLayout = rootLayout;
    this.imageview = imageview;
    this.textviewAmplitude = textviewAmplitude;
    this.textviewTarget = textviewTarget;
    this.textviewTitle = textviewTitle;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDailyStatisticsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyStatisticsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from parent without
    // adding it. The separate addView handles attaching and dereferences parent, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_statistics_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyStatisticsContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Children are checked in the order imageview, textview_amplitude, textview_target,
    // textview_title, textview_unit, textview_value. id keeps the last one tried, so only the
    // first missing view is reported and the ones after it are not checked.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_amplitude;
      TextView textviewAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewAmplitude == null) {
        break missingId;
      }

      id = R.id.textview_target;
      TextView textviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarget == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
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

      // Reaching this line means all six lookups succeeded; the cast assumes the root view is a
      // ConstraintLayout.
      return new ItemDailyStatisticsContentBinding((ConstraintLayout) rootView, imageview,
          textviewAmplitude, textviewTarget, textviewTitle, textviewUnit, textviewValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
