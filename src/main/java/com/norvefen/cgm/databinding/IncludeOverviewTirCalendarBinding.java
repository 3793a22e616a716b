/*
 * Holds typed references to the views of the include_overview_tir_calendar layout, so callers can
 * reach them without repeated id lookups. A binding comes from inflate, which inflates the layout
 * and hands the new root to bind, or from bind called on a view tree that already exists. bind
 * looks up each child id in a fixed order, stops at the first id it cannot find and throws with
 * that id's resource name. Otherwise it passes every view to the constructor, which only stores
 * them. The views form three groups with suffixes 1 to 7 (face images, Tir texts, week texts),
 * seven day layouts, a card, a title and the root.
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

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a re-inflated layout needs a new binding.
 */
public final class IncludeOverviewTirCalendarBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it, and it is the same object as
   * layoutTirCalendar.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Face images 1 to 7; in this code the number suffix is the only thing linking each one to the
   * day layout, Tir text and week text with the same suffix.
   */
  @NonNull
  public final ImageView imageviewFace1;

  @NonNull
  public final ImageView imageviewFace2;

  @NonNull
  public final ImageView imageviewFace3;

  @NonNull
  public final ImageView imageviewFace4;

  @NonNull
  public final ImageView imageviewFace5;

  @NonNull
  public final ImageView imageviewFace6;

  @NonNull
  public final ImageView imageviewFace7;

  /**
   * Day containers 1 to 7, each found by its own id below the root.
   */
  @NonNull
  public final ConstraintLayout layoutDay1;

  @NonNull
  public final ConstraintLayout layoutDay2;

  @NonNull
  public final ConstraintLayout layoutDay3;

  @NonNull
  public final ConstraintLayout layoutDay4;

  @NonNull
  public final ConstraintLayout layoutDay5;

  @NonNull
  public final ConstraintLayout layoutDay6;

  @NonNull
  public final ConstraintLayout layoutDay7;

  /**
   * Not looked up by id: bind assigns the cast root here, so this field and rootView refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutTirCalendar;

  /**
   * The declared type must match the view in the layout, or the assignment in bind fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout layoutTirCalendarCard;

  /**
   * Tir texts 1 to 7, found by id in bind after the card and before the title.
   */
  @NonNull
  public final TextView textviewTir1;

  @NonNull
  public final TextView textviewTir2;

  @NonNull
  public final TextView textviewTir3;

  @NonNull
  public final TextView textviewTir4;

  @NonNull
  public final TextView textviewTir5;

  @NonNull
  public final TextView textviewTir6;

  @NonNull
  public final TextView textviewTir7;

  @NonNull
  public final TextView textviewTirCalendarTitle;

  /**
   * Week texts 1 to 7; they are the last lookups in bind, so any earlier missing view is reported
   * first.
   */
  @NonNull
  public final TextView textviewWeek1;

  @NonNull
  public final TextView textviewWeek2;

  @NonNull
  public final TextView textviewWeek3;

  @NonNull
  public final TextView textviewWeek4;

  @NonNull
  public final TextView textviewWeek5;

  @NonNull
  public final TextView textviewWeek6;

  @NonNull
  public final TextView textviewWeek7;

  public IncludeOverviewTirCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewFace1, @NonNull ImageView imageviewFace2,
      @NonNull ImageView imageviewFace3, @NonNull ImageView imageviewFace4,
      @NonNull ImageView imageviewFace5, @NonNull ImageView imageviewFace6,
      @NonNull ImageView imageviewFace7, @NonNull ConstraintLayout layoutDay1,
      @NonNull ConstraintLayout layoutDay2, @NonNull ConstraintLayout layoutDay3,
      @NonNull ConstraintLayout layoutDay4, @NonNull ConstraintLayout layoutDay5,
      @NonNull ConstraintLayout layoutDay6, @NonNull ConstraintLayout layoutDay7,
      @NonNull ConstraintLayout layoutTirCalendar, @NonNull LinearLayout layoutTirCalendarCard,
      @NonNull TextView textviewTir1, @NonNull TextView textviewTir2,
      @NonNull TextView textviewTir3, @NonNull TextView textviewTir4,
      @NonNull TextView textviewTir5, @NonNull TextView textviewTir6,
      @NonNull TextView textviewTir7, @NonNull TextView textviewTirCalendarTitle,
      @NonNull TextView textviewWeek1, @NonNull TextView textviewWeek2,
      @NonNull TextView textviewWeek3, @NonNull TextView textviewWeek4,
      @NonNull TextView textviewWeek5, @NonNull TextView textviewWeek6,
      @NonNull TextView textviewWeek7) {
    this.rootView = rootView;
    this.imageviewFace1 = imageviewFace1;
    this.imageviewFace2 = imageviewFace2;
    this.imageviewFace3 = imageviewFace3;
    this.imageviewFace4 = imageviewFace4;
    this.imageviewFace5 = imageviewFace5;
    this.imageviewFace6 = imageviewFace6;
    this.imageviewFace7 = imageviewFace7;
    this.layoutDay1 = layoutDay1;
    this.layoutDay2 = layoutDay2;
    this.layoutDay3 = layoutDay3;
    this.layoutDay4 = layoutDay4;
    this.layoutDay5 = layoutDay5;
    this.layoutDay6 = layoutDay6;
    this.layoutDay7 = layoutDay7;
    this.layoutTirCalendar = layoutTirCalendar;
    this.layoutTirCalendarCard = layoutTirCalendarCard;
    this.textviewTir1 = textviewTir1;
    this.textviewTir2 = textviewTir2;
    this.textviewTir3 = textviewTir3;
    this.textviewTir4 = textviewTir4;
    this.textviewTir5 = textviewTir5;
    this.textviewTir6 = textviewTir6;
    this.textviewTir7 = textviewTir7;
    this.textviewTirCalendarTitle = textviewTirCalendarTitle;
    this.textviewWeek1 = textviewWeek1;
    this.textviewWeek2 = textviewWeek2;
    this.textviewWeek3 = textviewWeek3;
    this.textviewWeek4 = textviewWeek4;
    this.textviewWeek5 = textviewWeek5;
    this.textviewWeek6 = textviewWeek6;
    this.textviewWeek7 = textviewWeek7;
  }

  /**
   * The returned view must be placed in a window or parent, for example through setContentView,
   * before any of the bound views are shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static IncludeOverviewTirCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOverviewTirCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // always false here. Attaching, when asked, happens on the next line through addView, and the
    // root returned is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.include_overview_tir_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown although the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast inside the block throws
   * ClassCastException once the lookups before it succeed.
   */
  @NonNull
  public static IncludeOverviewTirCalendarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, while full success returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      // Example: if every view through layout_day_7 is found but textview_tir_3 is absent, id
      // holds R.id.textview_tir_3 at the break and the message names it; later ids are never
      // searched.
      id = R.id.imageview_face_1;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent.
      ImageView imageviewFace1 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFace1 == null) {
        break missingId;
      }

      id = R.id.imageview_face_2;
      ImageView imageviewFace2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFace2 == null) {
        break missingId;
      }

      id = R.id.imageview_face_3;
      ImageView imageviewFace3 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFace3 == null) {
        break missingId;
      }

      id = R.id.imageview_face_4;
      ImageView imageviewFace4 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFace4 == null) {
        break missingId;
      }

      id = R.id.imageview_face_5;
      ImageView imageviewFace5 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFace5 == null) {
        break missingId;
      }

      id = R.id.imageview_face_6;
      ImageView imageviewFace6 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFace6 == null) {
        break missingId;
      }

      id = R.id.imageview_face_7;
      ImageView imageviewFace7 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFace7 == null) {
        break missingId;
      }

      id = R.id.layout_day_1;
      ConstraintLayout layoutDay1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay1 == null) {
        break missingId;
      }

      id = R.id.layout_day_2;
      ConstraintLayout layoutDay2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay2 == null) {
        break missingId;
      }

      id = R.id.layout_day_3;
      ConstraintLayout layoutDay3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay3 == null) {
        break missingId;
      }

      id = R.id.layout_day_4;
      ConstraintLayout layoutDay4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay4 == null) {
        break missingId;
      }

      id = R.id.layout_day_5;
      ConstraintLayout layoutDay5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay5 == null) {
        break missingId;
      }

      id = R.id.layout_day_6;
      ConstraintLayout layoutDay6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay6 == null) {
        break missingId;
      }

      id = R.id.layout_day_7;
      ConstraintLayout layoutDay7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay7 == null) {
        break missingId;
      }

      // Cast instead of searched for, because the lookup helper does not match the root view
      // itself; the cast runs after the seven day lookups, so a root of another type fails here.
      ConstraintLayout layoutTirCalendar = (ConstraintLayout) rootView;

      id = R.id.layout_tir_calendar_card;
      LinearLayout layoutTirCalendarCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTirCalendarCard == null) {
        break missingId;
      }

      id = R.id.textview_tir_1;
      TextView textviewTir1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir1 == null) {
        break missingId;
      }

      id = R.id.textview_tir_2;
      TextView textviewTir2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir2 == null) {
        break missingId;
      }

      id = R.id.textview_tir_3;
      TextView textviewTir3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir3 == null) {
        break missingId;
      }

      id = R.id.textview_tir_4;
      TextView textviewTir4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir4 == null) {
        break missingId;
      }

      id = R.id.textview_tir_5;
      TextView textviewTir5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir5 == null) {
        break missingId;
      }

      id = R.id.textview_tir_6;
      TextView textviewTir6 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir6 == null) {
        break missingId;
      }

      id = R.id.textview_tir_7;
      TextView textviewTir7 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir7 == null) {
        break missingId;
      }

      id = R.id.textview_tir_calendar_title;
      TextView textviewTirCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirCalendarTitle == null) {
        break missingId;
      }

      id = R.id.textview_week_1;
      TextView textviewWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeek1 == null) {
        break missingId;
      }

      id = R.id.textview_week_2;
      TextView textviewWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeek2 == null) {
        break missingId;
      }

      id = R.id.textview_week_3;
      TextView textviewWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeek3 == null) {
        break missingId;
      }

      id = R.id.textview_week_4;
      TextView textviewWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeek4 == null) {
        break missingId;
      }

      id = R.id.textview_week_5;
      TextView textviewWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeek5 == null) {
        break missingId;
      }

      id = R.id.textview_week_6;
      TextView textviewWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeek6 == null) {
        break missingId;
      }

      id = R.id.textview_week_7;
      TextView textviewWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeek7 == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both casts yield the same object.
      return new IncludeOverviewTirCalendarBinding((ConstraintLayout) rootView, imageviewFace1,
          imageviewFace2, imageviewFace3, imageviewFace4, imageviewFace5, imageviewFace6,
          imageviewFace7, layoutDay1, layoutDay2, layoutDay3, layoutDay4, layoutDay5, layoutDay6,
          layoutDay7, layoutTirCalendar, layoutTirCalendarCard, textviewTir1, textviewTir2,
          textviewTir3, textviewTir4, textviewTir5, textviewTir6, textviewTir7,
          textviewTirCalendarTitle, textviewWeek1, textviewWeek2, textviewWeek3, textviewWeek4,
          textviewWeek5, textviewWeek6, textviewWeek7);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form, so the message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also propagates out of both inflate methods without any
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
