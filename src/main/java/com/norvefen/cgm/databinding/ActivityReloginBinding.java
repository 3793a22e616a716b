/*
 * Binds the activity_relogin layout, whose ConstraintLayout root holds a message TextView and two
 * further TextViews, named cancel and ensure. inflate builds the view detached, optionally adds it
 * to a parent, and hands it to bind. bind resolves the three children in order and reports the
 * first missing one as a NullPointerException naming its resource.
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

public final class ActivityReloginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMessage;

  public ActivityReloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewMessage) {
    this.rootView = rootView;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent afterwards, which requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReloginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The order is cancel, then ensure, then message. With several views absent, the error names
    // the earliest one in this order.
    missingId: {
      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // Unlike the share bindings, this layout's root is a ConstraintLayout, so a root of any
      // other type fails this cast.
      return new ActivityReloginBinding((ConstraintLayout) rootView, textviewCancel, textviewEnsure,
          textviewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
