/*
 * Inflates or wraps the dialog_fix_member_info layout and holds typed references to its twelve
 * child views, an ImageView, two RadioButtons, a RadioGroup and eight TextViews, plus the root
 * ConstraintLayout. Callers go through inflate, which inflates, optionally attaches, and then
 * calls bind; bind alone resolves each id beneath the root in a fixed order and builds the
 * instance only when all twelve are present. No mutable state is kept, and getRoot returns the
 * root passed in.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogFixMemberInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final RadioButton radiobuttonFemale;

  @NonNull
  public final RadioButton radiobuttonMale;

  @NonNull
  public final RadioGroup radiogroupGender;

  @NonNull
  public final TextView textviewBirthday;

  @NonNull
  public final TextView textviewBirthdayLabel;

  @NonNull
  public final TextView textviewDescribe;

  @NonNull
  public final TextView textviewGenderLabel;

  @NonNull
  public final TextView textviewHeight;

  @NonNull
  public final TextView textviewHeightLabel;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Stores the references as given, without checks; the non-null guarantee on every field comes
   * from bind, which only calls this after all twelve lookups succeed.
   */
  public DialogFixMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull RadioButton radiobuttonFemale,
      @NonNull RadioButton radiobuttonMale, @NonNull RadioGroup radiogroupGender,
      @NonNull TextView textviewBirthday, @NonNull TextView textviewBirthdayLabel,
      @NonNull TextView textviewDescribe, @NonNull TextView textviewGenderLabel,
      @NonNull TextView textviewHeight, @NonNull TextView textviewHeightLabel,
      @NonNull TextView textviewSave, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.radiobuttonFemale = radiobuttonFemale;
    this.radiobuttonMale = radiobuttonMale;
    this.radiogroupGender = radiogroupGender;
    this.textviewBirthday = textviewBirthday;
    this.textviewBirthdayLabel = textviewBirthdayLabel;
    this.textviewDescribe = textviewDescribe;
    this.textviewGenderLabel = textviewGenderLabel;
    this.textviewHeight = textviewHeight;
    this.textviewHeightLabel = textviewHeightLabel;
    this.textviewSave = textviewSave;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at construction, which is the view bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static DialogFixMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and carries no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater derive
    // LayoutParams from it; attachment is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fix_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached by this point, so if bind throws, parent keeps the newly added
    // view.
    return bind(root);
  }

  @NonNull
  public static DialogFixMemberInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the fields, and the first null breaks out of this block,
    // skipping the return. id still holds that lookup's id, so the message names the first missing
    // view. For example, with imageview_close and both radio buttons present but radiogroup_gender
    // absent, the exception names radiogroup_gender and nothing after it is searched.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.radiobutton_female;
      RadioButton radiobuttonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonFemale == null) {
        break missingId;
      }

      id = R.id.radiobutton_male;
      RadioButton radiobuttonMale = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonMale == null) {
        break missingId;
      }

      id = R.id.radiogroup_gender;
      RadioGroup radiogroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGender == null) {
        break missingId;
      }

      id = R.id.textview_birthday;
      TextView textviewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textviewBirthday == null) {
        break missingId;
      }

      id = R.id.textview_birthday_label;
      TextView textviewBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.textview_describe;
      TextView textviewDescribe = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescribe == null) {
        break missingId;
      }

      id = R.id.textview_gender_label;
      TextView textviewGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGenderLabel == null) {
        break missingId;
      }

      id = R.id.textview_height;
      TextView textviewHeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeight == null) {
        break missingId;
      }

      id = R.id.textview_height_label;
      TextView textviewHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Casting the root means a layout whose top view is not a ConstraintLayout throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new DialogFixMemberInfoBinding((ConstraintLayout) rootView, imageviewClose,
          radiobuttonFemale, radiobuttonMale, radiogroupGender, textviewBirthday,
          textviewBirthdayLabel, textviewDescribe, textviewGenderLabel, textviewHeight,
          textviewHeightLabel, textviewSave, textviewTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
