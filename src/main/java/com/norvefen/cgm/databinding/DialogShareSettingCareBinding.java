/*
 * Binds the dialog_share_setting_care layout by inflating it or taking an already inflated root,
 * looking up eleven required child views by id, and keeping them as final fields of one holder
 * object. Both inflate overloads end in bind, which returns a holder with every field set or
 * throws, never a partly filled one. The root itself is held twice, as rootView and as
 * constraintlayout.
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

public final class DialogShareSettingCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a separate child, because bind passes the cast root
   * for both constructor arguments.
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
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMarkTitle;

  @NonNull
  public final TextView tvNickname;

  /**
   * Stores the views as given without null checks; bind is the path that makes sure none of them
   * is missing.
   */
  public DialogShareSettingCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutSharePermission, @NonNull TextView etMark,
      @NonNull ImageView imageviewClose, @NonNull ConstraintLayout layoutNickname,
      @NonNull SwitchButton switchButton, @NonNull TextView textviewSharePermission,
      @NonNull TextView textviewTitle, @NonNull TextView tvAccount, @NonNull TextView tvCancel,
      @NonNull TextView tvMarkTitle, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutSharePermission = constraintlayoutSharePermission;
    this.etMark = etMark;
    this.imageviewClose = imageviewClose;
    this.layoutNickname = layoutNickname;
    this.switchButton = switchButton;
    this.textviewSharePermission = textviewSharePermission;
    this.textviewTitle = textviewTitle;
    this.tvAccount = tvAccount;
    this.tvCancel = tvCancel;
    this.tvMarkTitle = tvMarkTitle;
    this.tvNickname = tvNickname;
  }

  /**
   * Returns the outer ConstraintLayout, the same object also held in constraintlayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSettingCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSettingCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_setting_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogShareSettingCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child exists.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and each one leaves the block on null, so if both et_mark
      // and tv_nickname were absent the message would name et_mark; a child of the wrong class
      // instead fails the typed assignment with ClassCastException.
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

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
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

      // Reached only when all eleven lookups returned non-null views.
      return new DialogShareSettingCareBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutSharePermission, etMark, imageviewClose, layoutNickname, switchButton,
          textviewSharePermission, textviewTitle, tvAccount, tvCancel, tvMarkTitle, tvNickname);
    }
    // Reached only through a break, so id still holds the first id whose lookup failed;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
