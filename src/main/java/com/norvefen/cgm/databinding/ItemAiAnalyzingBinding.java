/*
 * Binds the item_ai_analyzing layout: a ConstraintLayout root with an ImageView, a ProgressBar and
 * a NoPaddingTextView. Both inflate overloads end in bind, which finds the three children in the
 * order image, progress bar, text, and fails with an exception naming the first missing one.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;

public final class ItemAiAnalyzingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NoPaddingTextView textview;

  public ItemAiAnalyzingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull ProgressBar progressbar, @NonNull NoPaddingTextView textview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.progressbar = progressbar;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAnalyzingBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a view with no parent; adding getRoot() to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAnalyzingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root, not parent, so the cast in bind
    // applies to the right view.
    View root = inflater.inflate(R.layout.item_ai_analyzing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAnalyzingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview;
      // The lookup is typed by the target variable, so the view with ID textview must be a
      // NoPaddingTextView or this assignment fails with ClassCastException.
      NoPaddingTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new ItemAiAnalyzingBinding((ConstraintLayout) rootView, imageview, progressbar,
          textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
