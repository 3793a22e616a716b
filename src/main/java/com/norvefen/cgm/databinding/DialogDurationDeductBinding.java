/*
 * Inflates the dialog_duration_deduct layout, or binds a root that is already inflated, and
 * collects seven required views under a LinearLayout root: two CheckBoxes, an ImageView, two
 * LinearLayouts and two TextViews. The views sit in final public fields, so callers read and
 * change them directly, and the binding keeps no other state. bind looks the ids up in declaration
 * order and throws a NullPointerException naming the first one that is missing; both inflate
 * overloads end in bind.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogDurationDeductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNotUse;

  @NonNull
  public final CheckBox cbUse;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNotUse;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final TextView tvUseAmount;

  @NonNull
  public final TextView tvUseHours;

  /**
   * Stores the eight views unchecked; a caller building the object directly instead of through
   * bind is responsible for passing non-null views.
   */
  public DialogDurationDeductBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNotUse,
      @NonNull CheckBox cbUse, @NonNull ImageView ivClose, @NonNull LinearLayout llNotUse,
      @NonNull LinearLayout llUse, @NonNull TextView tvUseAmount, @NonNull TextView tvUseHours) {
    this.rootView = rootView;
    this.cbNotUse = cbNotUse;
    this.cbUse = cbUse;
    this.ivClose = ivClose;
    this.llNotUse = llNotUse;
    this.llUse = llUse;
    this.tvUseAmount = tvUseAmount;
    this.tvUseHours = tvUseHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed at construction, under which all seven child views are found.
    return rootView;
  }

  @NonNull
  public static DialogDurationDeductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes from XML get no container to resolve
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationDeductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, because attachToRoot is always
    // false here.
    View root = inflater.inflate(R.layout.dialog_duration_deduct, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationDeductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // If cbNotUse is found but cbUse is missing, the second lookup breaks out with id still equal
    // to R.id.cbUse, so the message names cbUse and the five later lookups never run.
    missingId: {
      id = R.id.cbNotUse;
      CheckBox cbNotUse = ViewBindings.findChildViewById(rootView, id);
      if (cbNotUse == null) {
        break missingId;
      }

      id = R.id.cbUse;
      CheckBox cbUse = ViewBindings.findChildViewById(rootView, id);
      if (cbUse == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llNotUse;
      LinearLayout llNotUse = ViewBindings.findChildViewById(rootView, id);
      if (llNotUse == null) {
        break missingId;
      }

      id = R.id.llUse;
      LinearLayout llUse = ViewBindings.findChildViewById(rootView, id);
      if (llUse == null) {
        break missingId;
      }

      id = R.id.tvUseAmount;
      TextView tvUseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAmount == null) {
        break missingId;
      }

      id = R.id.tvUseHours;
      TextView tvUseHours = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHours == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // every child lookup has succeeded.
      return new DialogDurationDeductBinding((LinearLayout) rootView, cbNotUse, cbUse, ivClose,
          llNotUse, llUse, tvUseAmount, tvUseHours);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message can be
    // traced straight to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
