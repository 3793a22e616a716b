/*
 * Binds the dialog_floating_task layout to typed fields so callers reach its views without looking
 * them up. Either inflate method inflates the layout and passes its root to bind, or a caller
 * passes an already inflated root to bind directly. bind finds sixteen child views by ID, casts
 * the root to ConstraintLayout and hands them all to the constructor. The binding only holds the
 * references and does not change the views. A layout lacking any expected ID fails in bind with a
 * NullPointerException naming that ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogFloatingTaskBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast throws ClassCastException if the root it is given is
   * any other view type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewBox;

  @NonNull
  public final ImageView imageviewShadow;

  @NonNull
  public final LinearLayout linearlayoutCard;

  @NonNull
  public final LinearLayout linearlayoutProgress;

  @NonNull
  public final TextView textviewCompletionStatus;

  @NonNull
  public final TextView textviewFirstLine;

  @NonNull
  public final TextView textviewSecondLine;

  /**
   * The nine step views are separate fields, not an array or list, so code that updates them
   * together must name each of the nine itself.
   */
  @NonNull
  public final View viewProgressStep1;

  @NonNull
  public final View viewProgressStep2;

  @NonNull
  public final View viewProgressStep3;

  @NonNull
  public final View viewProgressStep4;

  @NonNull
  public final View viewProgressStep5;

  @NonNull
  public final View viewProgressStep6;

  @NonNull
  public final View viewProgressStep7;

  @NonNull
  public final View viewProgressStep8;

  @NonNull
  public final View viewProgressStep9;

  public DialogFloatingTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewBox, @NonNull ImageView imageviewShadow,
      @NonNull LinearLayout linearlayoutCard, @NonNull LinearLayout linearlayoutProgress,
      @NonNull TextView textviewCompletionStatus, @NonNull TextView textviewFirstLine,
      @NonNull TextView textviewSecondLine, @NonNull View viewProgressStep1,
      @NonNull View viewProgressStep2, @NonNull View viewProgressStep3,
      @NonNull View viewProgressStep4, @NonNull View viewProgressStep5,
      @NonNull View viewProgressStep6, @NonNull View viewProgressStep7,
      @NonNull View viewProgressStep8, @NonNull View viewProgressStep9) {
    this.rootView = rootView;
    this.imageviewBox = imageviewBox;
    this.imageviewShadow = imageviewShadow;
    this.linearlayoutCard = linearlayoutCard;
    this.linearlayoutProgress = linearlayoutProgress;
    this.textviewCompletionStatus = textviewCompletionStatus;
    this.textviewFirstLine = textviewFirstLine;
    this.textviewSecondLine = textviewSecondLine;
    this.viewProgressStep1 = viewProgressStep1;
    this.viewProgressStep2 = viewProgressStep2;
    this.viewProgressStep3 = viewProgressStep3;
    this.viewProgressStep4 = viewProgressStep4;
    this.viewProgressStep5 = viewProgressStep5;
    this.viewProgressStep6 = viewProgressStep6;
    this.viewProgressStep7 = viewProgressStep7;
    this.viewProgressStep8 = viewProgressStep8;
    this.viewProgressStep9 = viewProgressStep9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is left unattached and its layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static DialogFloatingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogFloatingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, because LayoutInflater returns the
    // parent when it attaches and bind needs the layout root. Passing parent still gives the root
    // layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_floating_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatingTaskBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found. If
    // imageview_box is found but imageview_shadow is not, id is left at R.id.imageview_shadow and
    // the message names it. Only the first absent ID in this order is reported.
    missingId: {
      id = R.id.imageview_box;
      ImageView imageviewBox = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBox == null) {
        break missingId;
      }

      id = R.id.imageview_shadow;
      ImageView imageviewShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewShadow == null) {
        break missingId;
      }

      id = R.id.linearlayout_card;
      LinearLayout linearlayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutCard == null) {
        break missingId;
      }

      id = R.id.linearlayout_progress;
      LinearLayout linearlayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutProgress == null) {
        break missingId;
      }

      id = R.id.textview_completion_status;
      TextView textviewCompletionStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewCompletionStatus == null) {
        break missingId;
      }

      id = R.id.textview_first_line;
      TextView textviewFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (textviewFirstLine == null) {
        break missingId;
      }

      id = R.id.textview_second_line;
      TextView textviewSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (textviewSecondLine == null) {
        break missingId;
      }

      id = R.id.view_progress_step_1;
      View viewProgressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep1 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_2;
      View viewProgressStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep2 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_3;
      View viewProgressStep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep3 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_4;
      View viewProgressStep4 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep4 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_5;
      View viewProgressStep5 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep5 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_6;
      View viewProgressStep6 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep6 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_7;
      View viewProgressStep7 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep7 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_8;
      View viewProgressStep8 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep8 == null) {
        break missingId;
      }

      id = R.id.view_progress_step_9;
      View viewProgressStep9 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStep9 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so every constructor argument is non-null.
      return new DialogFloatingTaskBinding((ConstraintLayout) rootView, imageviewBox,
          imageviewShadow, linearlayoutCard, linearlayoutProgress, textviewCompletionStatus,
          textviewFirstLine, textviewSecondLine, viewProgressStep1, viewProgressStep2,
          viewProgressStep3, viewProgressStep4, viewProgressStep5, viewProgressStep6,
          viewProgressStep7, viewProgressStep8, viewProgressStep9);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
