/*
 * Wraps the item_overview_date_label layout, a ConstraintLayout holding a label TextView and an
 * underline View. inflate builds the tree and hands its root to bind, which finds the two children
 * by id and returns the binding, or throws NullPointerException naming the first missing id.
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

public final class ItemOverviewDateLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here, so this field and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout layoutDateLabel;

  @NonNull
  public final TextView textviewDateLabel;

  @NonNull
  public final View viewDateUnderline;

  public ItemOverviewDateLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDateLabel, @NonNull TextView textviewDateLabel,
      @NonNull View viewDateUnderline) {
    this.rootView = rootView;
    this.layoutDateLabel = layoutDateLabel;
    this.textviewDateLabel = textviewDateLabel;
    this.viewDateUnderline = viewDateUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewDateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_overview_date_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewDateLabelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if children are also missing.
      ConstraintLayout layoutDateLabel = (ConstraintLayout) rootView;

      id = R.id.textview_date_label;
      // findChildViewById is generic, so its result is cast to TextView at this assignment; a view
      // of another class with this id throws ClassCastException rather than the missing-view
      // error.
      TextView textviewDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewDateLabel == null) {
        break missingId;
      }

      id = R.id.view_date_underline;
      View viewDateUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewDateUnderline == null) {
        break missingId;
      }

      return new ItemOverviewDateLabelBinding((ConstraintLayout) rootView, layoutDateLabel,
          textviewDateLabel, viewDateUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
