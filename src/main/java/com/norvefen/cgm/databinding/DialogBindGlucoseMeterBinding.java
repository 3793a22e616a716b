/*
 * Gives typed access to the views of the dialog_bind_glucose_meter layout, with the same eight
 * view ids, types and lookup order as DialogBindBpBinding; only the inflated layout resource
 * differs. inflate builds the tree and bind resolves each child by id, throwing on the first that
 * is absent, then stores them in final fields through the constructor.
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

public final class DialogBindGlucoseMeterBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as ConstraintLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTitle1;

  @NonNull
  public final TextView textviewTitle2;

  public DialogBindGlucoseMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView imageviewClose, @NonNull TextView textview,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewTitle1,
      @NonNull TextView textviewTitle2) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewClose = imageviewClose;
    this.textview = textview;
    this.textviewEnsure = textviewEnsure;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTitle1 = textviewTitle1;
    this.textviewTitle2 = textviewTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the caller must place
    // getRoot() into a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout must declare every id bind looks up, or this inflate call ends in the
    // NullPointerException thrown by bind.
    View root = inflater.inflate(R.layout.dialog_bind_glucose_meter, parent, false);
    // When true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindGlucoseMeterBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups sit in one labeled block so a single failure path serves them; the break
    // carries no value, so the last assigned id tells which view was missing.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_tip_1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip_2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.textview_title_1;
      TextView textviewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle1 == null) {
        break missingId;
      }

      id = R.id.textview_title_2;
      TextView textviewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view, so none of the constructor arguments
      // is null.
      return new DialogBindGlucoseMeterBinding((ConstraintLayout) rootView, imageview,
          imageviewClose, textview, textviewEnsure, textviewTip1, textviewTip2, textviewTitle1,
          textviewTitle2);
    }
    // getResourceName gives the full name of the id, which is clearer in the exception message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
