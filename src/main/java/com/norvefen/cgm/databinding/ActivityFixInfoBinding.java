/*
 * Gives typed references to the views of the activity_fix_info layout, so callers use fields
 * instead of looking each view up again. Both inflate methods inflate the layout and end in bind.
 * A caller that already holds an inflated root can call bind directly. bind finds each of 39 child
 * views by resource ID, casts the root to ConstraintLayout and passes everything to the
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException that names the missing resource. Every field is final and set once, so a
 * binding never changes after it is built.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.datepicker.GregorianLunarCalendarView;
import com.norvefen.cgm.view.widget.ruler.HorizontalRuler;

public final class ActivityFixInfoBinding implements ViewBinding {
  /**
   * The root of the inflated tree, which getRoot also returns; bind gets it by casting the View it
   * was given rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and the six ConstraintLayout fields after it are child containers that bind finds
   * by ID; none of them is the root.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAction;

  @NonNull
  public final ConstraintLayout constraintlayoutFirst;

  @NonNull
  public final ConstraintLayout constraintlayoutGoal;

  @NonNull
  public final ConstraintLayout constraintlayoutHealthOther;

  @NonNull
  public final ConstraintLayout constraintlayoutSecond;

  @NonNull
  public final ConstraintLayout constraintlayoutSecondNew;

  @NonNull
  public final ConstraintLayout constraintlayoutThird;

  @NonNull
  public final EditText editName;

  /**
   * flexboxAction, flexboxGoal and flexboxHealth are RecyclerView instances whatever their prefix
   * suggests; this class sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView flexboxAction;

  @NonNull
  public final RecyclerView flexboxGoal;

  @NonNull
  public final RecyclerView flexboxHealth;

  @NonNull
  public final RecyclerView gridrecyclerview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioButton radiobuttonFemale;

  @NonNull
  public final RadioButton radiobuttonMale;

  /**
   * bind looks up the group and each of its two RadioButton children separately, so a group whose
   * buttons lack these IDs still makes bind fail.
   */
  @NonNull
  public final RadioGroup radiogroupGender;

  @NonNull
  public final RelativeLayout rlBottomView;

  /**
   * HorizontalRuler is a project widget; the binding only stores the reference and configures
   * nothing on it.
   */
  @NonNull
  public final HorizontalRuler rulerHeight;

  @NonNull
  public final HorizontalRuler rulerWeight;

  @NonNull
  public final TextView textviewActionTitle;

  /**
   * Typed ImageView, not TextView, because the field type follows the view class found under this
   * ID; treating it as a TextView would not compile.
   */
  @NonNull
  public final ImageView textviewBack;

  @NonNull
  public final TextView textviewBirthday;

  @NonNull
  public final TextView textviewComplete;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewFixMemberInfo;

  @NonNull
  public final TextView textviewGender;

  @NonNull
  public final TextView textviewGoalTitle;

  @NonNull
  public final TextView textviewHealthTitle;

  @NonNull
  public final TextView textviewHeight;

  @NonNull
  public final TextView textviewHeightValue;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewRealInfo;

  @NonNull
  public final TextView textviewSelectBirthday;

  @NonNull
  public final TextView textviewSkip;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewWeight;

  @NonNull
  public final TextView textviewWeightValue;

  /**
   * GregorianLunarCalendarView is a project widget; bind looks it up second to last, just before
   * imageviewSelected.
   */
  @NonNull
  public final GregorianLunarCalendarView datepicker;

  @NonNull
  public final ImageView imageviewSelected;

  /**
   * Stores each argument in the matching field without checking it. The NonNull contract holds
   * only because bind rejects every null before it gets here. Many parameters share a type, so a
   * swapped argument in bind's call would compile but wire the wrong view to a field.
   */
  public ActivityFixInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAction, @NonNull ConstraintLayout constraintlayoutFirst,
      @NonNull ConstraintLayout constraintlayoutGoal,
      @NonNull ConstraintLayout constraintlayoutHealthOther,
      @NonNull ConstraintLayout constraintlayoutSecond,
      @NonNull ConstraintLayout constraintlayoutSecondNew,
      @NonNull ConstraintLayout constraintlayoutThird, @NonNull EditText editName,
      @NonNull RecyclerView flexboxAction, @NonNull RecyclerView flexboxGoal,
      @NonNull RecyclerView flexboxHealth, @NonNull RecyclerView gridrecyclerview,
      @NonNull ProgressBar progressbar, @NonNull RadioButton radiobuttonFemale,
      @NonNull RadioButton radiobuttonMale, @NonNull RadioGroup radiogroupGender,
      @NonNull RelativeLayout rlBottomView, @NonNull HorizontalRuler rulerHeight,
      @NonNull HorizontalRuler rulerWeight, @NonNull TextView textviewActionTitle,
      @NonNull ImageView textviewBack, @NonNull TextView textviewBirthday,
      @NonNull TextView textviewComplete, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewFixMemberInfo, @NonNull TextView textviewGender,
      @NonNull TextView textviewGoalTitle, @NonNull TextView textviewHealthTitle,
      @NonNull TextView textviewHeight, @NonNull TextView textviewHeightValue,
      @NonNull TextView textviewName, @NonNull TextView textviewRealInfo,
      @NonNull TextView textviewSelectBirthday, @NonNull TextView textviewSkip,
      @NonNull TextView textviewTitle, @NonNull TextView textviewWeight,
      @NonNull TextView textviewWeightValue,
      @NonNull GregorianLunarCalendarView datepicker, @NonNull ImageView imageviewSelected) {
    this.rootView = rootView;
    this.constraintlayoutAction = constraintlayoutAction;
    this.constraintlayoutFirst = constraintlayoutFirst;
    this.constraintlayoutGoal = constraintlayoutGoal;
    this.constraintlayoutHealthOther = constraintlayoutHealthOther;
    this.constraintlayoutSecond = constraintlayoutSecond;
    this.constraintlayoutSecondNew = constraintlayoutSecondNew;
    this.constraintlayoutThird = constraintlayoutThird;
    this.editName = editName;
    this.flexboxAction = flexboxAction;
    this.flexboxGoal = flexboxGoal;
    this.flexboxHealth = flexboxHealth;
    this.gridrecyclerview = gridrecyclerview;
    this.progressbar = progressbar;
    this.radiobuttonFemale = radiobuttonFemale;
    this.radiobuttonMale = radiobuttonMale;
    this.radiogroupGender = radiogroupGender;
    this.rlBottomView = rlBottomView;
    this.rulerHeight = rulerHeight;
    this.rulerWeight = rulerWeight;
    this.textviewActionTitle = textviewActionTitle;
    this.textviewBack = textviewBack;
    this.textviewBirthday = textviewBirthday;
    this.textviewComplete = textviewComplete;
    this.textviewEnsure = textviewEnsure;
    this.textviewFixMemberInfo = textviewFixMemberInfo;
    this.textviewGender = textviewGender;
    this.textviewGoalTitle = textviewGoalTitle;
    this.textviewHealthTitle = textviewHealthTitle;
    this.textviewHeight = textviewHeight;
    this.textviewHeightValue = textviewHeightValue;
    this.textviewName = textviewName;
    this.textviewRealInfo = textviewRealInfo;
    this.textviewSelectBirthday = textviewSelectBirthday;
    this.textviewSkip = textviewSkip;
    this.textviewTitle = textviewTitle;
    this.textviewWeight = textviewWeight;
    this.textviewWeightValue = textviewWeightValue;
    this.datepicker = datepicker;
    this.imageviewSelected = imageviewSelected;
  }

  /**
   * Returns the same root instance on every call, which can be passed to an activity's
   * setContentView or added to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityFixInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. The parent only
    // supplies layout parameters here, so the root returned is the layout's own root, which bind
    // can then cast.
    View root = inflater.inflate(R.layout.activity_fix_info, parent, false);
    // When attachToParent is true, parent must be non-null despite the Nullable annotation, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached path bind the same root, so the lookups below run once
    // either way.
    return bind(root);
  }

  /**
   * Checks required views in a fixed order and fails on the first missing one, so an error names
   * only that view even if later ones are also absent.
   */
  @NonNull
  public static ActivityFixInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below reads.
    int id;
    // Each failed lookup leaves this labeled block through break missingId; the only normal exit
    // is the return at its end. Example: if R.id.edit_name is absent, the seven container lookups
    // succeed, id becomes R.id.edit_name, the lookup returns null, and control jumps past the
    // return to the throw with id still R.id.edit_name.
    missingId: {
      id = R.id.constraintlayout_action;
      // findChildViewById searches the children of rootView and their descendants; the view type
      // comes from the assignment target, so a view of the wrong class raises ClassCastException
      // here instead of producing null.
      ConstraintLayout constraintlayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAction == null) {
        break missingId;
      }

      id = R.id.constraintlayout_first;
      ConstraintLayout constraintlayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutFirst == null) {
        break missingId;
      }

      id = R.id.constraintlayout_goal;
      ConstraintLayout constraintlayoutGoal = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutGoal == null) {
        break missingId;
      }

      id = R.id.constraintlayout_health_other;
      ConstraintLayout constraintlayoutHealthOther = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHealthOther == null) {
        break missingId;
      }

      id = R.id.constraintlayout_second;
      ConstraintLayout constraintlayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSecond == null) {
        break missingId;
      }

      id = R.id.constraintlayout_second_new;
      ConstraintLayout constraintlayoutSecondNew = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSecondNew == null) {
        break missingId;
      }

      id = R.id.constraintlayout_third;
      ConstraintLayout constraintlayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutThird == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.flexbox_action;
      RecyclerView flexboxAction = ViewBindings.findChildViewById(rootView, id);
      if (flexboxAction == null) {
        break missingId;
      }

      id = R.id.flexbox_goal;
      RecyclerView flexboxGoal = ViewBindings.findChildViewById(rootView, id);
      if (flexboxGoal == null) {
        break missingId;
      }

      id = R.id.flexbox_health;
      RecyclerView flexboxHealth = ViewBindings.findChildViewById(rootView, id);
      if (flexboxHealth == null) {
        break missingId;
      }

      id = R.id.gridrecyclerview;
      RecyclerView gridrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gridrecyclerview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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

      // This ID is written in camelCase unlike the others; the R.id constant name matches the
      // layout's ID string exactly, so renaming one means renaming the other.
      id = R.id.rlBottomView;
      RelativeLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomView == null) {
        break missingId;
      }

      id = R.id.ruler_height;
      HorizontalRuler rulerHeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.ruler_weight;
      HorizontalRuler rulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.textview_action_title;
      TextView textviewActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewActionTitle == null) {
        break missingId;
      }

      // The view under R.id.textview_back is taken as an ImageView, matching the field type.
      id = R.id.textview_back;
      ImageView textviewBack = ViewBindings.findChildViewById(rootView, id);
      if (textviewBack == null) {
        break missingId;
      }

      id = R.id.textview_birthday;
      TextView textviewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textviewBirthday == null) {
        break missingId;
      }

      id = R.id.textview_complete;
      TextView textviewComplete = ViewBindings.findChildViewById(rootView, id);
      if (textviewComplete == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_fix_member_info;
      TextView textviewFixMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewFixMemberInfo == null) {
        break missingId;
      }

      id = R.id.textview_gender;
      TextView textviewGender = ViewBindings.findChildViewById(rootView, id);
      if (textviewGender == null) {
        break missingId;
      }

      id = R.id.textview_goal_title;
      TextView textviewGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoalTitle == null) {
        break missingId;
      }

      id = R.id.textview_health_title;
      TextView textviewHealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewHealthTitle == null) {
        break missingId;
      }

      id = R.id.textview_height;
      TextView textviewHeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeight == null) {
        break missingId;
      }

      id = R.id.textview_height_value;
      TextView textviewHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeightValue == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_real_info;
      TextView textviewRealInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewRealInfo == null) {
        break missingId;
      }

      id = R.id.textview_select_birthday;
      TextView textviewSelectBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textviewSelectBirthday == null) {
        break missingId;
      }

      id = R.id.textview_skip;
      TextView textviewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textviewSkip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_weight;
      TextView textviewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeight == null) {
        break missingId;
      }

      id = R.id.textview_weight_value;
      TextView textviewWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightValue == null) {
        break missingId;
      }

      id = R.id.datepicker;
      GregorianLunarCalendarView datepicker = ViewBindings.findChildViewById(rootView, id);
      if (datepicker == null) {
        break missingId;
      }

      // Last lookup of the 39; only when it succeeds does control reach the constructor call.
      id = R.id.imageview_selected;
      ImageView imageviewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelected == null) {
        break missingId;
      }

      // The cast runs only after all 39 lookups succeed, so a missing view is reported before a
      // root of the wrong type, which would throw ClassCastException here. The argument order must
      // match the constructor parameter for parameter.
      return new ActivityFixInfoBinding((ConstraintLayout) rootView, constraintlayoutAction,
          constraintlayoutFirst, constraintlayoutGoal, constraintlayoutHealthOther,
          constraintlayoutSecond, constraintlayoutSecondNew, constraintlayoutThird, editName,
          flexboxAction, flexboxGoal, flexboxHealth, gridrecyclerview, progressbar,
          radiobuttonFemale, radiobuttonMale, radiogroupGender, rlBottomView, rulerHeight,
          rulerWeight, textviewActionTitle, textviewBack, textviewBirthday, textviewComplete,
          textviewEnsure, textviewFixMemberInfo, textviewGender, textviewGoalTitle,
          textviewHealthTitle, textviewHeight, textviewHeightValue, textviewName, textviewRealInfo,
          textviewSelectBirthday, textviewSkip, textviewTitle, textviewWeight, textviewWeightValue,
          datepicker, imageviewSelected);
    }
    // getResourceName turns the numeric id into its full resource name, package, type and entry,
    // for the message; it throws Resources.NotFoundException if the id is not in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that wants to handle it must
    // catch that type; concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
