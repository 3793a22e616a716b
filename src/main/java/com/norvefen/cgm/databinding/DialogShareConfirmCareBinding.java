/*
 * Binds the dialog_share_confirm_care layout: a checkbox, a close image, a scroll view and four
 * text views below a ConstraintLayout root. Control runs from inflate to bind to the constructor.
 * bind finds the seven children by id one at a time and stops at the first that is absent. That
 * case throws a NullPointerException carrying the id's resource name, so a caller only gets a
 * binding when every view exists with the expected type.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogShareConfirmCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNoTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textContent;

  /**
   * Unlike textDes1 in DialogShareConfirmBinding, this one is a ScrollView, so callers treat it as
   * a container rather than setting text on it.
   */
  @NonNull
  public final ScrollView textDes1;

  @NonNull
  public final TextView textDes2;

  @NonNull
  public final TextView textSure;

  public DialogShareConfirmCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNoTip, @NonNull ImageView ivClose, @NonNull TextView textCancel,
      @NonNull TextView textContent, @NonNull ScrollView textDes1, @NonNull TextView textDes2,
      @NonNull TextView textSure) {
    this.rootView = rootView;
    this.cbNoTip = cbNoTip;
    this.ivClose = ivClose;
    this.textCancel = textCancel;
    this.textContent = textContent;
    this.textDes1 = textDes1;
    this.textDes2 = textDes2;
    this.textSure = textSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareConfirmCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareConfirmCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params here; the addView that follows does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_confirm_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareConfirmCareBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cbNoTip;
      CheckBox cbNoTip = ViewBindings.findChildViewById(rootView, id);
      if (cbNoTip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_des1;
      // findChildViewById is generic, so the cast to ScrollView happens on assignment; a view with
      // this id of another type throws ClassCastException rather than reaching the missing-view
      // path.
      ScrollView textDes1 = ViewBindings.findChildViewById(rootView, id);
      if (textDes1 == null) {
        break missingId;
      }

      id = R.id.text_des2;
      TextView textDes2 = ViewBindings.findChildViewById(rootView, id);
      if (textDes2 == null) {
        break missingId;
      }

      id = R.id.text_sure;
      TextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
        break missingId;
      }

      // All seven lookups have passed by this point, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new DialogShareConfirmCareBinding((ConstraintLayout) rootView, cbNoTip, ivClose,
          textCancel, textContent, textDes1, textDes2, textSure);
    }
    // Because id is set before each lookup, it names the first child not found, for example
    // ivClose when the close image is absent even if later views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
