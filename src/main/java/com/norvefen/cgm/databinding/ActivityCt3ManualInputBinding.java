/*
 * Gives typed access to the seven required children of the activity_ct3_manual_input layout: a
 * code input view, an image, a progress bar, three text views and an included toolbar. inflate
 * builds the tree and calls bind. bind looks each child up by id in declaration order, turns the
 * toolbar view into a ToolbarBinding, and constructs the object only when all lookups succeed.
 * Otherwise it throws, so a constructed instance never holds a null field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AuthCodeInputView;

public final class ActivityCt3ManualInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthCodeInputView authcodeinputview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores references as given without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public ActivityCt3ManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthCodeInputView authcodeinputview, @NonNull ImageView imageview,
      @NonNull ProgressBar progressbar, @NonNull TextView textview,
      @NonNull TextView textviewNext, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authcodeinputview = authcodeinputview;
    this.imageview = imageview;
    this.progressbar = progressbar;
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
  public static ActivityCt3ManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCt3ManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when parent is given, so attaching happens once, in the
    // branch below, and only on request.
    View root = inflater.inflate(R.layout.activity_ct3_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCt3ManualInputBinding bind(@NonNull View rootView) {
    // Shared by every lookup step: whichever step breaks out leaves its own id here for the error
    // message.
    int id;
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

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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

      // The toolbar is fetched as a plain View because its children are bound by
      // ToolbarBinding.bind rather than here.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityCt3ManualInputBinding((ConstraintLayout) rootView, authcodeinputview,
          imageview, progressbar, textview, textviewNext, textviewTip, binding_toolbar);
    }
    // Reached only through a break; converts the failing id to its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
