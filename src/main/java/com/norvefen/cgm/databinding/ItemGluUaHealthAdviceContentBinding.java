/*
 * Binds the item_glu_ua_health_advice_content layout: a ConstraintLayout root holding a TextView
 * under textview_content and a plain View under view_bullet. inflate creates the tree and
 * delegates to bind. bind returns a binding only when both ids are found, and otherwise throws a
 * NullPointerException naming the missing one.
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

public final class ItemGluUaHealthAdviceContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewContent;

  /**
   * Typed only as View, so any view class placed under view_bullet in the layout passes the
   * lookup.
   */
  @NonNull
  public final View viewBullet;

  public ItemGluUaHealthAdviceContentBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGluUaHealthAdviceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGluUaHealthAdviceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_glu_ua_health_advice_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGluUaHealthAdviceContentBinding bind(@NonNull View rootView) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemGluUaHealthAdviceContentBinding((ConstraintLayout) rootView, textviewContent,
          viewBullet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
