/*
 * Connects the views of the activity_event_sport layout to typed final fields. The one-argument
 * inflate passes a null parent to the three-argument inflate. That method inflates the layout
 * detached, adds it to the parent only when asked, and hands the root to bind. bind looks up each
 * required child by id in a fixed order, wraps the toolbar child through ToolbarBinding.bind, and
 * passes all results to the constructor. The first id not found ends the lookups with a
 * NullPointerException.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEventSportBinding implements ViewBinding {
  /**
   * This is the inflated top view itself, not a child; bind casts rootView to ConstraintLayout
   * only after every lookup succeeds.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintlayoutSport;

  @NonNull
  public final EditText editextKcal;

  @NonNull
  public final EditText editextSportTime;

  @NonNull
  public final EditText edittextMark;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewSport;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores references without any lookup or null check; bind checks each view for null before
   * calling this.
   */
  public ActivityEventSportBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintlayoutSport, @NonNull EditText editextKcal,
      @NonNull EditText editextSportTime, @NonNull EditText edittextMark,
      @NonNull TextView textviewCount, @NonNull TextView textviewDate,
      @NonNull TextView textviewSave, @NonNull TextView textviewSport,
      @NonNull TextView textviewTime, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.constraintlayoutSport = constraintlayoutSport;
    this.editextKcal = editextKcal;
    this.editextSportTime = editextSportTime;
    this.edittextMark = edittextMark;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewSave = textviewSave;
    this.textviewSport = textviewSport;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEventSportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from it,
    // while attaching is left to the flag below. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_event_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSportBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block and skips the return. Example: if both editext_kcal
    // and textview_save are absent, lookups stop at editext_kcal, and only that name is reported.
    missingId: {
      id = R.id.constraintlayout_sport;
      // findChildViewById searches below rootView, never rootView itself. Its generic result is
      // cast at this assignment, so a view of another type under this id throws
      // ClassCastException.
      ConstraintLayout constraintlayoutSport = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSport == null) {
        break missingId;
      }

      id = R.id.editext_kcal;
      EditText editextKcal = ViewBindings.findChildViewById(rootView, id);
      if (editextKcal == null) {
        break missingId;
      }

      id = R.id.editext_sport_time;
      EditText editextSportTime = ViewBindings.findChildViewById(rootView, id);
      if (editextSportTime == null) {
        break missingId;
      }

      id = R.id.edittext_mark;
      EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
      if (edittextMark == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_sport;
      TextView textviewSport = ViewBindings.findChildViewById(rootView, id);
      if (textviewSport == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind always receives a view that was
      // found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityEventSportBinding((ConstraintLayout) rootView, constraintlayoutSport,
          editextKcal, editextSportTime, edittextMark, textviewCount, textviewDate, textviewSave,
          textviewSport, textviewTime, binding_toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
