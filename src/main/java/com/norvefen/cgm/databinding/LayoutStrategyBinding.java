/*
 * Holds typed references to the views of layout_strategy: two images and two text views inside a
 * ConstraintLayout root, which is exposed both as rootView and as constraintlayoutStrategy.
 * inflate creates the tree and then calls bind. bind checks each required child in turn and throws
 * a NullPointerException naming the first id it cannot find.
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

public final class LayoutStrategyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutStrategy;

  @NonNull
  public final ImageView imageviewBroadcast;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewStrategy;

  @NonNull
  public final TextView textviewStrategyTip;

  public LayoutStrategyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutStrategy,
      @NonNull ImageView imageviewBroadcast, @NonNull ImageView imageviewClose,
      @NonNull TextView textviewStrategy, @NonNull TextView textviewStrategyTip) {
    this.rootView = rootView;
    this.constraintlayoutStrategy = constraintlayoutStrategy;
    this.imageviewBroadcast = imageviewBroadcast;
    this.imageviewClose = imageviewClose;
    this.textviewStrategy = textviewStrategy;
    this.textviewStrategyTip = textviewStrategyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView runs only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrategyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break lands at the throw with id holding the first
    // missing view.
    missingId: {
      // The root doubles as constraintlayoutStrategy; the cast requires the layout's root to be a
      // ConstraintLayout.
      ConstraintLayout constraintlayoutStrategy = (ConstraintLayout) rootView;

      id = R.id.imageview_broadcast;
      ImageView imageviewBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBroadcast == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_strategy;
      TextView textviewStrategy = ViewBindings.findChildViewById(rootView, id);
      if (textviewStrategy == null) {
        break missingId;
      }

      id = R.id.textview_strategy_tip;
      TextView textviewStrategyTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewStrategyTip == null) {
        break missingId;
      }

      return new LayoutStrategyBinding((ConstraintLayout) rootView, constraintlayoutStrategy,
          imageviewBroadcast, imageviewClose, textviewStrategy, textviewStrategyTip);
    }
    // getResourceName renders the id as package:type/name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
