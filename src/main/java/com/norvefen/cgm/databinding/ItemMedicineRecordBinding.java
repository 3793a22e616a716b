/*
 * Binds one item_medicine_record row, a ConstraintLayout root holding a divider and two text
 * views. The inflate overloads create the tree and pass it to bind, which finds each child by ID
 * and constructs the binding, or throws naming the first missing ID.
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

public final class ItemMedicineRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Declared as a TextView, so the view with ID iv_delete in this layout must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView tvDrugName;

  public ItemMedicineRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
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
  public static ItemMedicineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters. addView
    // attaches the view afterwards if asked.
    View root = inflater.inflate(R.layout.item_medicine_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicineRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the three lookups, so a break leaves it on the first missing
    // one, checked in the order divider, iv_delete, tv_drug_name.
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

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemMedicineRecordBinding((ConstraintLayout) rootView, divider, ivDelete,
          tvDrugName);
    }
    // Looks up the name of the missing ID so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
