/*
 * Holds typed references to the views of the trend tip layout, which is a ConstraintLayout root
 * with two image views and a text view. Both inflate overloads build the view tree from
 * R.layout.layout_trend_tip and pass it to bind. bind looks up each child by ID and either returns
 * a complete binding or throws, naming the first view it could not find. Callers read the public
 * final fields directly, and no state is shared between instances.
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

public final class LayoutTrendTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageviewTrendTip;

  @NonNull
  public final ImageView imageviewTrendTipClose;

  @NonNull
  public final TextView textviewTrendTip;

  public LayoutTrendTipBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageviewTrendTip, @NonNull ImageView imageviewTrendTipClose,
      @NonNull TextView textviewTrendTip) {
    this.root = root;
    this.imageviewTrendTip = imageviewTrendTip;
    this.imageviewTrendTipClose = imageviewTrendTipClose;
    this.textviewTrendTip = textviewTrendTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTrendTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrendTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater only so the root gets the parent's layout params;
    // attachToRoot stays false and the view is added separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trend_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrendTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, and id still holds the ID
    // just tried. For example, if imageview_trend_tip is found but imageview_trend_tip_close is
    // not, the message names the close view.
    missingId: {
      id = R.id.imageview_trend_tip;
      ImageView imageviewTrendTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTrendTip == null) {
        break missingId;
      }

      id = R.id.imageview_trend_tip_close;
      ImageView imageviewTrendTipClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTrendTipClose == null) {
        break missingId;
      }

      id = R.id.textview_trend_tip;
      TextView textviewTrendTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTrendTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutTrendTipBinding((ConstraintLayout) rootView, imageviewTrendTip,
          imageviewTrendTipClose, textviewTrendTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
