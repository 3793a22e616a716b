/*
 * Binds one item_medicine_record_care row, with the same three child fields, types and lookup
 * order as ItemMedicineRecordBinding but inflated from its own layout. That layout therefore needs
 * a divider, a TextView at iv_delete and a TextView at tv_drug_name. inflate creates the tree and
 * bind resolves the children or throws naming the first missing one.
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

public final class ItemMedicineRecordCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * A TextView, not an image view, so the layout's iv_delete view must be a TextView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView tvDrugName;

  public ItemMedicineRecordCareBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView ivDelete, @NonNull TextView tvDrugName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDelete = ivDelete;
    this.tvDrugName = tvDrugName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicineRecordCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicineRecordCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here. The view is attached through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_medicine_record_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicineRecordCareBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being looked up, so breaking out leaves it on the first absent
    // view among divider, iv_delete and tv_drug_name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_drug_name;
      TextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugName == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a ConstraintLayout for this cast.
      return new ItemMedicineRecordCareBinding((ConstraintLayout) rootView, divider, ivDelete,
          tvDrugName);
    }
    // Reports the missing view by resource name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
