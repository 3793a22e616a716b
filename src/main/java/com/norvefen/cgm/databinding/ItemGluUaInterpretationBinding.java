/*
 * Binds the item_glu_ua_interpretation layout with the same two ids, textview_content and
 * view_bullet, and the same field types as ItemGluUaHealthAdviceContentBinding. Each class
 * inflates its own layout resource. inflate produces the tree and hands it to bind, which fails
 * with a NullPointerException naming the first id not found.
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

public final class ItemGluUaInterpretationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final View viewBullet;

  public ItemGluUaInterpretationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewContent, @NonNull View viewBullet) {
    this.rootView = rootView;
    this.textviewContent = textviewContent;
    this.viewBullet = viewBullet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGluUaInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params. Attaching happens afterwards by addView, and only
   * when attachToParent is true.
   */
  @NonNull
  public static ItemGluUaInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_glu_ua_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGluUaInterpretationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.view_bullet;
      View viewBullet = ViewBindings.findChildViewById(rootView, id);
      if (viewBullet == null) {
        break missingId;
      }

      // A ConstraintLayout cast, so the layout's root element must be that type.
      return new ItemGluUaInterpretationBinding((ConstraintLayout) rootView, textviewContent,
          viewBullet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
