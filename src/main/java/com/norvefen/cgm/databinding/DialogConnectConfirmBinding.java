/*
 * Binds the dialog_connect_confirm layout: a root ConstraintLayout, cancel and confirm TextViews,
 * two tip TextViews, a title, a content TextView and a divider View. inflate builds the tree and
 * passes the root to bind, which resolves all seven children by id in a fixed order. The first
 * child that cannot be found stops the search and is reported by resource name in a
 * NullPointerException. Otherwise bind returns a binding with every field non-null.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogConnectConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textSure;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTitle;

  /**
   * This is typed as a plain View, so any widget carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textContent;

  public DialogConnectConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textSure, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewTitle,
      @NonNull View divider, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textSure = textSure;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTitle = textviewTitle;
    this.divider = divider;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect_confirm, parent, false);
    // Attachment is done here rather than by the inflater, so a true flag with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out keeps the id of the lookup in progress for the message below. With text_cancel
    // and text_sure present but textview_tip_1 absent, the error names textview_tip_1, and
    // textview_tip_2 is never searched.
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_sure;
      TextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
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

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // The result is assigned to View, so this lookup can fail only because the view is absent,
      // never because of the widget's class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new DialogConnectConfirmBinding((ConstraintLayout) rootView, textCancel, textSure,
          textviewTip1, textviewTip2, textviewTitle, divider, textContent);
    }
    // The message joins the fixed prefix with the resource name, so it ends in text_content when
    // that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
