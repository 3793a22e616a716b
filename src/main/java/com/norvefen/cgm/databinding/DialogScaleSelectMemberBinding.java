/*
 * Connects the dialog_scale_select_member layout to typed final fields. inflate builds the view
 * tree and passes its root to bind. bind then finds the close image, the member list and the title
 * by ID, and throws if any of them is absent. The result holds only view references and has no
 * other state.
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
import com.norvefen.cgm.view.widget.MaxHeightRecyclerView;

public final class DialogScaleSelectMemberBinding implements ViewBinding {
  /**
   * The layout's root view; getRoot hands back this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final MaxHeightRecyclerView recyclerviewMembers;

  @NonNull
  public final TextView textviewTitle;

  public DialogScaleSelectMemberBinding(@NonNull ConstraintLayout layout,
      @NonNull ImageView imageviewClose, @NonNull MaxHeightRecyclerView recyclerviewMembers,
      @NonNull TextView textviewTitle) {
    rootLayout = layout;
    this.imageviewClose = imageviewClose;
    this.recyclerviewMembers = recyclerviewMembers;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static DialogScaleSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's layout params here; attaching happens in the
    // next step. attachToParent true therefore needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_scale_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleSelectMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: a break jumps to the throw below, and only a full pass returns from inside
    // it. The code after the block therefore runs only on failure.
    missingId: {
      // id is set before each lookup, so after a break it still holds the view that was not found.
      // Example: the close image exists but the member list does not, so the message names
      // recyclerview_members.
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.recyclerview_members;
      MaxHeightRecyclerView recyclerviewMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMembers == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogScaleSelectMemberBinding((ConstraintLayout) rootView, imageviewClose,
          recyclerviewMembers, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
