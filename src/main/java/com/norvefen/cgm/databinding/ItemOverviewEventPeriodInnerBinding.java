/*
 * Wraps the item_overview_event_period_inner layout, a ConstraintLayout with date, duration and
 * start-time TextViews and a divider View. inflate builds the tree and passes its root to bind.
 * bind looks up the four children by id in a fixed order and returns one binding holding them, or
 * throws NullPointerException naming the first id not found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemOverviewEventPeriodInnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this with the root itself, so it and rootView refer to one object.
   */
  @NonNull
  public final ConstraintLayout layoutEventPeriodInner;

  @NonNull
  public final TextView textviewDetailDate;

  @NonNull
  public final TextView textviewDetailDuration;

  @NonNull
  public final TextView textviewDetailStartTime;

  @NonNull
  public final View viewDetailDivider;

  public ItemOverviewEventPeriodInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutEventPeriodInner, @NonNull TextView textviewDetailDate,
      @NonNull TextView textviewDetailDuration, @NonNull TextView textviewDetailStartTime,
      @NonNull View viewDetailDivider) {
    this.rootView = rootView;
    this.layoutEventPeriodInner = layoutEventPeriodInner;
    this.textviewDetailDate = textviewDetailDate;
    this.textviewDetailDuration = textviewDetailDuration;
    this.textviewDetailStartTime = textviewDetailStartTime;
    this.viewDetailDivider = viewDetailDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewEventPeriodInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewEventPeriodInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_overview_event_period_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewEventPeriodInnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      ConstraintLayout layoutEventPeriodInner = (ConstraintLayout) rootView;

      // Each lookup overwrites id before searching, and the first null result breaks out. With
      // both duration and start time missing, id stops at R.id.textview_detail_duration and only
      // that one is reported.
      id = R.id.textview_detail_date;
      TextView textviewDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailDate == null) {
        break missingId;
      }

      id = R.id.textview_detail_duration;
      TextView textviewDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailDuration == null) {
        break missingId;
      }

      id = R.id.textview_detail_start_time;
      TextView textviewDetailStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailStartTime == null) {
        break missingId;
      }

      id = R.id.view_detail_divider;
      View viewDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailDivider == null) {
        break missingId;
      }

      return new ItemOverviewEventPeriodInnerBinding((ConstraintLayout) rootView,
          layoutEventPeriodInner, textviewDetailDate, textviewDetailDuration,
          textviewDetailStartTime, viewDetailDivider);
    }
    // getResourceName turns the numeric id held at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
