/*
 * Wraps the dialog_timeslot layout, exposing a content frame, a close view, start and end hour and
 * minute pickers and a confirm text as typed final fields. inflate builds the view tree and passes
 * its root to bind. bind can also run on an existing tree: it finds each child by id in a fixed
 * order and, if one is absent, throws a NullPointerException naming the first such id. A returned
 * instance therefore holds no null field, and getRoot gives back the root that bind received.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogTimeslotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * Held as a TextView, so the cast in bind requires the view with this id in this layout to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView imageviewClose;

  @NonNull
  public final NumberPickerView numberpickerEndHour;

  @NonNull
  public final NumberPickerView numberpickerEndMinute;

  @NonNull
  public final NumberPickerView numberpickerStartHour;

  @NonNull
  public final NumberPickerView numberpickerStartMinute;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * Assigns the views as given without checking them; only bind guarantees they are non-null and
   * of the declared types.
   */
  public DialogTimeslotBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull TextView imageviewClose,
      @NonNull NumberPickerView numberpickerEndHour,
      @NonNull NumberPickerView numberpickerEndMinute,
      @NonNull NumberPickerView numberpickerStartHour,
      @NonNull NumberPickerView numberpickerStartMinute, @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.imageviewClose = imageviewClose;
    this.numberpickerEndHour = numberpickerEndHour;
    this.numberpickerEndMinute = numberpickerEndMinute;
    this.numberpickerStartHour = numberpickerStartHour;
    this.numberpickerStartMinute = numberpickerStartMinute;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, letting parent supply layout params only. The root is
    // then attached by hand, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_timeslot, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeslotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in this order and the first miss exits the block. For example, if
    // numberpicker_end_hour and textview_ensure are both missing, only numberpicker_end_hour is
    // named in the exception.
    missingId: {
      id = R.id.frameContent;
      // The same frameContent id is cast to ConstraintLayout in DialogTimeslotCareBinding; each
      // binding casts to the type its own layout declares.
      FrameLayout frameContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      TextView imageviewClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.numberpicker_end_hour;
      NumberPickerView numberpickerEndHour =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerEndHour == null) {
        break missingId;
      }

      id = R.id.numberpicker_end_minute;
      NumberPickerView numberpickerEndMinute =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerEndMinute == null) {
        break missingId;
      }

      id = R.id.numberpicker_start_hour;
      NumberPickerView numberpickerStartHour =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerStartHour == null) {
        break missingId;
      }

      id = R.id.numberpicker_start_minute;
      NumberPickerView numberpickerStartMinute =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerStartMinute == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded. The passed root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new DialogTimeslotBinding((ConstraintLayout) rootView, frameContent, imageviewClose,
          numberpickerEndHour, numberpickerEndMinute, numberpickerStartHour,
          numberpickerStartMinute, textviewEnsure);
    }
    // Reached only by a break. The failing id is turned into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
