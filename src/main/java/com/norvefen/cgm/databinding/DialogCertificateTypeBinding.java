/*
 * Binds dialog_certificate_type: a ConstraintLayout root holding a RadioGroup and three
 * RadioButtons with ids radiobutton_hk_mo_resident, radiobutton_resident and
 * radiobutton_tw_resident. inflate inflates the layout and calls bind, which resolves all four ids
 * and returns the binding or throws NullPointerException naming the first missing id. The binding
 * only holds view references and keeps no selection state of its own.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogCertificateTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radiobuttonHkMoResident;

  @NonNull
  public final RadioButton radiobuttonResident;

  @NonNull
  public final RadioButton radiobuttonTwResident;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Stores the given views without checks; bind is the path that guarantees each one is non-null.
   */
  public DialogCertificateTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radiobuttonHkMoResident, @NonNull RadioButton radiobuttonResident,
      @NonNull RadioButton radiobuttonTwResident, @NonNull RadioGroup radiogroup) {
    this.rootView = rootView;
    this.radiobuttonHkMoResident = radiobuttonHkMoResident;
    this.radiobuttonResident = radiobuttonResident;
    this.radiobuttonTwResident = radiobuttonTwResident;
    this.radiogroup = radiogroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCertificateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and the caller adds it where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCertificateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, not parent. Attaching, when requested,
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_certificate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCertificateTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button by button and then the group; the first null sets id and breaks here,
    // skipping the rest. Example: with only radiogroup missing, three lookups succeed and the
    // error names radiogroup.
    missingId: {
      RadioButton radiobuttonHkMoResident = ViewBindings.findChildViewById(rootView, R.id.radiobutton_hk_mo_resident);
      if (radiobuttonHkMoResident == null) {
        id = R.id.radiobutton_hk_mo_resident;
        break missingId;
      }

      RadioButton radiobuttonResident = ViewBindings.findChildViewById(rootView, R.id.radiobutton_resident);
      if (radiobuttonResident == null) {
        id = R.id.radiobutton_resident;
        break missingId;
      }

      RadioButton radiobuttonTwResident = ViewBindings.findChildViewById(rootView, R.id.radiobutton_tw_resident);
      if (radiobuttonTwResident == null) {
        id = R.id.radiobutton_tw_resident;
        break missingId;
      }

      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, R.id.radiogroup);
      if (radiogroup == null) {
        id = R.id.radiogroup;
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new DialogCertificateTypeBinding((ConstraintLayout) rootView, radiobuttonHkMoResident,
          radiobuttonResident, radiobuttonTwResident, radiogroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
