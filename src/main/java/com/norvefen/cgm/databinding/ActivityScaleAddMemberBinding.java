/*
 * Holds typed references to the views of the activity_scale_add_member layout: a NestedScrollView
 * root and sixteen children, covering a nickname EditText, birthday and height rows with arrow
 * images, gender labels, and save and delete texts. inflate creates the tree from the layout
 * resource, optionally attaches it to a parent, and then calls bind. bind resolves each child by
 * id in a fixed order and throws on the first missing one; otherwise it passes all references to
 * the constructor. The public final fields are then read directly, and getRoot exposes the scroll
 * view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityScaleAddMemberBinding implements ViewBinding {
  /**
   * The top-level view is a NestedScrollView, unlike the ConstraintLayout roots of the
   * neighbouring bindings. getRoot returns this field, typed as NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Child view tag = edittext_nickname.
   */
  @NonNull
  public final EditText edittextNickname;

  /**
   * Child view tag = imageview_birthday_arrow.
   */
  @NonNull
  public final ImageView imageviewBirthdayArrow;

  /**
   * Child view tag = imageview_height_arrow.
   */
  @NonNull
  public final ImageView imageviewHeightArrow;

  /**
   * Child view tag = layout_birthday.
   */
  @NonNull
  public final ConstraintLayout layoutBirthday;

  /**
   * Child view tag = layout_form.
   */
  @NonNull
  public final ConstraintLayout layoutForm;

  /**
   * Child view tag = layout_height.
   */
  @NonNull
  public final ConstraintLayout layoutHeight;

  /**
   * Child view tag = textview_birthday.
   */
  @NonNull
  public final TextView textviewBirthday;

  /**
   * Child view tag = textview_birthday_label.
   */
  @NonNull
  public final TextView textviewBirthdayLabel;

  /**
   * Child view tag = textview_delete.
   */
  @NonNull
  public final TextView textviewDelete;

  /**
   * Child view tag = textview_gender_female.
   */
  @NonNull
  public final TextView textviewGenderFemale;

  /**
   * Child view tag = textview_gender_label.
   */
  @NonNull
  public final TextView textviewGenderLabel;

  /**
   * Child view tag = textview_gender_male.
   */
  @NonNull
  public final TextView textviewGenderMale;

  /**
   * Child view tag = textview_height.
   */
  @NonNull
  public final TextView textviewHeight;

  /**
   * Child view tag = textview_height_label.
   */
  @NonNull
  public final TextView textviewHeightLabel;

  /**
   * Child view tag = textview_nickname_label.
   */
  @NonNull
  public final TextView textviewNicknameLabel;

  /**
   * Child view tag = textview_save.
   */
  @NonNull
  public final TextView textviewSave;

  /**
   * Assigns the seventeen views unchanged and validates nothing. Only bind guarantees that every
   * reference came from a successful lookup, so direct callers carry that duty themselves.
   */
  public ActivityScaleAddMemberBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edittextNickname, @NonNull ImageView imageviewBirthdayArrow,
      @NonNull ImageView imageviewHeightArrow, @NonNull ConstraintLayout layoutBirthday,
      @NonNull ConstraintLayout layoutForm, @NonNull ConstraintLayout layoutHeight,
      @NonNull TextView textviewBirthday, @NonNull TextView textviewBirthdayLabel,
      @NonNull TextView textviewDelete, @NonNull TextView textviewGenderFemale,
      @NonNull TextView textviewGenderLabel, @NonNull TextView textviewGenderMale,
      @NonNull TextView textviewHeight, @NonNull TextView textviewHeightLabel,
      @NonNull TextView textviewNicknameLabel, @NonNull TextView textviewSave) {
    this.rootView = rootView;
    this.edittextNickname = edittextNickname;
    this.imageviewBirthdayArrow = imageviewBirthdayArrow;
    this.imageviewHeightArrow = imageviewHeightArrow;
    this.layoutBirthday = layoutBirthday;
    this.layoutForm = layoutForm;
    this.layoutHeight = layoutHeight;
    this.textviewBirthday = textviewBirthday;
    this.textviewBirthdayLabel = textviewBirthdayLabel;
    this.textviewDelete = textviewDelete;
    this.textviewGenderFemale = textviewGenderFemale;
    this.textviewGenderLabel = textviewGenderLabel;
    this.textviewGenderMale = textviewGenderMale;
    this.textviewHeight = textviewHeight;
    this.textviewHeightLabel = textviewHeightLabel;
    this.textviewNicknameLabel = textviewNicknameLabel;
    this.textviewSave = textviewSave;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that bind cast from its argument; this is the view to attach or
    // display.
    return rootView;
  }

  @NonNull
  public static ActivityScaleAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root is created
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets LayoutInflater derive layout
    // params for the root, while the return value stays the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_scale_add_member, parent, false);
    if (attachToParent) {
      // Adds the root manually when attachToParent is true. In that case parent must be non-null,
      // or a NullPointerException is thrown.
      parent.addView(root);
    }
    // Lookup happens after any attachment, so a failing bind leaves the half-built root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScaleAddMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, and the first null result breaks out with id still
    // holding that view's id. The order of the lookups below decides which view is reported when
    // several are missing. Example: if both textview_gender_female and textview_save are absent,
    // only textview_gender_female is reported, because it is checked first.
    missingId: {
      id = R.id.edittext_nickname;
      // Each lookup searches beneath rootView and returns null if no view has the id. The result
      // is assigned to the declared type, so a view of an incompatible class throws
      // ClassCastException rather than being reported as missing.
      EditText edittextNickname = ViewBindings.findChildViewById(rootView, id);
      if (edittextNickname == null) {
        break missingId;
      }

      id = R.id.imageview_birthday_arrow;
      ImageView imageviewBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.imageview_height_arrow;
      ImageView imageviewHeightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHeightArrow == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      ConstraintLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_form;
      ConstraintLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_height;
      ConstraintLayout layoutHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeight == null) {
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

      id = R.id.textview_delete;
      TextView textviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textviewDelete == null) {
        break missingId;
      }

      id = R.id.textview_gender_female;
      TextView textviewGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (textviewGenderFemale == null) {
        break missingId;
      }

      id = R.id.textview_gender_label;
      TextView textviewGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGenderLabel == null) {
        break missingId;
      }

      id = R.id.textview_gender_male;
      TextView textviewGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (textviewGenderMale == null) {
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

      id = R.id.textview_nickname_label;
      TextView textviewNicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewNicknameLabel == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; a layout whose top view is another type makes this
      // throw ClassCastException.
      return new ActivityScaleAddMemberBinding((NestedScrollView) rootView, edittextNickname,
          imageviewBirthdayArrow, imageviewHeightArrow, layoutBirthday, layoutForm, layoutHeight,
          textviewBirthday, textviewBirthdayLabel, textviewDelete, textviewGenderFemale,
          textviewGenderLabel, textviewGenderMale, textviewHeight, textviewHeightLabel,
          textviewNicknameLabel, textviewSave);
    }
    // Only the break path reaches here. getResourceName converts the integer id into a
    // package:type/entry string, so the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
