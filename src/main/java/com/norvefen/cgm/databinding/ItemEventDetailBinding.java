/*
 * Wraps the views of the item_event_detail layout so callers reach its root ConstraintLayout and
 * six child views through final fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind resolves each child by ID under the root and then calls
 * the constructor. bind can also be called directly on a tree inflated elsewhere. Once built, an
 * instance holds fixed references and does no further lookups.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemEventDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind obtains it by casting the view
   * it is given, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final TextView textMemo;

  @NonNull
  public final TextView textTime;

  public ItemEventDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEvent,
      @NonNull LinearLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ImageButton rightView, @NonNull TextView textMemo, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.imgEvent = imgEvent;
    this.layoutContent = layoutContent;
    this.layoutSwipe = layoutSwipe;
    this.rightView = rightView;
    this.textMemo = textMemo;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflater no container to build the root's layout params from,
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent is still used to build matching layout
    // params, and attaching is done by hand below so bind always gets the layout's own root.
    // attachToParent may be true only with a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup break out while id still holds the ID just tried.
    // Only when every lookup succeeds does the return inside the block run.
    missingId: {
      id = R.id.img_event;
      ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_swipe;
      SwipeMenuLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.text_memo;
      TextView textMemo = ViewBindings.findChildViewById(rootView, id);
      if (textMemo == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemEventDetailBinding((ConstraintLayout) rootView, imgEvent, layoutContent,
          layoutSwipe, rightView, textMemo, textTime);
    }
    // Reached only after a break. getResourceName turns the integer ID into a "package:id/name"
    // string, so a missing text_time gives a message ending in ":id/text_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
