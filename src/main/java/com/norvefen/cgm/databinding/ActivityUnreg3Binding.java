/*
 * Gives typed references to the views of the activity_unreg3 layout: four checkboxes, an EditText,
 * a NestedScrollView, text views and a nested toolbar binding. inflate creates the tree and passes
 * it to bind, which resolves the ten child ids in a fixed order and throws on the first one that
 * is absent. The constructor stores what bind found, and getRoot returns the root that bind
 * received.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUnreg3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cb1 to cb4 are four separate CheckBox fields. Nothing in this class groups them or makes them
   * exclusive.
   */
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  @NonNull
  public final EditText etReason;

  /**
   * R.id.scrollView is also used in activity_unreg1, where bind expects a ScrollView. Here the
   * view under that id must be a NestedScrollView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvLetters;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvUnreg;

  /**
   * Performs no null or type checks; bind is what ensures every argument is a found view.
   */
  public ActivityUnreg3Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4,
      @NonNull EditText etReason, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvLetters, @NonNull TextView tvNote,
      @NonNull TextView tvUnreg) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.etReason = etReason;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvLetters = tvLetters;
    this.tvNote = tvNote;
    this.tvUnreg = tvUnreg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnreg3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnreg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and is attached through addView below, so a null
    // parent is accepted only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_unreg3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnreg3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.etReason;
      // Each lookup is both a presence check and a type check: a missing etReason breaks out of
      // the block, while a view of a non-EditText type throws ClassCastException at this
      // assignment.
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind is given the toolbar view only after the null check above, and the
      // toolbar field keeps its result.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvLetters;
      TextView tvLetters = ViewBindings.findChildViewById(rootView, id);
      if (tvLetters == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvUnreg;
      TextView tvUnreg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreg == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast additionally requires a
      // ConstraintLayout root.
      return new ActivityUnreg3Binding((ConstraintLayout) rootView, cb1, cb2, cb3, cb4, etReason,
          scrollView, binding_toolbar, tvLetters, tvNote, tvUnreg);
    }
    // Only the failure path reaches this line. The message carries the full resource name, such as
    // com.norvefen.cgm:id/etReason.
    String missingId = rootView.getResources().getResourceName(id);
    // If cb1 to cb3 are found but cb4 is missing, the block exits with id set to R.id.cb4, so the
    // message names cb4 and etReason and the later ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
