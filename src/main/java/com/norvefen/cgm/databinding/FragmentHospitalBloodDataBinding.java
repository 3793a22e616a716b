/*
 * Binds the fragment_hospital_blood_data layout. inflate creates the view tree and passes it to
 * bind, which collects six child views into one holder with final fields. Because this layout has
 * no includes, every field is a plain view and no nested binding is built. Lookups follow the
 * order in bind and halt on the first absent id, which becomes the message of a
 * NullPointerException. A root that is not a ConstraintLayout fails on the cast instead.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentHospitalBloodDataBinding implements ViewBinding {
  /**
   * Top of the tree, returned unchanged by getRoot; the child fields all come from lookups beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imageviewShare;

  @NonNull
  public final RadioButton radiobuttonDialyDetails;

  @NonNull
  public final RadioButton radiobuttonStatistics;

  @NonNull
  public final RadioButton radiobuttonTable;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Stores the references as given without checking them; bind is the path that confirms each one
   * exists before calling this.
   */
  public FragmentHospitalBloodDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ImageView imageviewShare,
      @NonNull RadioButton radiobuttonDialyDetails, @NonNull RadioButton radiobuttonStatistics,
      @NonNull RadioButton radiobuttonTable, @NonNull RadioGroup radiogroup) {
    this.rootView = rootView;
    this.content = content;
    this.imageviewShare = imageviewShare;
    this.radiobuttonDialyDetails = radiobuttonDialyDetails;
    this.radiobuttonStatistics = radiobuttonStatistics;
    this.radiobuttonTable = radiobuttonTable;
    this.radiogroup = radiogroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalBloodDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalBloodDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only informs layout params here; it is attached below only if
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hospital_blood_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalBloodDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every id is assigned before its lookup, so a break leaves id at the view that failed. Views
    // earlier in the order have already been found, and later ones are never looked up.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageview_share;
      ImageView imageviewShare = ViewBindings.findChildViewById(rootView, R.id.imageview_share);
      if (imageviewShare == null) {
        break missingId;
      }

      id = R.id.radiobutton_dialy_details;
      // findChildViewById is generic, so the result is cast to RadioButton on assignment; a view
      // of another class under this id throws ClassCastException rather than reaching the null
      // check.
      RadioButton radiobuttonDialyDetails = ViewBindings.findChildViewById(rootView,
          R.id.radiobutton_dialy_details);
      if (radiobuttonDialyDetails == null) {
        break missingId;
      }

      id = R.id.radiobutton_statistics;
      RadioButton radiobuttonStatistics = ViewBindings.findChildViewById(rootView,
          R.id.radiobutton_statistics);
      if (radiobuttonStatistics == null) {
        break missingId;
      }

      id = R.id.radiobutton_table;
      RadioButton radiobuttonTable = ViewBindings.findChildViewById(rootView, R.id.radiobutton_table);
      if (radiobuttonTable == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, R.id.radiogroup);
      if (radiogroup == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child lookup has succeeded.
      return new FragmentHospitalBloodDataBinding((ConstraintLayout) rootView, content,
          imageviewShare, radiobuttonDialyDetails, radiobuttonStatistics, radiobuttonTable,
          radiogroup);
    }
    // Example: if radiobutton_statistics is absent, id is left at R.id.radiobutton_statistics, and
    // the exception message ends with package:id/radiobutton_statistics. radiobutton_table and
    // radiogroup are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
