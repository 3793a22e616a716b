/*
 * Wraps the inflated fragment_bind_scale_success layout and keeps direct references to its root
 * and three id-tagged children: one ImageView and two TextViews. Both inflate overloads end in
 * bind, which looks up each child once and throws if any is absent, so every field is non-null on
 * a constructed instance.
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

public final class FragmentBindScaleSuccessBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it so a caller can attach
   * the whole layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewBindSuccess;

  @NonNull
  public final TextView textviewEnsure;

  public FragmentBindScaleSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewBindSuccess,
      @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewBindSuccess = textviewBindSuccess;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindScaleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindScaleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_bind_scale_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindScaleSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error code below and skips construction.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_bind_success;
      TextView textviewBindSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindSuccess == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so binding a tree whose root is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentBindScaleSuccessBinding((ConstraintLayout) rootView, imageview,
          textviewBindSuccess, textviewEnsure);
    }
    // Example: if only textview_ensure is absent, id still holds R.id.textview_ensure at the
    // break, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
