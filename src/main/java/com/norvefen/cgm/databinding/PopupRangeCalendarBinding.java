/*
 * Binds the range calendar popup, whose FrameLayout root contains previous and next ImageButtons,
 * two LinearLayouts, a ConstraintLayout, a date TextView, a blank View and a ViewPager2. The
 * inflate overloads inflate R.layout.popup_range_calendar and pass the root to bind. bind looks up
 * the eight children in order and builds the binding only when all of them are present. Unlike the
 * glucose calendar binding, it has no CalendarView or icon field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.cgm.R;

public final class PopupRangeCalendarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton imagebuttonPopupNext;

  @NonNull
  public final ImageButton imagebuttonPopupPrev;

  @NonNull
  public final LinearLayout layoutPopupCard;

  @NonNull
  public final LinearLayout layoutPopupContent;

  @NonNull
  public final ConstraintLayout layoutPopupTitle;

  @NonNull
  public final TextView textviewPopupDate;

  @NonNull
  public final View viewBlank;

  @NonNull
  public final ViewPager2 viewpagerRange;

  public PopupRangeCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imagebuttonPopupNext, @NonNull ImageButton imagebuttonPopupPrev,
      @NonNull LinearLayout layoutPopupCard, @NonNull LinearLayout layoutPopupContent,
      @NonNull ConstraintLayout layoutPopupTitle, @NonNull TextView textviewPopupDate,
      @NonNull View viewBlank, @NonNull ViewPager2 viewpagerRange) {
    this.rootView = rootView;
    this.imagebuttonPopupNext = imagebuttonPopupNext;
    this.imagebuttonPopupPrev = imagebuttonPopupPrev;
    this.layoutPopupCard = layoutPopupCard;
    this.layoutPopupContent = layoutPopupContent;
    this.layoutPopupTitle = layoutPopupTitle;
    this.textviewPopupDate = textviewPopupDate;
    this.viewBlank = viewBlank;
    this.viewpagerRange = viewpagerRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRangeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRangeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; the explicit addView below does, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_range_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRangeCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the first missing
    // view; a layout lacking only viewpager_range passes seven checks and then exits with id equal
    // to R.id.viewpager_range.
    missingId: {
      id = R.id.imagebutton_popup_next;
      ImageButton imagebuttonPopupNext = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPopupNext == null) {
        break missingId;
      }

      id = R.id.imagebutton_popup_prev;
      ImageButton imagebuttonPopupPrev = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPopupPrev == null) {
        break missingId;
      }

      id = R.id.layout_popup_card;
      LinearLayout layoutPopupCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupCard == null) {
        break missingId;
      }

      id = R.id.layout_popup_content;
      LinearLayout layoutPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupContent == null) {
        break missingId;
      }

      id = R.id.layout_popup_title;
      ConstraintLayout layoutPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupTitle == null) {
        break missingId;
      }

      id = R.id.textview_popup_date;
      TextView textviewPopupDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewPopupDate == null) {
        break missingId;
      }

      id = R.id.view_blank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // This is the last lookup; the ViewPager2 must sit below the root, because findChildViewById
      // searches the root's children and does not match the root itself.
      id = R.id.viewpager_range;
      ViewPager2 viewpagerRange = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerRange == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is any
      // other type.
      return new PopupRangeCalendarBinding((FrameLayout) rootView, imagebuttonPopupNext,
          imagebuttonPopupPrev, layoutPopupCard, layoutPopupContent, layoutPopupTitle,
          textviewPopupDate, viewBlank, viewpagerRange);
    }
    // Builds the message from the resource name of the missing ID, so it reads "Missing required
    // view with ID: " followed by that view's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
