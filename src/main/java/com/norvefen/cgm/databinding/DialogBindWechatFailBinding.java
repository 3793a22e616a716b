/*
 * Gives typed access to the two image views and five text views of the dialog_bind_wechat_fail
 * layout. inflate turns the layout into a view tree and hands its root to bind; bind looks up each
 * child by id in a fixed sequence, builds the instance on success and otherwise throws naming the
 * first absent id. The final fields expose those views for the life of the instance.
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

public final class DialogBindWechatFailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives; any other root type fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewAvatar;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewConfirm;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  public DialogBindWechatFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView imageviewAvatar, @NonNull TextView textview,
      @NonNull TextView textviewConfirm, @NonNull TextView textviewName,
      @NonNull TextView textviewTip, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewAvatar = imageviewAvatar;
    this.textview = textview;
    this.textviewConfirm = textviewConfirm;
    this.textviewName = textviewName;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindWechatFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent, so the root's own layout_ attributes are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindWechatFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_bind_wechat_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindWechatFailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that, after a break, id identifies the view not
    // found; the lookups run in the order written, so only the first missing one is reported.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_avatar;
      ImageView imageviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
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

      // Argument order must match the constructor's parameter order, since several parameters
      // share the TextView type and a swap would still compile.
      return new DialogBindWechatFailBinding((ConstraintLayout) rootView, imageview, imageviewAvatar,
          textview, textviewConfirm, textviewName, textviewTip, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
