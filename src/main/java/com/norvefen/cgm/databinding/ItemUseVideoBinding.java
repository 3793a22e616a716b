/*
 * Binds the item_use_video layout, which is a ConstraintLayout root holding a RoundImageView and a
 * text view. The inflate overloads create the layout and pass the root to bind. bind finds
 * image_head and then text_word, and throws naming the first one not found.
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
import com.norvefen.cgm.view.widget.RoundImageView;

public final class ItemUseVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imageHead;

  @NonNull
  public final TextView textWord;

  public ItemUseVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imageHead, @NonNull TextView textWord) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.textWord = textWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_use_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUseVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_head;
      // The found view is assigned as a RoundImageView. If the layout declares a different view
      // class under image_head, this assignment fails with ClassCastException instead of the
      // missing-ID error.
      RoundImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.text_word;
      TextView textWord = ViewBindings.findChildViewById(rootView, id);
      if (textWord == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemUseVideoBinding((ConstraintLayout) rootView, imageHead, textWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
