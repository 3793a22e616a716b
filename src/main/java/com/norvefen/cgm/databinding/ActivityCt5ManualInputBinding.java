/*
 * Exposes the views of the activity_ct5_manual_input layout: a code input view, an image, three
 * text views and the included toolbar's binding. The inflate overloads produce the view tree and
 * delegate to bind. bind checks the six required children one at a time and builds the object only
 * when all exist. Because the constructor does no checks, bind is the route that ensures non-null
 * fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AuthCodeInputView;

public final class ActivityCt5ManualInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthCodeInputView authcodeinputview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewTip;

  /**
   * Not the toolbar view itself but the binding created from it, so its inner views are reached as
   * toolbar fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCt5ManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthCodeInputView authcodeinputview, @NonNull ImageView imageview,
      @NonNull TextView textview, @NonNull TextView textviewNext, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authcodeinputview = authcodeinputview;
    this.imageview = imageview;
    this.textview = textview;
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
  public static ActivityCt5ManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCt5ManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. addView below attaches the view
    // when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_ct5_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCt5ManualInputBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break jumps to the throw with id set to the lookup that
    // failed. For example, if textview_tip is missing, id equals R.id.textview_tip and its name
    // appears in the message.
    missingId: {
      id = R.id.authcodeinputview;
      AuthCodeInputView authcodeinputview = ViewBindings.findChildViewById(rootView, id);
      if (authcodeinputview == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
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

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ActivityCt5ManualInputBinding((ConstraintLayout) rootView, authcodeinputview,
          imageview, textview, textviewNext, textviewTip, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
