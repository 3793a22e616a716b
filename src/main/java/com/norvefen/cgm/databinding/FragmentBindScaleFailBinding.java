/*
 * Inflates or wraps the fragment_bind_scale_fail layout and keeps a typed reference to the root
 * ConstraintLayout and to seven children: an inner ConstraintLayout, an image view and five text
 * views. Both inflate overloads pass the new root to bind, which looks up each id in turn. It
 * returns a binding only when all seven are present; the first missing one raises a
 * NullPointerException carrying its resource name.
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

public final class FragmentBindScaleFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout under the id constraintlayout; it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewBindFail;

  @NonNull
  public final TextView textviewBindPhone;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Plain assignment with no checks; bind is where every reference is confirmed non-null.
   */
  public FragmentBindScaleFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull TextView textviewBindFail, @NonNull TextView textviewBindPhone,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTip,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.textviewBindFail = textviewBindFail;
    this.textviewBindPhone = textviewBindPhone;
    this.textviewEnsure = textviewEnsure;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindScaleFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindScaleFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so that the root, not the parent, is returned. A non-null
    // parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bind_scale_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindScaleFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks here to the throw, with id set to that lookup. A complete pass
    // returns from inside the block and skips the throw.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_bind_fail;
      TextView textviewBindFail = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindFail == null) {
        break missingId;
      }

      id = R.id.textview_bind_phone;
      TextView textviewBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindPhone == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a view of another type fails here, after
      // all seven lookups pass.
      return new FragmentBindScaleFailBinding((ConstraintLayout) rootView, constraintlayout,
          imageview, textviewBindFail, textviewBindPhone, textviewEnsure, textviewTip,
          textviewTitle);
    }
    // Example: if only textview_tip is missing, five lookups succeed and id remains
    // R.id.textview_tip. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
