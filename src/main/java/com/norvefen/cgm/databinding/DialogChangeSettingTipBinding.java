/*
 * Binds dialog_change_setting_tip: a LinearLayout root with three required TextViews,
 * textview_i_know, textview_message and textview_to_edit. Callers either use inflate, which
 * inflates the layout and then calls bind, or call bind on an existing root. bind checks the ids
 * in that order and builds the binding only when all three exist.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogChangeSettingTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewToEdit;

  public DialogChangeSettingTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewIKnow, @NonNull TextView textviewMessage,
      @NonNull TextView textviewToEdit) {
    this.rootView = rootView;
    this.textviewIKnow = textviewIKnow;
    this.textviewMessage = textviewMessage;
    this.textviewToEdit = textviewToEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root rather than parent, so bind gets the
    // layout root. When parent is non-null, it still contributes layout params.
    View root = inflater.inflate(R.layout.dialog_change_setting_tip, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeSettingTipBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup stores its id and breaks out here, so the constructor is reached
    // only when all three views were found.
    missingId: {
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, R.id.textview_i_know);
      if (textviewIKnow == null) {
        id = R.id.textview_i_know;
        break missingId;
      }

      TextView textviewMessage = ViewBindings.findChildViewById(rootView, R.id.textview_message);
      if (textviewMessage == null) {
        id = R.id.textview_message;
        break missingId;
      }

      TextView textviewToEdit = ViewBindings.findChildViewById(rootView, R.id.textview_to_edit);
      if (textviewToEdit == null) {
        id = R.id.textview_to_edit;
        break missingId;
      }

      return new DialogChangeSettingTipBinding((LinearLayout) rootView, textviewIKnow,
          textviewMessage, textviewToEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
