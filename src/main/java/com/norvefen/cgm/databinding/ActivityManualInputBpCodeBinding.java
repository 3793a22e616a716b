/*
 * Gives typed access to the activity_manual_input_bp_code layout: an EditText, an ImageView, a
 * TextView and a nested toolbar binding under a ConstraintLayout root. inflate builds the tree and
 * defers to bind. bind looks each child up in order, throwing with the first missing id's resource
 * name, and otherwise wraps the toolbar and constructs the binding.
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

public final class ActivityManualInputBpCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * Holds a nested binding for the toolbar's children, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityManualInputBpCodeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityManualInputBpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the branch below calls addView on it.
   */
  @NonNull
  public static ActivityManualInputBpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manual_input_bp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualInputBpCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it set to the missing view's id.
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
      // Built last, after the three direct children were found, so it is created only when the
      // whole lookup succeeds.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's top element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityManualInputBpCodeBinding((ConstraintLayout) rootView, edittext, imageview,
          textviewEnsure, binding_toolbar);
    }
    // Example: without textview_ensure, the message ends with a name of the form
    // package:id/textview_ensure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
