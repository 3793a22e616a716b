/*
 * Wraps the layout_error_tip_ct5 view tree in typed fields: two ImageViews and two TextViews under
 * a ConstraintLayout root. Inflating hands the root to bind, which looks up the four children by
 * id in field order. bind then either builds the binding or throws NullPointerException naming the
 * first id not found, so an instance made by bind never holds a null view.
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

public final class LayoutErrorTipCt5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewTitle;

  public LayoutErrorTipCt5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView imageviewClose,
      @NonNull TextView textviewIKnow, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewClose = imageviewClose;
    this.textviewIKnow = textviewIKnow;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorTipCt5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater itself never attaches, so
   * the returned root stays the layout's own top view, which bind casts to ConstraintLayout.
   */
  @NonNull
  public static LayoutErrorTipCt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_tip_ct5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorTipCt5Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the failing resource; if imageview_close is
    // absent, only the first lookup has succeeded and the two TextView lookups are skipped.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_i_know;
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textviewIKnow == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new LayoutErrorTipCt5Binding((ConstraintLayout) rootView, imageview, imageviewClose,
          textviewIKnow, textviewTitle);
    }
    // The exception message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
