/*
 * Holds typed references to the views of the activity_event_medicine_new layout: a LinearLayout
 * root, a FrameLayout container, a RadioGroup with two RadioButtons and a nested toolbar binding.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order and fails on the first one that is absent. The fields are final and
 * set once by the constructor, so a binding never changes which views it points at.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEventMedicineNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton radiobuttonGlp;

  @NonNull
  public final RadioButton radiobuttonMedicine;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * The included toolbar is exposed through its own binding, so its inner views are reached as
   * toolbar.something rather than by another lookup.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityEventMedicineNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioButton radiobuttonGlp,
      @NonNull RadioButton radiobuttonMedicine, @NonNull RadioGroup radiogroup,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.radiobuttonGlp = radiobuttonGlp;
    this.radiobuttonMedicine = radiobuttonMedicine;
    this.radiogroup = radiogroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventMedicineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventMedicineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and the view
    // is added below instead. If attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_event_medicine_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventMedicineNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // Each step assigns id just before its lookup, so after a break, id still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.radiobutton_glp;
      RadioButton radiobuttonGlp = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonGlp == null) {
        break missingId;
      }

      id = R.id.radiobutton_medicine;
      RadioButton radiobuttonMedicine = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonMedicine == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityEventMedicineNewBinding((LinearLayout) rootView, fragmentContainer,
          radiobuttonGlp, radiobuttonMedicine, radiogroup, binding_toolbar);
    }
    // getResourceName turns the int id into its full resource name. If the toolbar lookup failed,
    // for example, the message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
