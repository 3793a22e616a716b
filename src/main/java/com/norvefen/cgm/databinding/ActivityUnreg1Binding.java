/*
 * Gives typed references to the views of the activity_unreg1 layout, including a checkbox, a
 * scroll view, a nested toolbar binding and a custom AutoLinkStyleTextView. inflate builds the
 * tree and passes it to bind, which looks up the seven child ids in order and throws on the first
 * missing one. getRoot returns the ConstraintLayout root that bind received.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AutoLinkStyleTextView;

public final class ActivityUnreg1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbUnreg;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textview;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvUnregNext;

  @NonNull
  public final AutoLinkStyleTextView tvUnregRead;

  /**
   * Assigns the references without checks; only bind guarantees they are all non-null.
   */
  public ActivityUnreg1Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbUnreg,
      @NonNull LinearLayout linearlayout, @NonNull ScrollView scrollView,
      @NonNull TextView textview, @NonNull ToolbarBinding toolbar, @NonNull TextView tvUnregNext,
      @NonNull AutoLinkStyleTextView tvUnregRead) {
    this.rootView = rootView;
    this.cbUnreg = cbUnreg;
    this.linearlayout = linearlayout;
    this.scrollView = scrollView;
    this.textview = textview;
    this.toolbar = toolbar;
    this.tvUnregNext = tvUnregNext;
    this.tvUnregRead = tvUnregRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnreg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnreg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, so bind
    // always receives the new root view.
    View root = inflater.inflate(R.layout.activity_unreg1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnreg1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cbUnreg;
      CheckBox cbUnreg = ViewBindings.findChildViewById(rootView, id);
      if (cbUnreg == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the toolbar view is known to exist, and its result,
      // not the view, is what the toolbar field keeps.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvUnregNext;
      TextView tvUnregNext = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregNext == null) {
        break missingId;
      }

      id = R.id.tvUnregRead;
      // The view under tvUnregRead must be an AutoLinkStyleTextView. A plain TextView there would
      // throw ClassCastException at this assignment rather than being reported as missing.
      AutoLinkStyleTextView tvUnregRead = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregRead == null) {
        break missingId;
      }

      return new ActivityUnreg1Binding((ConstraintLayout) rootView, cbUnreg, linearlayout,
          scrollView, textview, binding_toolbar, tvUnregNext, tvUnregRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If scrollView is missing, the block exits with id set to R.id.scrollView, and textview and
    // the ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
