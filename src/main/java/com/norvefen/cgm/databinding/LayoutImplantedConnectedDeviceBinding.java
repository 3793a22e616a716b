/*
 * Binds layout_implanted_connected_device, exposing its ConstraintLayout root and two TextViews,
 * textview_implanted and textview_next. inflate builds the tree and calls bind, which looks up
 * both ids in that order before constructing. Both fields are therefore set together, or an
 * exception is thrown.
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

public final class LayoutImplantedConnectedDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewImplanted;

  @NonNull
  public final TextView textviewNext;

  public LayoutImplantedConnectedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewImplanted, @NonNull TextView textviewNext) {
    this.rootView = rootView;
    this.textviewImplanted = textviewImplanted;
    this.textviewNext = textviewNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImplantedConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImplantedConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent, so bind gets the tree it
    // expects.
    View root = inflater.inflate(R.layout.layout_implanted_connected_device, parent, false);
    // parent must be non-null when attachToParent is true, since addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImplantedConnectedDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If textview_implanted is missing, the block breaks at once and textview_next is not
    // searched; id then names textview_implanted.
    missingId: {
      id = R.id.textview_implanted;
      TextView textviewImplanted = ViewBindings.findChildViewById(rootView, id);
      if (textviewImplanted == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout for this cast.
      return new LayoutImplantedConnectedDeviceBinding((ConstraintLayout) rootView,
          textviewImplanted, textviewNext);
    }
    // getResourceName gives the full name, so the message reads like package:id/textview_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
