/*
 * Binds the dialog_slide_confirm layout, whose ConstraintLayout root holds a SlideView and three
 * TextViews. The inflate overloads build the view tree, then bind looks up each child by id and
 * either returns a holder with all four or throws, naming the missing one. Here the root is kept
 * only in rootView.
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
import com.norvefen.cgm.view.widget.SlideView;

public final class DialogSlideConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * If the view at R.id.slideview is not a SlideView, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SlideView slideview;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewTitle;

  public DialogSlideConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideView slideview, @NonNull TextView textviewCancel,
      @NonNull TextView textviewContent, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.slideview = slideview;
    this.textviewCancel = textviewCancel;
    this.textviewContent = textviewContent;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlideConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent adds the root by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slide_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlideConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is not cast up front here, so a missing child is reported before a wrong root
      // type would be.
      id = R.id.slideview;
      SlideView slideview = ViewBindings.findChildViewById(rootView, id);
      if (slideview == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast only on this success path, so a root that is not a ConstraintLayout
      // throws ClassCastException after all four lookups passed.
      return new DialogSlideConfirmBinding((ConstraintLayout) rootView, slideview, textviewCancel,
          textviewContent, textviewTitle);
    }
    // Only a break reaches this line, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
