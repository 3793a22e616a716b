/*
 * Keeps direct references to the views of the activity_ct2_manual_input layout. Both inflate
 * overloads build the tree and pass its root to bind. bind finds each required child by id, wraps
 * the toolbar in its own ToolbarBinding, and returns an object whose final fields never change. A
 * missing child makes bind throw, so no partial instance exists and the fields need no null
 * checks.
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

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AuthCodeInputView;

public final class ActivityCt2ManualInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthCodeInputView authcodeinputview;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCt2ManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthCodeInputView authcodeinputview, @NonNull TextView textviewNext,
      @NonNull TextView textviewTip, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authcodeinputview = authcodeinputview;
    this.textviewNext = textviewNext;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCt2ManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCt2ManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here and the view is attached by hand below. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_ct2_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCt2ManualInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view missing in
    // this fixed order.
    missingId: {
      id = R.id.authcodeinputview;
      AuthCodeInputView authcodeinputview = ViewBindings.findChildViewById(rootView, id);
      if (authcodeinputview == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCt2ManualInputBinding((ConstraintLayout) rootView, authcodeinputview,
          textviewNext, textviewTip, binding_toolbar);
    }
    // getResourceName gives the full package:type/name form, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
