/*
 * Wraps the dialog_confim_login layout, exposing its root ConstraintLayout, one ImageView and five
 * TextViews as typed final fields. Control runs from either inflate overload to the three-argument
 * one, which inflates, attaches with addView only when asked, and calls bind. bind looks up the
 * six children in a fixed order and constructs the binding only if every one is present. Otherwise
 * it throws a NullPointerException naming the first missing id. The constructor performs no
 * lookups, so its arguments are trusted as given.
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

public final class DialogConfimLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the layout's root must
   * be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Accepts the seven views in the same order bind finds them, root first.
   */
  public DialogConfimLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewCancel,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewPhone,
      @NonNull TextView textviewTip, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewPhone = textviewPhone;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfimLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfimLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens through addView. attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.dialog_confim_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfimLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Six lookups in sequence, each breaking out on null with id left at that view. If
    // textview_phone and textview_title are both absent, the message names textview_phone, and
    // textview_tip and textview_title are never searched.
    missingId: {
      id = R.id.imageview;
      // A view under this id of another class throws ClassCastException at this assignment, since
      // findChildViewById returns whatever type the variable asks for.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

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

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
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

      // Reached only after all six lookups return non-null views; a non-ConstraintLayout root
      // fails this cast.
      return new DialogConfimLoginBinding((ConstraintLayout) rootView, imageview, textviewCancel,
          textviewEnsure, textviewPhone, textviewTip, textviewTitle);
    }
    // getResourceName yields the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
