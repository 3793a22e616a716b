/*
 * Wraps the item_overview_event_summary layout, a ConstraintLayout with a header, a content card,
 * duration and extreme-value texts, and a related section holding a list and a no-related layout.
 * inflate builds the view tree and passes its root to bind. bind looks up eighteen children by id
 * in the order their fields are declared and takes the root itself for layoutEventItem. It returns
 * one binding holding all twenty views, or throws NullPointerException naming the first id it
 * could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemOverviewEventSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper but still a View with an id, so it is looked up like the
   * other children.
   */
  @NonNull
  public final Flow flowEventHeaderTitle;

  @NonNull
  public final ImageView imageviewAddRelated;

  @NonNull
  public final ImageView imageviewRelatedToggle;

  @NonNull
  public final ConstraintLayout layoutEventContentCard;

  @NonNull
  public final ConstraintLayout layoutEventHeader;

  /**
   * Filled by bind with the root itself, so this field and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout layoutEventItem;

  /**
   * bind requires both this layout and layoutRelated to be present in the layout file; which of
   * them is shown is not set by this class.
   */
  @NonNull
  public final ConstraintLayout layoutNoRelated;

  @NonNull
  public final ConstraintLayout layoutRelated;

  @NonNull
  public final RecyclerView recyclerviewRelated;

  @NonNull
  public final TextView textviewEventDuration;

  @NonNull
  public final TextView textviewEventExtremePrefix;

  @NonNull
  public final TextView textviewEventExtremeTime;

  @NonNull
  public final TextView textviewEventExtremeUnit;

  @NonNull
  public final TextView textviewEventExtremeValue;

  @NonNull
  public final TextView textviewEventTimeRange;

  @NonNull
  public final TextView textviewEventTitle;

  @NonNull
  public final TextView textviewNoRelated;

  @NonNull
  public final TextView textviewRelatedTitle;

  @NonNull
  public final View viewEventExtremeDivider;

  /**
   * Stores the views as given without checking them; bind is what guarantees each is non-null
   * before calling this.
   */
  public ItemOverviewEventSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowEventHeaderTitle, @NonNull ImageView imageviewAddRelated,
      @NonNull ImageView imageviewRelatedToggle, @NonNull ConstraintLayout layoutEventContentCard,
      @NonNull ConstraintLayout layoutEventHeader, @NonNull ConstraintLayout layoutEventItem,
      @NonNull ConstraintLayout layoutNoRelated, @NonNull ConstraintLayout layoutRelated,
      @NonNull RecyclerView recyclerviewRelated, @NonNull TextView textviewEventDuration,
      @NonNull TextView textviewEventExtremePrefix, @NonNull TextView textviewEventExtremeTime,
      @NonNull TextView textviewEventExtremeUnit, @NonNull TextView textviewEventExtremeValue,
      @NonNull TextView textviewEventTimeRange, @NonNull TextView textviewEventTitle,
      @NonNull TextView textviewNoRelated, @NonNull TextView textviewRelatedTitle,
      @NonNull View viewEventExtremeDivider) {
    this.rootView = rootView;
    this.flowEventHeaderTitle = flowEventHeaderTitle;
    this.imageviewAddRelated = imageviewAddRelated;
    this.imageviewRelatedToggle = imageviewRelatedToggle;
    this.layoutEventContentCard = layoutEventContentCard;
    this.layoutEventHeader = layoutEventHeader;
    this.layoutEventItem = layoutEventItem;
    this.layoutNoRelated = layoutNoRelated;
    this.layoutRelated = layoutRelated;
    this.recyclerviewRelated = recyclerviewRelated;
    this.textviewEventDuration = textviewEventDuration;
    this.textviewEventExtremePrefix = textviewEventExtremePrefix;
    this.textviewEventExtremeTime = textviewEventExtremeTime;
    this.textviewEventExtremeUnit = textviewEventExtremeUnit;
    this.textviewEventExtremeValue = textviewEventExtremeValue;
    this.textviewEventTimeRange = textviewEventTimeRange;
    this.textviewEventTitle = textviewEventTitle;
    this.textviewNoRelated = textviewNoRelated;
    this.textviewRelatedTitle = textviewRelatedTitle;
    this.viewEventExtremeDivider = viewEventExtremeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewEventSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewEventSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so parent only supplies layout params. addView below attaches the root
    // instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_overview_event_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewEventSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // Each step stores the next id before searching, so after a break id names the failed
      // lookup. If the header title Flow and the related list were both missing, only
      // flow_event_header_title would be reported.
      id = R.id.flow_event_header_title;
      Flow flowEventHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowEventHeaderTitle == null) {
        break missingId;
      }

      id = R.id.imageview_add_related;
      ImageView imageviewAddRelated = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAddRelated == null) {
        break missingId;
      }

      id = R.id.imageview_related_toggle;
      ImageView imageviewRelatedToggle = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRelatedToggle == null) {
        break missingId;
      }

      id = R.id.layout_event_content_card;
      // The generic lookup is cast to ConstraintLayout at this assignment, so a view of another
      // class with this id throws ClassCastException rather than the missing-view error.
      ConstraintLayout layoutEventContentCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventContentCard == null) {
        break missingId;
      }

      id = R.id.layout_event_header;
      ConstraintLayout layoutEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventHeader == null) {
        break missingId;
      }

      // This cast runs after the first five lookups, so a missing header or card is reported as a
      // missing id first. A wrong root class then fails here with ClassCastException before the
      // later lookups run.
      ConstraintLayout layoutEventItem = (ConstraintLayout) rootView;

      id = R.id.layout_no_related;
      ConstraintLayout layoutNoRelated = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRelated == null) {
        break missingId;
      }

      id = R.id.layout_related;
      ConstraintLayout layoutRelated = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelated == null) {
        break missingId;
      }

      id = R.id.recyclerview_related;
      // The related list is only found here; nothing in this class sets an adapter or layout
      // manager on it.
      RecyclerView recyclerviewRelated = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRelated == null) {
        break missingId;
      }

      id = R.id.textview_event_duration;
      TextView textviewEventDuration = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventDuration == null) {
        break missingId;
      }

      id = R.id.textview_event_extreme_prefix;
      TextView textviewEventExtremePrefix = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventExtremePrefix == null) {
        break missingId;
      }

      id = R.id.textview_event_extreme_time;
      TextView textviewEventExtremeTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventExtremeTime == null) {
        break missingId;
      }

      id = R.id.textview_event_extreme_unit;
      TextView textviewEventExtremeUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventExtremeUnit == null) {
        break missingId;
      }

      id = R.id.textview_event_extreme_value;
      TextView textviewEventExtremeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventExtremeValue == null) {
        break missingId;
      }

      id = R.id.textview_event_time_range;
      TextView textviewEventTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventTimeRange == null) {
        break missingId;
      }

      id = R.id.textview_event_title;
      TextView textviewEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventTitle == null) {
        break missingId;
      }

      // This text is looked up separately from layout_no_related, and each is required on its own.
      id = R.id.textview_no_related;
      TextView textviewNoRelated = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoRelated == null) {
        break missingId;
      }

      id = R.id.textview_related_title;
      TextView textviewRelatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewRelatedTitle == null) {
        break missingId;
      }

      id = R.id.view_event_extreme_divider;
      View viewEventExtremeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewEventExtremeDivider == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as layoutEventItem.
      return new ItemOverviewEventSummaryBinding((ConstraintLayout) rootView, flowEventHeaderTitle,
          imageviewAddRelated, imageviewRelatedToggle, layoutEventContentCard, layoutEventHeader,
          layoutEventItem, layoutNoRelated, layoutRelated, recyclerviewRelated,
          textviewEventDuration, textviewEventExtremePrefix, textviewEventExtremeTime,
          textviewEventExtremeUnit, textviewEventExtremeValue, textviewEventTimeRange,
          textviewEventTitle, textviewNoRelated, textviewRelatedTitle, viewEventExtremeDivider);
    }
    // getResourceName maps the id left at the break to its resource name. A missing divider, the
    // last lookup, gives the message "Missing required view with ID: " followed by the name for
    // R.id.view_event_extreme_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
