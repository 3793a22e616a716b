/*
 * Binds the dialog_event_period layout, exposing a close image, a MaxHeightRecyclerView and a
 * title TextView as final fields. layoutEventPeriod and rootView refer to the same
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind resolves three ids
 * in order, takes the layout field from the root, and throws a NullPointerException naming the
 * first absent id.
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
import com.norvefen.cgm.view.widget.MaxHeightRecyclerView;

public final class DialogEventPeriodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * Holds the same object as rootView, so a change made through either field affects the single
   * root view.
   */
  @NonNull
  public final ConstraintLayout layoutEventPeriod;

  @NonNull
  public final MaxHeightRecyclerView recyclerviewOuter;

  @NonNull
  public final TextView textviewPeriodTitle;

  public DialogEventPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull ConstraintLayout layoutEventPeriod,
      @NonNull MaxHeightRecyclerView recyclerviewOuter, @NonNull TextView textviewPeriodTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.layoutEventPeriod = layoutEventPeriod;
    this.recyclerviewOuter = recyclerviewOuter;
    this.textviewPeriodTitle = textviewPeriodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is the layout root that bind casts; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_event_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Order is imageview_close, recyclerview_outer, textview_period_title; if both of the last two
    // are absent, only recyclerview_outer is reported.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      // The root layout itself is the event period layout.
      ConstraintLayout layoutEventPeriod = (ConstraintLayout) rootView;

      // The root was already cast just above, so a root that is not a ConstraintLayout throws
      // ClassCastException once imageview_close is found, before these remaining lookups run.
      id = R.id.recyclerview_outer;
      MaxHeightRecyclerView recyclerviewOuter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOuter == null) {
        break missingId;
      }

      id = R.id.textview_period_title;
      TextView textviewPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPeriodTitle == null) {
        break missingId;
      }

      // The first and third arguments are the same root object, so getRoot and layoutEventPeriod
      // return identical references.
      return new DialogEventPeriodBinding((ConstraintLayout) rootView, imageviewClose,
          layoutEventPeriod, recyclerviewOuter, textviewPeriodTitle);
    }
    // Turns the id of the last lookup that ran into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
