/*
 * Binds the include_overview_weekly_eight_glucose layout. inflate builds the view tree and passes
 * its root to bind, which looks up an image, a LinearLayoutCompat card, a RecyclerView and a title
 * by id, and throws on the first one absent. The root ConstraintLayout is stored twice, as
 * rootView and as layoutWeeklyEightGlucose.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class IncludeOverviewWeeklyEightGlucoseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewEightTip;

  @NonNull
  public final LinearLayoutCompat layoutEightCard;

  /**
   * Same object as rootView; bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutWeeklyEightGlucose;

  /**
   * This binding sets no adapter or layout manager on the list, and the list shows nothing until
   * both are set.
   */
  @NonNull
  public final RecyclerView recyclerviewEightGlucose;

  @NonNull
  public final TextView textviewEightTitle;

  public IncludeOverviewWeeklyEightGlucoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewEightTip, @NonNull LinearLayoutCompat layoutEightCard,
      @NonNull ConstraintLayout layoutWeeklyEightGlucose,
      @NonNull RecyclerView recyclerviewEightGlucose, @NonNull TextView textviewEightTitle) {
    this.rootView = rootView;
    this.imageviewEightTip = imageviewEightTip;
    this.layoutEightCard = layoutEightCard;
    this.layoutWeeklyEightGlucose = layoutWeeklyEightGlucose;
    this.recyclerviewEightGlucose = recyclerviewEightGlucose;
    this.textviewEightTitle = textviewEightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOverviewWeeklyEightGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOverviewWeeklyEightGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; addView below attaches the root if requested.
    View root = inflater.inflate(R.layout.include_overview_weekly_eight_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOverviewWeeklyEightGlucoseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order, and id is set before each one, so a break reports the id that
    // failed, for example recyclerview_eight_glucose when the image and card were found.
    missingId: {
      id = R.id.imageview_eight_tip;
      ImageView imageviewEightTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightTip == null) {
        break missingId;
      }

      id = R.id.layout_eight_card;
      LinearLayoutCompat layoutEightCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutEightCard == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a ConstraintLayout throws ClassCastException here
      // once the first two views are found.
      ConstraintLayout layoutWeeklyEightGlucose = (ConstraintLayout) rootView;

      id = R.id.recyclerview_eight_glucose;
      RecyclerView recyclerviewEightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewEightGlucose == null) {
        break missingId;
      }

      id = R.id.textview_eight_title;
      TextView textviewEightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEightTitle == null) {
        break missingId;
      }

      return new IncludeOverviewWeeklyEightGlucoseBinding((ConstraintLayout) rootView,
          imageviewEightTip, layoutEightCard, layoutWeeklyEightGlucose, recyclerviewEightGlucose,
          textviewEightTitle);
    }
    // Runs only after a break and turns the failed id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
