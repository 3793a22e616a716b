/*
 * Holds references to one item_medicine_hamper_care row, with the same six child fields, types and
 * lookup order as ItemMedicineHamperBinding but inflated from a different layout. That layout must
 * therefore contain views with the same IDs and compatible types. The inflate overloads create the
 * tree and call bind, which either builds the binding or throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemMedicineHamperCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Bound as an EditText, so the view at tv_dosage_hint in this layout must also be an EditText or
   * a subclass.
   */
  @NonNull
  public final EditText tvDosageHint;

  @NonNull
  public final TextView tvDosageUnit;

  @NonNull
  public final TextView tvDrugName;

  public ItemMedicineHamperCareBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDelete, @NonNull EditText tvDosageHint,
      @NonNull TextView tvDosageUnit, @NonNull TextView tvDrugName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.tvDosageHint = tvDosageHint;
    this.tvDosageUnit = tvDosageUnit;
    this.tvDrugName = tvDrugName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicineHamperCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicineHamperCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent supplies layout parameters, and addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_medicine_hamper_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicineHamperCareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break reports the first absent view.
    // For example, if tv_dosage_unit is absent, tv_drug_name is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_dosage_hint;
      EditText tvDosageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDosageHint == null) {
        break missingId;
      }

      id = R.id.tv_dosage_unit;
      TextView tvDosageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDosageUnit == null) {
        break missingId;
      }

      id = R.id.tv_drug_name;
      TextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugName == null) {
        break missingId;
      }

      // Reached once all six lookups succeed. The root must be a ConstraintLayout for the cast.
      return new ItemMedicineHamperCareBinding((ConstraintLayout) rootView, divider, ivArrow,
          ivDelete, tvDosageHint, tvDosageUnit, tvDrugName);
    }
    // The resource name of the remembered ID goes into the NullPointerException message, so the
    // failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
