/*
 * Binds the item_glu_ua_health_advice layout: a ConstraintLayout root with a RecyclerView and a
 * TextView found by id. inflate builds the tree and passes it to bind. bind throws a
 * NullPointerException naming the first missing id, so a binding it returns has no null fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemGluUaHealthAdviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewContent;

  @NonNull
  public final TextView textviewType;

  public ItemGluUaHealthAdviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewContent, @NonNull TextView textviewType) {
    this.rootView = rootView;
    this.recyclerviewContent = recyclerviewContent;
    this.textviewType = textviewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGluUaHealthAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then calls parent.addView itself. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ItemGluUaHealthAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_glu_ua_health_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGluUaHealthAdviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview_content;
      RecyclerView recyclerviewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContent == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ItemGluUaHealthAdviceBinding((ConstraintLayout) rootView, recyclerviewContent,
          textviewType);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
