/*
 * Binds the item_track_info layout, which is a ConstraintLayout root with an image view, three
 * text views and two plain views named vLineDown and vLineUp. The inflate overloads create the
 * layout and pass its root to bind. bind checks the six children in declaration order and throws
 * on the first missing ID. A successful bind yields one holder whose final fields callers read
 * directly instead of calling findViewById again.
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

public final class ItemTrackInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final TextView tvCont;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vLineDown;

  @NonNull
  public final View vLineUp;

  public ItemTrackInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBall,
      @NonNull TextView tvCont, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull View vLineDown, @NonNull View vLineUp) {
    this.rootView = rootView;
    this.ivBall = ivBall;
    this.tvCont = tvCont;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.vLineDown = vLineDown;
    this.vLineUp = vLineUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent container, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_track_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackInfoBinding bind(@NonNull View rootView) {
    // id records the current lookup. For example, if tvStatus is missing, ivBall and tvCont are
    // found, the block breaks with id equal to R.id.tvStatus, and the message names that resource.
    int id;
    missingId: {
      id = R.id.ivBall;
      ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
      if (ivBall == null) {
        break missingId;
      }

      id = R.id.tvCont;
      TextView tvCont = ViewBindings.findChildViewById(rootView, id);
      if (tvCont == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vLineDown;
      View vLineDown = ViewBindings.findChildViewById(rootView, id);
      if (vLineDown == null) {
        break missingId;
      }

      id = R.id.vLineUp;
      View vLineUp = ViewBindings.findChildViewById(rootView, id);
      if (vLineUp == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type fails with
      // ClassCastException.
      return new ItemTrackInfoBinding((ConstraintLayout) rootView, ivBall, tvCont, tvStatus, tvTime,
          vLineDown, vLineUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
