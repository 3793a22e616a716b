/*
 * Binds the activity_hostipal_data_report layout, which holds a FrameLayout, a radio group with
 * three radio buttons, and an included toolbar. inflate creates the tree and calls bind, which
 * looks up each view by ID, wraps the toolbar view in its own ToolbarBinding, and passes
 * everything to the constructor. Every view here is required, so bind either returns an instance
 * with all fields non-null or throws on the first view it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityHostipalDataReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RadioButton radiobuttonAgpReport;

  @NonNull
  public final RadioButton radiobuttonGuidanceReport;

  @NonNull
  public final RadioButton radiobuttonProfessionalReport;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Holds a nested binding, not a view. It is built in bind by passing the toolbar view to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityHostipalDataReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull RadioButton radiobuttonAgpReport,
      @NonNull RadioButton radiobuttonGuidanceReport,
      @NonNull RadioButton radiobuttonProfessionalReport, @NonNull RadioGroup radiogroup,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.radiobuttonAgpReport = radiobuttonAgpReport;
    this.radiobuttonGuidanceReport = radiobuttonGuidanceReport;
    this.radiobuttonProfessionalReport = radiobuttonProfessionalReport;
    this.radiogroup = radiogroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostipalDataReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostipalDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The addView below does it and calls into
    // parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hostipal_data_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostipalDataReportBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Unlike the chart bindings, every lookup here has a null check. The first of the six IDs
      // that cannot be found, in this order, is the one reported.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.toolbar;
      // Looked up as a plain View because the field stores a ToolbarBinding built from it, not the
      // view itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind always receives a found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires rootView to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityHostipalDataReportBinding((ConstraintLayout) rootView, content,
          radiobuttonAgpReport, radiobuttonGuidanceReport, radiobuttonProfessionalReport,
          radiogroup, binding_toolbar);
    }
    // id holds the ID checked last before the break. For example, if content and the agp button
    // exist but radiobutton_guidance_report does not, the message names
    // radiobutton_guidance_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
