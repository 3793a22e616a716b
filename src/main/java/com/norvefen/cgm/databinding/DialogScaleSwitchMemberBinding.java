/*
 * Gives typed access to the views of the dialog_scale_switch_member layout, which has the same
 * three IDs as the select-member dialog but is a different layout resource. inflate creates the
 * tree and delegates to bind, which finds the close image, the member list and the title, or
 * throws naming the first absent one. Nothing is cached beyond the final fields.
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

public final class DialogScaleSwitchMemberBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final MaxHeightRecyclerView recyclerviewMembers;

  @NonNull
  public final TextView textviewTitle;

  public DialogScaleSwitchMemberBinding(@NonNull ConstraintLayout layout,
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
   * No parent is given, so no container layout params are applied and the root is not attached.
   */
  @NonNull
  public static DialogScaleSwitchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleSwitchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater. Passing true with a null parent
    // reaches addView on null.
    View root = inflater.inflate(R.layout.dialog_scale_switch_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleSwitchMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block for the throw; success returns from inside the block, so the lines
    // after it are reached only when a view is missing.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      // If the close image was found but this list is absent, id now holds recyclerview_members,
      // and that is the name put in the exception.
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

      return new DialogScaleSwitchMemberBinding((ConstraintLayout) rootView, imageviewClose,
          recyclerviewMembers, textviewTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/textview_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
