/*
 * Binds the dialog_auth_info layout. inflate creates the views from that layout, and bind collects
 * one ImageView and seven TextViews below the ConstraintLayout root before constructing the
 * binding. Every lookup must succeed, or bind throws a NullPointerException naming the first
 * absent ID, so a binding returned by bind has no null field. Callers then reach the views through
 * the fields without further lookups.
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

/**
 * All fields are final and set once in the constructor, so the holder never changes after
 * construction.
 */
public final class DialogAuthInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewCode;

  @NonNull
  public final TextView textviewCodeValue;

  @NonNull
  public final TextView textviewRealName;

  @NonNull
  public final TextView textviewRealNameValue;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewTypeValue;

  /**
   * Arguments are stored as given; null checks happen only in bind.
   */
  public DialogAuthInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull TextView textviewCode,
      @NonNull TextView textviewCodeValue, @NonNull TextView textviewRealName,
      @NonNull TextView textviewRealNameValue, @NonNull TextView textviewTitle,
      @NonNull TextView textviewType, @NonNull TextView textviewTypeValue) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.textviewCode = textviewCode;
    this.textviewCodeValue = textviewCodeValue;
    this.textviewRealName = textviewRealName;
    this.textviewRealNameValue = textviewRealNameValue;
    this.textviewTitle = textviewTitle;
    this.textviewType = textviewType;
    this.textviewTypeValue = textviewTypeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflating returns the layout root itself, which is what bind needs.
    // A non-null parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_auth_info, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException, so callers
    // must pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Eight lookups run in declared order, and each miss breaks out with id set to the ID just
    // tried.
    missingId: {
      id = R.id.imageview_close;
      // Returns null when no descendant of rootView has this ID, and throws ClassCastException if
      // the view found is not an ImageView.
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_code;
      TextView textviewCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewCode == null) {
        break missingId;
      }

      id = R.id.textview_code_value;
      TextView textviewCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewCodeValue == null) {
        break missingId;
      }

      id = R.id.textview_real_name;
      TextView textviewRealName = ViewBindings.findChildViewById(rootView, id);
      if (textviewRealName == null) {
        break missingId;
      }

      id = R.id.textview_real_name_value;
      TextView textviewRealNameValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewRealNameValue == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      id = R.id.textview_type_value;
      TextView textviewTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeValue == null) {
        break missingId;
      }

      // The cast requires the top element of dialog_auth_info to be a ConstraintLayout.
      return new DialogAuthInfoBinding((ConstraintLayout) rootView, imageviewClose, textviewCode,
          textviewCodeValue, textviewRealName, textviewRealNameValue, textviewTitle, textviewType,
          textviewTypeValue);
    }
    // Example: with imageview_close, textview_code and textview_code_value present but
    // textview_real_name missing, id is R.id.textview_real_name here, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
