/*
 * Wraps the dialog_new_event layout in an object with one final field per child view: a memo box,
 * hour and minute pickers with their labels, a count label, an event pager and text, and a commit
 * button. Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * child by id and throws as soon as one is absent, so a binding is only returned when every field
 * is non-null. Callers then reach the views through the fields and give getRoot to whatever hosts
 * the layout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogNewEventBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's top element must be one, or the
   * cast throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageButton buttonCommit;

  public final EditText editMemo;

  public final TextView labelCount;

  public final TextView labelHour;

  public final TextView labelMinute;

  public final ViewPager2 pagerEvent;

  public final NumberPickerView pickerHour;

  public final NumberPickerView pickerMinute;

  public final TextView textEvent;

  private DialogNewEventBinding(ConstraintLayout rootView, ImageButton buttonCommit,
      EditText editMemo, TextView labelCount, TextView labelHour, TextView labelMinute,
      ViewPager2 pagerEvent, NumberPickerView pickerHour, NumberPickerView pickerMinute,
      TextView textEvent) {
    this.rootView = rootView;
    this.buttonCommit = buttonCommit;
    this.editMemo = editMemo;
    this.labelCount = labelCount;
    this.labelHour = labelHour;
    this.labelMinute = labelMinute;
    this.pagerEvent = pagerEvent;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.textEvent = textEvent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogNewEventBinding inflate(LayoutInflater inflater) {
    // A null parent gives a detached tree, and layout_ attributes on the root element are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  public static DialogNewEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent without
    // attaching the root. The addView below does the attach, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_new_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNewEventBinding bind(View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor. Checks run in
    // field order, so if both edit_memo and text_event are absent, only edit_memo is reported.
    missingId: {
      id = R.id.button_commit;
      ImageButton buttonCommit = rootView.findViewById(id);
      if (buttonCommit == null) {
        break missingId;
      }

      id = R.id.edit_memo;
      EditText editMemo = rootView.findViewById(id);
      if (editMemo == null) {
        break missingId;
      }

      id = R.id.label_count;
      TextView labelCount = rootView.findViewById(id);
      if (labelCount == null) {
        break missingId;
      }

      id = R.id.label_hour;
      TextView labelHour = rootView.findViewById(id);
      if (labelHour == null) {
        break missingId;
      }

      id = R.id.label_minute;
      TextView labelMinute = rootView.findViewById(id);
      if (labelMinute == null) {
        break missingId;
      }

      id = R.id.pager_event;
      ViewPager2 pagerEvent = rootView.findViewById(id);
      if (pagerEvent == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPickerView pickerHour = rootView.findViewById(id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPickerView pickerMinute = rootView.findViewById(id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.text_event;
      TextView textEvent = rootView.findViewById(id);
      if (textEvent == null) {
        break missingId;
      }

      return new DialogNewEventBinding((ConstraintLayout) rootView, buttonCommit, editMemo,
          labelCount, labelHour, labelMinute, pagerEvent, pickerHour, pickerMinute, textEvent);
    }
    // Reached only through a break, when id still holds the lookup that failed. getResourceName
    // turns it into a full name such as com.norvefen.cgm:id/button_commit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
