/*
 * Binds the fragment_analysis layout, exposing a FrameLayout named content, a TabLayout, a Toolbar
 * and a TextView as typed final fields. inflate creates the view tree and hands the root to bind.
 * bind looks up the four ids in order and either builds the object or throws, naming the first id
 * it could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class FragmentAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Here R.id.toolbar resolves to an androidx Toolbar widget, not a nested binding, so the view
   * under that id must be of that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSwitchCircle;

  public FragmentAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull TabLayout tablayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvSwitchCircle) {
    this.rootView = rootView;
    this.content = content;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvSwitchCircle = tvSwitchCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the root get layout params from parent, while attaching is
    // left to the check below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if tablayout is missing, content is found, id becomes R.id.tablayout, and the break
    // skips the constructor so that id is reported below.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSwitchCircle;
      TextView tvSwitchCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCircle == null) {
        break missingId;
      }

      // Reached only when all four views are found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentAnalysisBinding((ConstraintLayout) rootView, content, tablayout, toolbar,
          tvSwitchCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
