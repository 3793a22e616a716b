/*
 * Connects the fragment_hospital layout to typed references. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id, wraps the toolbar include in its own
 * ToolbarBinding, and returns one object holding them all. Lookups run in a fixed order and stop
 * at the first absent view, which is reported by resource name in a NullPointerException. After
 * construction the fields are final and point into the same tree that getRoot returns.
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

public final class FragmentHospitalBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts its argument to ConstraintLayout, so a root of any other
   * class fails with ClassCastException before this object exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RadioButton radiobuttonBg;

  @NonNull
  public final RadioButton radiobuttonCgm;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Holds the binding built for the include, not the View found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public FragmentHospitalBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull RadioButton radiobuttonBg, @NonNull RadioButton radiobuttonCgm,
      @NonNull RadioGroup radiogroup, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.radiobuttonBg = radiobuttonBg;
    this.radiobuttonCgm = radiobuttonCgm;
    this.radiogroup = radiogroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the parent only supplies layout params and
    // adding is done separately below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.radiobutton_bg;
      RadioButton radiobuttonBg = ViewBindings.findChildViewById(rootView, R.id.radiobutton_bg);
      if (radiobuttonBg == null) {
        break missingId;
      }

      id = R.id.radiobutton_cgm;
      RadioButton radiobuttonCgm = ViewBindings.findChildViewById(rootView, R.id.radiobutton_cgm);
      if (radiobuttonCgm == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, R.id.radiogroup);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // A failure inside ToolbarBinding.bind propagates from here instead of producing this
      // method's own message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentHospitalBinding((ConstraintLayout) rootView, content, radiobuttonBg,
          radiobuttonCgm, radiogroup, binding_toolbar);
    }
    // Example: if content and radiobutton_bg are found but radiobutton_cgm is absent, id is left
    // at R.id.radiobutton_cgm, and the message ends with the package:id/radiobutton_cgm name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
