/*
 * Binds the glucose calendar popup, whose FrameLayout root contains a CalendarView, previous and
 * next ImageButtons, an ImageView, two LinearLayouts, a ConstraintLayout, a date TextView and a
 * blank View. inflate builds the tree from R.layout.popup_glucose_calendar and delegates to bind.
 * bind finds the nine children in field order and either returns a binding holding all of them or
 * throws, naming the first one that is absent. Callers reach the views through the public final
 * fields, which do not change after construction.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;

/**
 * bind reaches the constructor only after all nine lookups have returned a view, which backs the
 * NonNull marks on the fields.
 */
public final class PopupGlucoseCalendarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CalendarView calendarviewPopup;

  @NonNull
  public final ImageButton imagebuttonPopupNext;

  @NonNull
  public final ImageButton imagebuttonPopupPrev;

  @NonNull
  public final ImageView imageviewPopupCalendarIcon;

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

  public PopupGlucoseCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarView calendarviewPopup, @NonNull ImageButton imagebuttonPopupNext,
      @NonNull ImageButton imagebuttonPopupPrev, @NonNull ImageView imageviewPopupCalendarIcon,
      @NonNull LinearLayout layoutPopupCard, @NonNull LinearLayout layoutPopupContent,
      @NonNull ConstraintLayout layoutPopupTitle, @NonNull TextView textviewPopupDate,
      @NonNull View viewBlank) {
    this.rootView = rootView;
    this.calendarviewPopup = calendarviewPopup;
    this.imagebuttonPopupNext = imagebuttonPopupNext;
    this.imagebuttonPopupPrev = imagebuttonPopupPrev;
    this.imageviewPopupCalendarIcon = imageviewPopupCalendarIcon;
    this.layoutPopupCard = layoutPopupCard;
    this.layoutPopupContent = layoutPopupContent;
    this.layoutPopupTitle = layoutPopupTitle;
    this.textviewPopupDate = textviewPopupDate;
    this.viewBlank = viewBlank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGlucoseCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-supplied layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGlucoseCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the returned binding is
    // the same in both cases; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_glucose_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGlucoseCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from calendarview_popup to view_blank, and id holds the last one tried, so a
    // break leaves it pointing at the missing view. For example, it is R.id.imagebutton_popup_prev
    // when only that button is absent, and the calendar and next views already found are dropped.
    missingId: {
      id = R.id.calendarview_popup;
      CalendarView calendarviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (calendarviewPopup == null) {
        break missingId;
      }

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

      id = R.id.imageview_popup_calendar_icon;
      ImageView imageviewPopupCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPopupCalendarIcon == null) {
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

      // The root is cast to FrameLayout, so a layout whose root is another type throws
      // ClassCastException here even when every child was found.
      return new PopupGlucoseCalendarBinding((FrameLayout) rootView, calendarviewPopup,
          imagebuttonPopupNext, imagebuttonPopupPrev, imageviewPopupCalendarIcon, layoutPopupCard,
          layoutPopupContent, layoutPopupTitle, textviewPopupDate, viewBlank);
    }
    // Reached only through a break, so id is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
