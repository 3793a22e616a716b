/*
 * Binds the activity_event_add_custom_food layout into one object holding final, typed references
 * to its containers, text inputs, photo views, labels and the nested toolbar binding. inflate
 * builds the tree from that layout and passes the root to bind. bind searches for thirty-seven
 * child IDs in a fixed order, wraps the toolbar through ToolbarBinding, and then calls the
 * constructor with every reference. The first ID not found ends the search and is reported in a
 * NullPointerException, so a partly bound object is never returned. Apart from these references
 * the binding keeps no state.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class ActivityEventAddCustomFoodBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind sets it by casting the view passed in, so the layout's root
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Distinct from rootView even though it shares its class: bind looks it up among the root's
   * descendants by its own ID.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutOptional;

  @NonNull
  public final ConstraintLayout constraintlayoutRequired;

  /**
   * First of seven EditText inputs (editPhoto is not one of them); the binding only holds them,
   * and any reading or checking of their text is left to the caller.
   */
  @NonNull
  public final EditText editCalorie;

  @NonNull
  public final EditText editCarbohydrate;

  @NonNull
  public final EditText editFat;

  @NonNull
  public final EditText editFoodname;

  @NonNull
  public final EditText editNumber;

  /**
   * Typed ImageView, unlike the EditText fields around it, so EditText methods are not available
   * on it.
   */
  @NonNull
  public final ImageView editPhoto;

  @NonNull
  public final EditText editProtein;

  @NonNull
  public final EditText editUnit;

  @NonNull
  public final ImageView imageviewDeletePhoto;

  /**
   * Declared as RoundImageView; bind assigns the lookup result to that type, so a view of plain
   * ImageView class under imageview_photo would fail with ClassCastException.
   */
  @NonNull
  public final RoundImageView imageviewPhoto;

  @NonNull
  public final RelativeLayout relativeSelectPhoto;

  @NonNull
  public final ScrollView scrollview;

  /**
   * First of twenty-one TextView fields, running to textviewUnitMust in alphabetical order of
   * their IDs, which is also the order bind checks them.
   */
  @NonNull
  public final TextView textviewCalorie;

  @NonNull
  public final TextView textviewCalorieOptional;

  @NonNull
  public final TextView textviewCalorieUnit;

  @NonNull
  public final TextView textviewCarbohydrate;

  @NonNull
  public final TextView textviewCarbohydrateOptional;

  @NonNull
  public final TextView textviewCarbohydrateUnit;

  @NonNull
  public final TextView textviewFat;

  @NonNull
  public final TextView textviewFatOptional;

  @NonNull
  public final TextView textviewFatUnit;

  @NonNull
  public final TextView textviewFoodname;

  @NonNull
  public final TextView textviewFoodnameMust;

  @NonNull
  public final TextView textviewNumber;

  @NonNull
  public final TextView textviewNumberMust;

  @NonNull
  public final TextView textviewPhoto;

  @NonNull
  public final TextView textviewPhotoOptional;

  @NonNull
  public final TextView textviewProtein;

  @NonNull
  public final TextView textviewProteinOptional;

  @NonNull
  public final TextView textviewProteinUnit;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewUnitMust;

  /**
   * Nested binding for the toolbar, created from the toolbar view by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns the root and all thirty-seven child references with no checks; only bind confirms each
   * was found, so direct callers must supply real views themselves.
   */
  public ActivityEventAddCustomFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutOptional,
      @NonNull ConstraintLayout constraintlayoutRequired, @NonNull EditText editCalorie,
      @NonNull EditText editCarbohydrate, @NonNull EditText editFat, @NonNull EditText editFoodname,
      @NonNull EditText editNumber, @NonNull ImageView editPhoto, @NonNull EditText editProtein,
      @NonNull EditText editUnit, @NonNull ImageView imageviewDeletePhoto,
      @NonNull RoundImageView imageviewPhoto, @NonNull RelativeLayout relativeSelectPhoto,
      @NonNull ScrollView scrollview, @NonNull TextView textviewCalorie,
      @NonNull TextView textviewCalorieOptional, @NonNull TextView textviewCalorieUnit,
      @NonNull TextView textviewCarbohydrate, @NonNull TextView textviewCarbohydrateOptional,
      @NonNull TextView textviewCarbohydrateUnit, @NonNull TextView textviewFat,
      @NonNull TextView textviewFatOptional, @NonNull TextView textviewFatUnit,
      @NonNull TextView textviewFoodname, @NonNull TextView textviewFoodnameMust,
      @NonNull TextView textviewNumber, @NonNull TextView textviewNumberMust,
      @NonNull TextView textviewPhoto, @NonNull TextView textviewPhotoOptional,
      @NonNull TextView textviewProtein, @NonNull TextView textviewProteinOptional,
      @NonNull TextView textviewProteinUnit, @NonNull TextView textviewSave,
      @NonNull TextView textviewUnit, @NonNull TextView textviewUnitMust,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutOptional = constraintlayoutOptional;
    this.constraintlayoutRequired = constraintlayoutRequired;
    this.editCalorie = editCalorie;
    this.editCarbohydrate = editCarbohydrate;
    this.editFat = editFat;
    this.editFoodname = editFoodname;
    this.editNumber = editNumber;
    this.editPhoto = editPhoto;
    this.editProtein = editProtein;
    this.editUnit = editUnit;
    this.imageviewDeletePhoto = imageviewDeletePhoto;
    this.imageviewPhoto = imageviewPhoto;
    this.relativeSelectPhoto = relativeSelectPhoto;
    this.scrollview = scrollview;
    this.textviewCalorie = textviewCalorie;
    this.textviewCalorieOptional = textviewCalorieOptional;
    this.textviewCalorieUnit = textviewCalorieUnit;
    this.textviewCarbohydrate = textviewCarbohydrate;
    this.textviewCarbohydrateOptional = textviewCarbohydrateOptional;
    this.textviewCarbohydrateUnit = textviewCarbohydrateUnit;
    this.textviewFat = textviewFat;
    this.textviewFatOptional = textviewFatOptional;
    this.textviewFatUnit = textviewFatUnit;
    this.textviewFoodname = textviewFoodname;
    this.textviewFoodnameMust = textviewFoodnameMust;
    this.textviewNumber = textviewNumber;
    this.textviewNumberMust = textviewNumberMust;
    this.textviewPhoto = textviewPhoto;
    this.textviewPhotoOptional = textviewPhotoOptional;
    this.textviewProtein = textviewProtein;
    this.textviewProteinOptional = textviewProteinOptional;
    this.textviewProteinUnit = textviewProteinUnit;
    this.textviewSave = textviewSave;
    this.textviewUnit = textviewUnit;
    this.textviewUnitMust = textviewUnitMust;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventAddCustomFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventAddCustomFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachment is
    // left to the branch below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_event_add_custom_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after a possible addView, so if a child is missing the exception leaves the root
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventAddCustomFoodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run in alphabetical ID order, so the reported ID is the alphabetically first one
      // missing. For example, with both edit_fat and textview_save absent, only edit_fat appears
      // in the message.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      // Both containers are checked before any input, so a layout lacking either one fails before
      // the edit fields are searched.
      id = R.id.constraintlayout_optional;
      ConstraintLayout constraintlayoutOptional = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutOptional == null) {
        break missingId;
      }

      id = R.id.constraintlayout_required;
      ConstraintLayout constraintlayoutRequired = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutRequired == null) {
        break missingId;
      }

      id = R.id.edit_calorie;
      EditText editCalorie = ViewBindings.findChildViewById(rootView, id);
      if (editCalorie == null) {
        break missingId;
      }

      id = R.id.edit_carbohydrate;
      EditText editCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (editCarbohydrate == null) {
        break missingId;
      }

      id = R.id.edit_fat;
      EditText editFat = ViewBindings.findChildViewById(rootView, id);
      if (editFat == null) {
        break missingId;
      }

      id = R.id.edit_foodname;
      EditText editFoodname = ViewBindings.findChildViewById(rootView, id);
      if (editFoodname == null) {
        break missingId;
      }

      id = R.id.edit_number;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      // Uses the same lookup as the EditText inputs but assigns to an ImageView local, which fixes
      // the class expected for this ID.
      id = R.id.edit_photo;
      ImageView editPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPhoto == null) {
        break missingId;
      }

      id = R.id.edit_protein;
      EditText editProtein = ViewBindings.findChildViewById(rootView, id);
      if (editProtein == null) {
        break missingId;
      }

      id = R.id.edit_unit;
      EditText editUnit = ViewBindings.findChildViewById(rootView, id);
      if (editUnit == null) {
        break missingId;
      }

      id = R.id.imageview_delete_photo;
      ImageView imageviewDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDeletePhoto == null) {
        break missingId;
      }

      id = R.id.imageview_photo;
      // The generic lookup result is cast to RoundImageView on assignment, so the view with this
      // ID must be that class or a subclass.
      RoundImageView imageviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPhoto == null) {
        break missingId;
      }

      id = R.id.relative_select_photo;
      RelativeLayout relativeSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (relativeSelectPhoto == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Each nutrient's labels, with plain, _optional and _unit IDs, are looked up one after
      // another in this order before moving to the next nutrient.
      id = R.id.textview_calorie;
      TextView textviewCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalorie == null) {
        break missingId;
      }

      id = R.id.textview_calorie_optional;
      TextView textviewCalorieOptional = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalorieOptional == null) {
        break missingId;
      }

      id = R.id.textview_calorie_unit;
      TextView textviewCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalorieUnit == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate;
      TextView textviewCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrate == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate_optional;
      TextView textviewCarbohydrateOptional = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrateOptional == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate_unit;
      TextView textviewCarbohydrateUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrateUnit == null) {
        break missingId;
      }

      id = R.id.textview_fat;
      TextView textviewFat = ViewBindings.findChildViewById(rootView, id);
      if (textviewFat == null) {
        break missingId;
      }

      id = R.id.textview_fat_optional;
      TextView textviewFatOptional = ViewBindings.findChildViewById(rootView, id);
      if (textviewFatOptional == null) {
        break missingId;
      }

      id = R.id.textview_fat_unit;
      TextView textviewFatUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewFatUnit == null) {
        break missingId;
      }

      id = R.id.textview_foodname;
      TextView textviewFoodname = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodname == null) {
        break missingId;
      }

      // Each _must label is checked right after its plain label, so when both are absent the plain
      // one is reported.
      id = R.id.textview_foodname_must;
      TextView textviewFoodnameMust = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodnameMust == null) {
        break missingId;
      }

      id = R.id.textview_number;
      TextView textviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumber == null) {
        break missingId;
      }

      id = R.id.textview_number_must;
      TextView textviewNumberMust = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumberMust == null) {
        break missingId;
      }

      id = R.id.textview_photo;
      TextView textviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhoto == null) {
        break missingId;
      }

      id = R.id.textview_photo_optional;
      TextView textviewPhotoOptional = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhotoOptional == null) {
        break missingId;
      }

      id = R.id.textview_protein;
      TextView textviewProtein = ViewBindings.findChildViewById(rootView, id);
      if (textviewProtein == null) {
        break missingId;
      }

      id = R.id.textview_protein_optional;
      TextView textviewProteinOptional = ViewBindings.findChildViewById(rootView, id);
      if (textviewProteinOptional == null) {
        break missingId;
      }

      id = R.id.textview_protein_unit;
      TextView textviewProteinUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewProteinUnit == null) {
        break missingId;
      }

      // A missing textview_save is reported only if every ID earlier in the sequence was found.
      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_unit_must;
      TextView textviewUnitMust = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnitMust == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so its binding is created only after all thirty-six other
      // children were found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Every lookup has succeeded at this point; the root cast is the last step that can fail,
      // with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityEventAddCustomFoodBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutOptional, constraintlayoutRequired, editCalorie, editCarbohydrate, editFat,
          editFoodname, editNumber, editPhoto, editProtein, editUnit, imageviewDeletePhoto,
          imageviewPhoto, relativeSelectPhoto, scrollview, textviewCalorie, textviewCalorieOptional,
          textviewCalorieUnit, textviewCarbohydrate, textviewCarbohydrateOptional,
          textviewCarbohydrateUnit, textviewFat, textviewFatOptional, textviewFatUnit,
          textviewFoodname, textviewFoodnameMust, textviewNumber, textviewNumberMust, textviewPhoto,
          textviewPhotoOptional, textviewProtein, textviewProteinOptional, textviewProteinUnit,
          textviewSave, textviewUnit, textviewUnitMust, binding_toolbar);
    }
    // Reached only through break missingId, with id left at the failed lookup; getResourceName
    // turns it into the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
