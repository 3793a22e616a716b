/*
 * Binds the dialog_select_gluua_device layout to its root, a close image, a list and a title.
 * inflate builds the tree from that layout and passes the root to bind. bind resolves the three
 * children by ID, in field order, and throws naming the first absent one.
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

public final class DialogSelectGluuaDeviceBinding implements ViewBinding {
  /**
   * The inflated root view; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  public DialogSelectGluuaDeviceBinding(@NonNull ConstraintLayout layout,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView textTitle) {
    rootLayout = layout;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static DialogSelectGluuaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGluuaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params during inflation. addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_gluua_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGluuaDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: any break skips the return and falls through to the throw.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // id was just overwritten. If ivClose was found but this list is absent, the exception names
      // recyclerView, not ivClose.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new DialogSelectGluuaDeviceBinding((ConstraintLayout) rootView, ivClose, recyclerView,
          textTitle);
    }
    // getResourceName turns the stored id into its package:type/entry form, for example ending in
    // id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
