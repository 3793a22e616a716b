/*
 * Binds the dialog_care_common layout, a RelativeLayout root with fifteen required child views.
 * These are seven button TextViews (top, bottom, left, right, cancel, confirm, know), the groups
 * btn_common and ll_btn_view (LinearLayout) and btn_custom and btn_vertical (RelativeLayout), a
 * close ImageView, and the title, content and tip texts. inflate inflates the layout and hands the
 * root to bind. bind resolves every id in a fixed order and builds the binding only if all are
 * found; otherwise it throws, naming the first missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogCareCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as a LinearLayout, not a TextView, even though its id starts with btn; btn_custom and
   * btn_vertical are likewise RelativeLayouts.
   */
  @NonNull
  public final LinearLayout btnCommon;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RelativeLayout btnCustom;

  @NonNull
  public final TextView btnKnow;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final RelativeLayout btnVertical;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBtnView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * All fifteen views plus the root are stored as passed, with no null check here, so callers who
   * skip bind must supply every view themselves.
   */
  public DialogCareCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBottom,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnCommon, @NonNull TextView btnConfirm,
      @NonNull RelativeLayout btnCustom, @NonNull TextView btnKnow, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView btnTop, @NonNull RelativeLayout btnVertical,
      @NonNull TextView content, @NonNull ImageView ivClose, @NonNull LinearLayout llBtnView,
      @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnCancel = btnCancel;
    this.btnCommon = btnCommon;
    this.btnConfirm = btnConfirm;
    this.btnCustom = btnCustom;
    this.btnKnow = btnKnow;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnTop = btnTop;
    this.btnVertical = btnVertical;
    this.content = content;
    this.ivClose = ivClose;
    this.llBtnView = llBtnView;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCareCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root rather than parent, which is what bind
    // must receive. When parent is non-null, it still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_care_common, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCareCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null sets id and leaves the block, so later lookups
    // are skipped and only one missing id is reported even when several are absent.
    missingId: {
      TextView btnBottom = ViewBindings.findChildViewById(rootView, R.id.btn_bottom);
      if (btnBottom == null) {
        id = R.id.btn_bottom;
        break missingId;
      }

      TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      LinearLayout btnCommon = ViewBindings.findChildViewById(rootView, R.id.btn_common);
      if (btnCommon == null) {
        id = R.id.btn_common;
        break missingId;
      }

      TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        id = R.id.btn_confirm;
        break missingId;
      }

      RelativeLayout btnCustom = ViewBindings.findChildViewById(rootView, R.id.btn_custom);
      if (btnCustom == null) {
        id = R.id.btn_custom;
        break missingId;
      }

      TextView btnKnow = ViewBindings.findChildViewById(rootView, R.id.btn_know);
      if (btnKnow == null) {
        id = R.id.btn_know;
        break missingId;
      }

      TextView btnLeft = ViewBindings.findChildViewById(rootView, R.id.btn_left);
      if (btnLeft == null) {
        id = R.id.btn_left;
        break missingId;
      }

      TextView btnRight = ViewBindings.findChildViewById(rootView, R.id.btn_right);
      if (btnRight == null) {
        id = R.id.btn_right;
        break missingId;
      }

      TextView btnTop = ViewBindings.findChildViewById(rootView, R.id.btn_top);
      if (btnTop == null) {
        id = R.id.btn_top;
        break missingId;
      }

      RelativeLayout btnVertical = ViewBindings.findChildViewById(rootView, R.id.btn_vertical);
      if (btnVertical == null) {
        id = R.id.btn_vertical;
        break missingId;
      }

      // R.id.content here is this app's resource id, not android.R.id.content, since R is imported
      // from com.norvefen.cgm.
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      LinearLayout llBtnView = ViewBindings.findChildViewById(rootView, R.id.ll_btn_view);
      if (llBtnView == null) {
        id = R.id.ll_btn_view;
        break missingId;
      }

      TextView tip = ViewBindings.findChildViewById(rootView, R.id.tip);
      if (tip == null) {
        id = R.id.tip;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root is cast to RelativeLayout; binding a view whose root is another type throws
      // ClassCastException.
      return new DialogCareCommonBinding((RelativeLayout) rootView, btnBottom, btnCancel, btnCommon,
          btnConfirm, btnCustom, btnKnow, btnLeft, btnRight, btnTop, btnVertical, content, ivClose,
          llBtnView, tip, title);
    }
    // Example: a layout that lacks iv_close but holds every earlier id produces "Missing required
    // view with ID: <package>:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
