/*
 * Binds the item_about_body layout, whose root must be a ConstraintLayout holding two image views
 * and two text views found by id. inflate builds the tree and passes its root to bind. bind
 * returns a binding only when all four ids are found, and otherwise throws naming the first
 * missing id.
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

public final class ItemAboutBodyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewBadget;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewName;

  /**
   * Keeps the references as passed, with no checks; bind supplies them only after each one was
   * found.
   */
  public ItemAboutBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewArrow, @NonNull ImageView imageviewBadget,
      @NonNull TextView textviewMessage, @NonNull TextView textviewName) {
    this.rootView = rootView;
    this.imageviewArrow = imageviewArrow;
    this.imageviewBadget = imageviewBadget;
    this.textviewMessage = textviewMessage;
    this.textviewName = textviewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added to parent
    // by addView instead.
    View root = inflater.inflate(R.layout.item_about_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutBodyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order of lookups decides which id is reported: with both imageview_badget and
    // textview_name absent, the message names imageview_badget, since it is searched first.
    missingId: {
      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_badget;
      ImageView imageviewBadget = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBadget == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type shows up as
      // ClassCastException only when every child was found.
      return new ItemAboutBodyBinding((ConstraintLayout) rootView, imageviewArrow, imageviewBadget,
          textviewMessage, textviewName);
    }
    // Runs only after a break; the resource name of the failed id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
