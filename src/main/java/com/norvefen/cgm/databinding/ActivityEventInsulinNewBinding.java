/*
 * Binds the activity_event_insulin_new layout, whose root is a LinearLayout, to fields for its
 * fragment container, its radio group with two buttons, and its toolbar. The inflate methods
 * create the view tree and pass its root to bind. bind looks up the five children in order, wraps
 * the toolbar in a ToolbarBinding and throws if any is missing.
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

public final class ActivityEventInsulinNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton radiobuttonBase;

  @NonNull
  public final RadioButton radiobuttonEat;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Holds a nested ToolbarBinding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityEventInsulinNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioButton radiobuttonBase,
      @NonNull RadioButton radiobuttonEat, @NonNull RadioGroup radiogroup,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.radiobuttonBase = radiobuttonBase;
    this.radiobuttonEat = radiobuttonEat;
    this.radiogroup = radiogroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventInsulinNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventInsulinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root; attaching, which needs a
    // non-null parent, happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_insulin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventInsulinNewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.radiobutton_base;
      RadioButton radiobuttonBase = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBase == null) {
        break missingId;
      }

      id = R.id.radiobutton_eat;
      RadioButton radiobuttonEat = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonEat == null) {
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

      // The cast requires rootView to be a LinearLayout; it runs only after all five lookups have
      // succeeded.
      return new ActivityEventInsulinNewBinding((LinearLayout) rootView, fragmentContainer,
          radiobuttonBase, radiobuttonEat, radiogroup, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind instead of returning a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
