/*
 * Wraps the dialog_check_keep_alive layout, exposing its root ConstraintLayout and five
 * descendants, one of them a second ConstraintLayout, as typed final fields. Each inflate overload
 * ends in the three-argument one, which passes the new root to bind. bind resolves each child by
 * id, stops at the first absent one and throws an exception carrying that id's resource name. The
 * binding holds no state beyond these final references, so it stays tied to the one view tree it
 * was built from.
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

public final class DialogCheckKeepAliveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by its own id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Stores the references as given, with no checks; bind proves every view exists before it calls
   * this.
   */
  public DialogCheckKeepAliveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageviewClose,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTip,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageviewClose = imageviewClose;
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
  public static DialogCheckKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added with addView after
    // inflation, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_check_keep_alive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckKeepAliveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are absent: a layout lacking both
    // textview_tip and textview_title reports textview_tip.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new DialogCheckKeepAliveBinding((ConstraintLayout) rootView, constraintLayout,
          imageviewClose, textviewEnsure, textviewTip, textviewTitle);
    }
    // Converts the numeric id into its package:type/name string so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
