/*
 * Binds the dialog_share_to_wx layout: it inflates or accepts the root, finds three required child
 * views by id, and keeps them with the root in final fields. Both inflate overloads end in bind,
 * which either returns a complete holder or throws, naming the first id it could not find. The
 * root ConstraintLayout is also exposed a second time as constraintlayout.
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

public final class DialogShareToWxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a child; bind passes the cast root twice.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvShareToWxChat;

  public DialogShareToWxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageviewClose,
      @NonNull TextView textviewTitle, @NonNull TextView tvShareToWxChat) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageviewClose = imageviewClose;
    this.textviewTitle = textviewTitle;
    this.tvShareToWxChat = tvShareToWxChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_share_to_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareToWxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class throws ClassCastException
      // before children are checked.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // Checked in the order imageview_close, textview_title, tvShareToWxChat; the first null ends
      // the block, so id then names that view.
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tvShareToWxChat;
      TextView tvShareToWxChat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToWxChat == null) {
        break missingId;
      }

      return new DialogShareToWxBinding((ConstraintLayout) rootView, constraintlayout, imageviewClose,
          textviewTitle, tvShareToWxChat);
    }
    // id here is the last id assigned before the break, that is, the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
