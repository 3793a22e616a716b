/*
 * Binds the fragment_mine_care layout. inflate builds the tree and passes its root to bind, which
 * finds five required ids under it and hands the views to the constructor. The first id not found
 * stops binding with a NullPointerException that carries that id's resource name, so a binding
 * built by bind never holds a null field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shehuan.niv.NiceImageView;
import com.norvefen.cgm.R;

public final class FragmentMineCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final NiceImageView imageviewUser;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewUserName;

  @NonNull
  public final TextView textviewUserPhone;

  /**
   * Assigns each argument unchanged. Non-null values are guaranteed only when the call comes from
   * bind.
   */
  public FragmentMineCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull NiceImageView imageviewUser,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewUserName,
      @NonNull TextView textviewUserPhone) {
    this.root = rootView;
    this.constraintlayout = constraintlayout;
    this.imageviewUser = imageviewUser;
    this.recyclerview = recyclerview;
    this.textviewUserName = textviewUserName;
    this.textviewUserPhone = textviewUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the layout's own root. When
    // attachToParent is true, parent must be non-null, and the root is added to it before bind
    // runs.
    View root = inflater.inflate(R.layout.fragment_mine_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineCareBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the view that could not be found.
    int id;
    missingId: {
      // Lookups run in the order constraintlayout, imageview_user, recyclerview,
      // textview_user_name, textview_user_phone. If the first two are found and recyclerview is
      // not, id is left at R.id.recyclerview and that is the id reported.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview_user;
      // The view under this id must be a NiceImageView, or this assignment throws
      // ClassCastException instead of the missing-id error.
      NiceImageView imageviewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_user_name;
      TextView textviewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserName == null) {
        break missingId;
      }

      id = R.id.textview_user_phone;
      TextView textviewUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserPhone == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentMineCareBinding((ConstraintLayout) rootView, constraintlayout,
          imageviewUser, recyclerview, textviewUserName, textviewUserPhone);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
