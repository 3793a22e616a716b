/*
 * Binds the item_mine_care layout, a ConstraintLayout holding two image views and a title text
 * view, to typed fields. The two inflate methods lead into bind. bind can also wrap a view that
 * was inflated elsewhere, and it throws instead of returning a binding with a missing view.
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

public final class ItemMineCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final TextView textviewTitle;

  public ItemMineCareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDot, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewDot = imageviewDot;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but attaching is left to the
    // next step. That step calls addView on parent, so parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_mine_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type fails with ClassCastException
      // even when all three children are found.
      return new ItemMineCareBinding((ConstraintLayout) rootView, imageview, imageviewDot,
          textviewTitle);
    }
    // For example, with imageview and imageview_dot present but textview_title absent, id is
    // R.id.textview_title here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
