/*
 * Binds dialog_care_change_setting_tip: a LinearLayout root with three required TextViews,
 * textview_i_know, textview_message and textview_to_edit. inflate creates the tree and calls bind,
 * which checks the ids in that order and returns a binding only when all three are found.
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

public final class DialogCareChangeSettingTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Non-null once the binding is built through bind, since bind throws before construction if the
   * view is absent.
   */
  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewToEdit;

  public DialogCareChangeSettingTipBinding(@NonNull LinearLayout rootView,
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
  public static DialogCareChangeSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCareChangeSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed here, so inflate returns the layout root; attaching is done
    // below, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_care_change_setting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCareChangeSettingTipBinding bind(@NonNull View rootView) {
    int id;
    // Example: if textview_message is missing, textview_i_know is found first, then id becomes
    // R.id.textview_message and the break skips both the textview_to_edit lookup and the
    // constructor.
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

      return new DialogCareChangeSettingTipBinding((LinearLayout) rootView, textviewIKnow,
          textviewMessage, textviewToEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For that case the message reads "Missing required view with ID:
    // <package>:id/textview_message".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
