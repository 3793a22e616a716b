/*
 * Binds the custom food screen layout: a ConstraintLayout root holding a detail container, seven
 * edit_* views, thirteen textview_* views and an included toolbar. inflate builds
 * R.layout.my_custom_food, and bind resolves every child in a fixed order. bind then wraps the
 * toolbar's subtree with ToolbarBinding so that its views are reachable through the toolbar field.
 * A binding exists only if all twenty-two lookups succeed. The first missing ID aborts with a
 * NullPointerException that names it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class MyCustomFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A child container found inside the root; it is a separate view from root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutDetail;

  /**
   * The edit_* views other than editPhoto are declared as TextView, so code using these fields
   * sees only the TextView API, whatever subclass the layout declares.
   */
  @NonNull
  public final TextView editCalorie;

  @NonNull
  public final TextView editCarbohydrate;

  @NonNull
  public final TextView editFat;

  @NonNull
  public final TextView editFoodname;

  @NonNull
  public final TextView editNumber;

  /**
   * editPhoto is the only edit_* view with a custom type. A view with this ID of another class
   * fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RoundImageView editPhoto;

  @NonNull
  public final TextView editProtein;

  @NonNull
  public final TextView textviewCalorie;

  @NonNull
  public final TextView textviewCalorieUnit;

  @NonNull
  public final TextView textviewCarbohydrate;

  @NonNull
  public final TextView textviewCarbohydrateUnit;

  @NonNull
  public final TextView textviewFat;

  @NonNull
  public final TextView textviewFatUnit;

  @NonNull
  public final TextView textviewFoodname;

  @NonNull
  public final TextView textviewNumber;

  @NonNull
  public final TextView textviewPhoto;

  @NonNull
  public final TextView textviewProtein;

  @NonNull
  public final TextView textviewProteinUnit;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewUnitValue;

  /**
   * Holds a nested binding instead of a View, so the toolbar's children are reached through its
   * own fields rather than by a further ID lookup.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the arguments as given, with no checks. bind is the path that ensures every view came
   * from the same inflated root and none is null.
   */
  public MyCustomFoodBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintlayoutDetail, @NonNull TextView editCalorie,
      @NonNull TextView editCarbohydrate, @NonNull TextView editFat, @NonNull TextView editFoodname,
      @NonNull TextView editNumber, @NonNull RoundImageView editPhoto,
      @NonNull TextView editProtein, @NonNull TextView textviewCalorie,
      @NonNull TextView textviewCalorieUnit, @NonNull TextView textviewCarbohydrate,
      @NonNull TextView textviewCarbohydrateUnit, @NonNull TextView textviewFat,
      @NonNull TextView textviewFatUnit, @NonNull TextView textviewFoodname,
      @NonNull TextView textviewNumber, @NonNull TextView textviewPhoto,
      @NonNull TextView textviewProtein, @NonNull TextView textviewProteinUnit,
      @NonNull TextView textviewUnit, @NonNull TextView textviewUnitValue,
      @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.constraintlayoutDetail = constraintlayoutDetail;
    this.editCalorie = editCalorie;
    this.editCarbohydrate = editCarbohydrate;
    this.editFat = editFat;
    this.editFoodname = editFoodname;
    this.editNumber = editNumber;
    this.editPhoto = editPhoto;
    this.editProtein = editProtein;
    this.textviewCalorie = textviewCalorie;
    this.textviewCalorieUnit = textviewCalorieUnit;
    this.textviewCarbohydrate = textviewCarbohydrate;
    this.textviewCarbohydrateUnit = textviewCarbohydrateUnit;
    this.textviewFat = textviewFat;
    this.textviewFatUnit = textviewFatUnit;
    this.textviewFoodname = textviewFoodname;
    this.textviewNumber = textviewNumber;
    this.textviewPhoto = textviewPhoto;
    this.textviewProtein = textviewProtein;
    this.textviewProteinUnit = textviewProteinUnit;
    this.textviewUnit = textviewUnit;
    this.textviewUnitValue = textviewUnitValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyCustomFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_custom_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomFoodBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block, with id holding the ID just tried.
    // For example, if edit_fat is absent, the three lookups before it succeed, id becomes
    // R.id.edit_fat, everything after is skipped, and the message names edit_fat.
    missingId: {
      id = R.id.constraintlayout_detail;
      ConstraintLayout constraintlayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDetail == null) {
        break missingId;
      }

      id = R.id.edit_calorie;
      TextView editCalorie = ViewBindings.findChildViewById(rootView, id);
      if (editCalorie == null) {
        break missingId;
      }

      id = R.id.edit_carbohydrate;
      TextView editCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (editCarbohydrate == null) {
        break missingId;
      }

      id = R.id.edit_fat;
      TextView editFat = ViewBindings.findChildViewById(rootView, id);
      if (editFat == null) {
        break missingId;
      }

      id = R.id.edit_foodname;
      TextView editFoodname = ViewBindings.findChildViewById(rootView, id);
      if (editFoodname == null) {
        break missingId;
      }

      id = R.id.edit_number;
      TextView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.edit_photo;
      // Unlike the neighbouring edit_* lookups, this one is typed RoundImageView, so the layout
      // must declare that class or a subclass of it under this ID.
      RoundImageView editPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPhoto == null) {
        break missingId;
      }

      id = R.id.edit_protein;
      TextView editProtein = ViewBindings.findChildViewById(rootView, id);
      if (editProtein == null) {
        break missingId;
      }

      id = R.id.textview_calorie;
      TextView textviewCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalorie == null) {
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

      id = R.id.textview_number;
      TextView textviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumber == null) {
        break missingId;
      }

      id = R.id.textview_photo;
      TextView textviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhoto == null) {
        break missingId;
      }

      id = R.id.textview_protein;
      TextView textviewProtein = ViewBindings.findChildViewById(rootView, id);
      if (textviewProtein == null) {
        break missingId;
      }

      id = R.id.textview_protein_unit;
      TextView textviewProteinUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewProteinUnit == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_unit_value;
      TextView textviewUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnitValue == null) {
        break missingId;
      }

      // The include is first looked up as a plain View, so its absence is reported with this
      // block's message before any nested binding is attempted.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind resolves the toolbar's own children starting from the included root.
      // It runs only after every other view in this layout was found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the root element of my_custom_food to be a ConstraintLayout. The
      // arguments follow the constructor's parameter order, so reordering either side mismatches
      // same-typed TextViews without any compile error.
      return new MyCustomFoodBinding((ConstraintLayout) rootView, constraintlayoutDetail,
          editCalorie, editCarbohydrate, editFat, editFoodname, editNumber, editPhoto, editProtein,
          textviewCalorie, textviewCalorieUnit, textviewCarbohydrate, textviewCarbohydrateUnit,
          textviewFat, textviewFatUnit, textviewFoodname, textviewNumber, textviewPhoto,
          textviewProtein, textviewProteinUnit, textviewUnit, textviewUnitValue, binding_toolbar);
    }
    // The id that reaches here is the one whose lookup returned null, so getResourceName reports
    // that view. If the toolbar is absent, it names R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
