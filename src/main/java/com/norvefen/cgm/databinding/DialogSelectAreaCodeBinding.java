/*
 * Connects the dialog_select_area_code layout to its root and a single list view. inflate builds
 * the tree from that layout and passes the root to bind. bind finds the list by ID or throws
 * naming it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogSelectAreaCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerview;

  public DialogSelectAreaCodeBinding(@NonNull ConstraintLayout layout,
      @NonNull RecyclerView recyclerview) {
    rootLayout = layout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only sets layout params during inflation. Attaching is a separate
   * addView, which requires a non-null parent.
   */
  @NonNull
  public static DialogSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAreaCodeBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    // With one lookup, leaving this block always means recyclerview was not found. The only normal
    // exit is the return inside it.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new DialogSelectAreaCodeBinding((ConstraintLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
