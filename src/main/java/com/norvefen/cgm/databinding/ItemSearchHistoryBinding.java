/*
 * Wraps the item_search_history layout so its ConstraintLayout root, an ImageView and a TextView
 * can be read from final fields. inflate builds the view tree and passes its root to bind. bind
 * looks up the two children by id in a fixed order and returns a binding, or throws naming the
 * first id it could not find.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textviewFoodName;

  public ItemSearchHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivClose, @NonNull TextView textviewFoodName) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.textviewFoodName = textviewFoodName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets this layout's root; any attachment happens on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // This lookup runs first, so if both children are absent the error names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textview_food_name;
      // The search is limited to rootView's subtree, so the same textview_food_name id used in
      // ItemSearchFoodDetailBinding does not cross between items.
      TextView textviewFoodName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodName == null) {
        break missingId;
      }

      // Both children were found; the cast requires the layout's root element to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, ivClose, textviewFoodName);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
