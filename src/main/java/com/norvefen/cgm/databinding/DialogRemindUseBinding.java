/*
 * Binds the dialog_remind_use layout, whose ConstraintLayout root holds the ten views bind looks
 * up by id: two image views and eight text views. inflate creates the view tree and hands its root
 * to bind, which also exposes the root a second time as clDialogView. A binding is returned only
 * when every lookup succeeds; otherwise bind throws with the resource name of the first missing
 * id.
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

public final class DialogRemindUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Not a separate child: bind assigns the root view itself here, so clDialogView and rootView are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clDialogView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvStep1Content;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Content;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvStep3Content;

  @NonNull
  public final TextView tvStep3Title;

  public DialogRemindUseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clDialogView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGuideImage, @NonNull TextView textviewTitle,
      @NonNull TextView tvStep1Content, @NonNull TextView tvStep1Title,
      @NonNull TextView tvStep2Content, @NonNull TextView tvStep2Title,
      @NonNull TextView tvStep3Content, @NonNull TextView tvStep3Title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clDialogView = clDialogView;
    this.ivClose = ivClose;
    this.ivGuideImage = ivGuideImage;
    this.textviewTitle = textviewTitle;
    this.tvStep1Content = tvStep1Content;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Content = tvStep2Content;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Content = tvStep3Content;
    this.tvStep3Title = tvStep3Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remind_use, parent, false);
    // When attachToParent is true the parent must be non-null; attaching happens only through this
    // addView, because the inflate call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break from any lookup jumps past the return to the error path; the first view missing in
    // the order below decides which id is reported.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // There is no lookup or null check here, so id is not updated; the cast runs before the
      // other lookups, so a root that is not a ConstraintLayout fails with ClassCastException even
      // if ivClose or a later view is also missing.
      ConstraintLayout clDialogView = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guide_image;
      ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_1_content;
      TextView tvStep1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Content == null) {
        break missingId;
      }

      id = R.id.tv_step_1_title;
      TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_step_2_content;
      TextView tvStep2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Content == null) {
        break missingId;
      }

      id = R.id.tv_step_2_title;
      TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tv_step_3_content;
      TextView tvStep3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Content == null) {
        break missingId;
      }

      id = R.id.tv_step_3_title;
      TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      // rootView and clDialogView get the same reference, so changes made through either field
      // affect the same view.
      return new DialogRemindUseBinding((ConstraintLayout) rootView, btnConfirm, clDialogView,
          ivClose, ivGuideImage, textviewTitle, tvStep1Content, tvStep1Title, tvStep2Content,
          tvStep2Title, tvStep3Content, tvStep3Title);
    }
    // If the step one title and content are both absent, the content id is reported, since
    // tv_step_1_content is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
