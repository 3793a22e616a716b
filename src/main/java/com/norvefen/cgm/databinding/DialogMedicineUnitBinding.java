/*
 * Binds the dialog_medicine_unit layout. It holds the textviewClose and textviewEnsure TextViews
 * and wheelUnit, a WheelView from the com.contrarywind view library. inflate builds the views and
 * passes the root to bind. bind resolves textview_close, textview_ensure and wheel_unit in that
 * order. It returns a binding whose three fields are non-null, or throws a NullPointerException
 * with the resource name of the first id it could not resolve.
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
import com.contrarywind.view.WheelView;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogMedicineUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final WheelView wheelUnit;

  private DialogMedicineUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewClose, @NonNull TextView textviewEnsure,
      @NonNull WheelView wheelUnit) {
    this.rootView = rootView;
    this.textviewClose = textviewClose;
    this.textviewEnsure = textviewEnsure;
    this.wheelUnit = wheelUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedicineUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate gives a detached root that has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedicineUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below adds the root to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_medicine_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedicineUnitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. A null result breaks to the code after the
    // block, where that recorded id becomes the reported name.
    missingId: {
      id = R.id.textview_close;
      TextView textviewClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewClose == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.wheel_unit;
      // The lookup is cast to WheelView on assignment. A different view class under wheel_unit
      // throws ClassCastException rather than counting as missing.
      WheelView wheelUnit = ViewBindings.findChildViewById(rootView, id);
      if (wheelUnit == null) {
        break missingId;
      }

      // All three lookups succeeded when control arrives here. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new DialogMedicineUnitBinding((ConstraintLayout) rootView, textviewClose,
          textviewEnsure, wheelUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
