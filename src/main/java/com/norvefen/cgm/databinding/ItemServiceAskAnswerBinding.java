/*
 * Wraps the item_service_ask_answer layout, exposing its ConstraintLayout root, a plain View, an
 * ImageView and two TextViews as final fields. The inflate overloads build the tree and hand its
 * root to bind. bind resolves the four children in order and either builds the binding or throws
 * for the first child that is missing.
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

public final class ItemServiceAskAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views without checking them; bind is the path that ensures none is null before
   * this runs.
   */
  public ItemServiceAskAnswerBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divide,
      @NonNull ImageView ivAsk, @NonNull TextView tvAnswer, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.divide = divide;
    this.ivAsk = ivAsk;
    this.tvAnswer = tvAnswer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemServiceAskAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAskAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root so bind searches and casts the
    // right view; attachment is done by hand below.
    View root = inflater.inflate(R.layout.item_service_ask_answer, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAskAnswerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Children are resolved in the order divide, ivAsk, tvAnswer, tvTitle. If only tvTitle is
    // missing, three lookups succeed and the fourth breaks out with id set to tvTitle.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.ivAsk;
      ImageView ivAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found; the cast throws ClassCastException unless the layout's root
      // element is a ConstraintLayout.
      return new ItemServiceAskAnswerBinding((ConstraintLayout) rootView, divide, ivAsk, tvAnswer,
          tvTitle);
    }
    // Reached only by a break, so id is the failed lookup; getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
