/*
 * Binds a tab item layout whose ConstraintLayout root holds a FrameLayout and two TextViews.
 * inflate builds the tree from R.layout.tab_item_relative_share and calls bind. bind finds the
 * three children by ID and returns a binding, or throws a NullPointerException naming the first
 * one missing.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class TabItemRelativeShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutNoRead;

  @NonNull
  public final TextView tvTagItemTag;

  @NonNull
  public final TextView tvTagNoRead;

  public TabItemRelativeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutNoRead, @NonNull TextView tvTagItemTag,
      @NonNull TextView tvTagNoRead) {
    this.rootView = rootView;
    this.layoutNoRead = layoutNoRead;
    this.tvTagItemTag = tvTagItemTag;
    this.tvTagNoRead = tvTagNoRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemRelativeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-supplied layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemRelativeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by addView rather than by the inflater, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_item_relative_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemRelativeShareBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run layout_NoRead, tvTagItemTag, tvTagNoRead, and a break leaves id on the one
    // that failed, so a layout lacking only tvTagNoRead reports that ID.
    missingId: {
      id = R.id.layout_NoRead;
      FrameLayout layoutNoRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRead == null) {
        break missingId;
      }

      id = R.id.tvTagItemTag;
      TextView tvTagItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTagItemTag == null) {
        break missingId;
      }

      id = R.id.tvTagNoRead;
      TextView tvTagNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNoRead == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new TabItemRelativeShareBinding((ConstraintLayout) rootView, layoutNoRead,
          tvTagItemTag, tvTagNoRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
