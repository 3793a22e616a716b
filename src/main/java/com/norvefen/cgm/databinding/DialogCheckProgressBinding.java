/*
 * Wraps the dialog_check_progress layout with typed references to its root ConstraintLayout, an
 * ImageView, a RecyclerView and textviewTitle. inflate creates the tree, optionally adds it to a
 * parent, then delegates to bind. bind checks the three children in order and throws with the name
 * of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogCheckProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Takes views that are already found; bind calls this only once all three lookups succeed.
   */
  public DialogCheckProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.recyclerview = recyclerview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_check_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckProgressBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If imageview is absent, the block is left at once with id set to imageview, so recyclerview
    // and textview_title are not searched.
    missingId: {
      id = R.id.imageview;
      // findChildViewById is generic, so a view under this id that is not an ImageView throws
      // ClassCastException at this assignment rather than reaching the missing-view path.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the layout's top view.
      return new DialogCheckProgressBinding((ConstraintLayout) rootView, imageview, recyclerview,
          textviewTitle);
    }
    // Only reached through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
