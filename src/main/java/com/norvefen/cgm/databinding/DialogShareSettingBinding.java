/*
 * Binds the dialog_share_setting layout: a SwitchButton from the kyleduo switch library, a close
 * image, several text views and nested ConstraintLayouts. inflate builds the tree and hands it to
 * bind. bind fills one field straight from the root and looks up the other ten children by id in
 * order. It calls the constructor only when all of them are present, and the first absent child
 * stops the chain with a NullPointerException naming its id.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.cgm.R;

public final class DialogShareSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the root instead of searching for it, so this
   * field can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutSharePermission;

  @NonNull
  public final TextView etMark;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ConstraintLayout layoutNickname;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textviewSharePermission;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMarkTitle;

  @NonNull
  public final TextView tvNickname;

  public DialogShareSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutSharePermission, @NonNull TextView etMark,
      @NonNull ImageView imageviewClose, @NonNull ConstraintLayout layoutNickname,
      @NonNull SwitchButton switchButton, @NonNull TextView textviewSharePermission,
      @NonNull TextView textviewTitle, @NonNull TextView tvCancel, @NonNull TextView tvMarkTitle,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutSharePermission = constraintlayoutSharePermission;
    this.etMark = etMark;
    this.imageviewClose = imageviewClose;
    this.layoutNickname = layoutNickname;
    this.switchButton = switchButton;
    this.textviewSharePermission = textviewSharePermission;
    this.textviewTitle = textviewTitle;
    this.tvCancel = tvCancel;
    this.tvMarkTitle = tvMarkTitle;
    this.tvNickname = tvNickname;
  }

  /**
   * Returns the same instance that is also stored in constraintlayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only sets layout params; the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSettingBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once; otherwise this step cannot fail.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // From here each step sets id and searches among the root's descendants, not the root
      // itself.
      id = R.id.constraintlayout_share_permission;
      ConstraintLayout constraintlayoutSharePermission = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSharePermission == null) {
        break missingId;
      }

      id = R.id.et_mark;
      TextView etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      ConstraintLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // The assignment casts the found view to SwitchButton, so a view of another class with this
      // id throws ClassCastException instead of the missing-view error.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textview_share_permission;
      TextView textviewSharePermission = ViewBindings.findChildViewById(rootView, id);
      if (textviewSharePermission == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_mark_title;
      TextView tvMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root object is passed twice, once as
      // rootView and again as constraintlayout.
      return new DialogShareSettingBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutSharePermission, etMark, imageviewClose, layoutNickname, switchButton,
          textviewSharePermission, textviewTitle, tvCancel, tvMarkTitle, tvNickname);
    }
    // id holds the failed lookup, so if tv_cancel is missing the message names it, and
    // tv_mark_title and tv_nickname are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
