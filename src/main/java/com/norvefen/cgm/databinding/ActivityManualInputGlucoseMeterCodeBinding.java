/*
 * Gives typed access to the views of the manual glucose meter code layout, so a screen reads
 * fields instead of doing its own lookups. Both inflate methods end in bind, and bind can also be
 * called on a root inflated elsewhere. bind finds each required child by id in a fixed order,
 * wraps the toolbar view in its own binding, and throws on the first child it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityManualInputGlucoseMeterCodeBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts its argument to ConstraintLayout,
   * so a root of another type throws a ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * Holds a ToolbarBinding made by ToolbarBinding.bind over the found toolbar view, not the raw
   * view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityManualInputGlucoseMeterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittext, @NonNull ImageView imageview, @NonNull TextView textviewEnsure,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.imageview = imageview;
    this.textviewEnsure = textviewEnsure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualInputGlucoseMeterCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualInputGlucoseMeterCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can take layout parameters
    // from it while adding the root stays under the check below.
    View root = inflater.inflate(R.layout.activity_manual_input_glucose_meter_code, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualInputGlucoseMeterCodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups stop at the first absent child, so only that one is reported: if edittext and
    // toolbar are both absent, the message names edittext.
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after every lookup returned non-null, so each field built here refers to a
      // real view.
      return new ActivityManualInputGlucoseMeterCodeBinding((ConstraintLayout) rootView, edittext,
          imageview, textviewEnsure, binding_toolbar);
    }
    // getResourceName turns the int id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
