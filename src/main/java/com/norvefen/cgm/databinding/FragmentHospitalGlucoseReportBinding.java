/*
 * Holds final, typed references to the views of the fragment_hospital_glucose_report layout, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, and a caller
 * may also pass an already inflated root straight to bind. bind resolves seven child ids in a
 * fixed order and builds the instance only after all seven are found, so an instance that bind
 * returns never holds a null view. getRoot returns the ConstraintLayout under which the fields
 * were found.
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

public final class FragmentHospitalGlucoseReportBinding implements ViewBinding {
  /**
   * bind casts the root it is given to this type, so a root view of any other class fails with a
   * ClassCastException before any field is set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imageviewMonitoring;

  @NonNull
  public final ImageView imageviewShare;

  @NonNull
  public final RadioButton radiobuttonAgpReport;

  @NonNull
  public final RadioButton radiobuttonGuidanceReport;

  @NonNull
  public final RadioButton radiobuttonProfessionalReport;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Stores the arguments without checking them. Only bind guarantees that each view was found, so
   * a direct caller must supply non-null views itself.
   */
  public FragmentHospitalGlucoseReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ImageView imageviewMonitoring,
      @NonNull ImageView imageviewShare, @NonNull RadioButton radiobuttonAgpReport,
      @NonNull RadioButton radiobuttonGuidanceReport,
      @NonNull RadioButton radiobuttonProfessionalReport, @NonNull RadioGroup radiogroup) {
    this.rootView = rootView;
    this.content = content;
    this.imageviewMonitoring = imageviewMonitoring;
    this.imageviewShare = imageviewShare;
    this.radiobuttonAgpReport = radiobuttonAgpReport;
    this.radiobuttonGuidanceReport = radiobuttonGuidanceReport;
    this.radiobuttonProfessionalReport = radiobuttonProfessionalReport;
    this.radiogroup = radiogroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalGlucoseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalGlucoseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed while the parent is still supplied, so the inflater can derive layout params
    // from the parent without attaching. The return value is then the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_hospital_glucose_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalGlucoseReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the absent
    // view. If several views are absent, only the first in this order is reported: a root lacking
    // both content and radiogroup reports content.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageview_monitoring;
      ImageView imageviewMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMonitoring == null) {
        break missingId;
      }

      id = R.id.imageview_share;
      ImageView imageviewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageviewShare == null) {
        break missingId;
      }

      id = R.id.radiobutton_agp_report;
      RadioButton radiobuttonAgpReport = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonAgpReport == null) {
        break missingId;
      }

      id = R.id.radiobutton_guidance_report;
      RadioButton radiobuttonGuidanceReport = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonGuidanceReport == null) {
        break missingId;
      }

      id = R.id.radiobutton_professional_report;
      RadioButton radiobuttonProfessionalReport = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonProfessionalReport == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new FragmentHospitalGlucoseReportBinding((ConstraintLayout) rootView, content,
          imageviewMonitoring, imageviewShare, radiobuttonAgpReport, radiobuttonGuidanceReport,
          radiobuttonProfessionalReport, radiogroup);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message for a
    // missing radiogroup ends in id/radiogroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
