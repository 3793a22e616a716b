/*
 * Binds the view_phone_input layout: a ConstraintLayout root holding a second ConstraintLayout, an
 * EditText, an arrow ImageView and a code TextView. Both inflate overloads lead to bind. bind
 * resolves the four children by id and either returns a binding with all of them or throws, naming
 * the first id it could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ViewPhoneInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is resolved by the id constraintlayout, whereas rootView is simply the object
   * handed to bind. The two fields share a type but are filled in different ways.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * Declared as EditText, so a view with this id whose class is not assignable to EditText makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final TextView textviewCode;

  public ViewPhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull EditText edittext,
      @NonNull ImageView imageviewArrow, @NonNull TextView textviewCode) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.edittext = edittext;
    this.imageviewArrow = imageviewArrow;
    this.textviewCode = textviewCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent when one is given. attachToRoot is false, so
    // only attachToParent decides whether addView runs, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so after a break the shared error path reports the one that
    // failed, in the order constraintlayout, edittext, imageview_arrow, textview_code.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.textview_code;
      TextView textviewCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewPhoneInputBinding((ConstraintLayout) rootView, constraintlayout, edittext,
          imageviewArrow, textviewCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
