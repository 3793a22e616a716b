/*
 * Binds the table layout item, a ConstraintLayout root with two TextViews, to typed fields.
 * inflate builds the tree from R.layout.table_layout_item and passes the root to bind, which finds
 * both TextViews or throws a NullPointerException naming the first absent one.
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

public final class TableLayoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tablayoutItemInd;

  @NonNull
  public final TextView tablayoutItemTxt;

  public TableLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tablayoutItemInd, @NonNull TextView tablayoutItemTxt) {
    this.rootView = rootView;
    this.tablayoutItemInd = tablayoutItemInd;
    this.tablayoutItemTxt = tablayoutItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout parameters; addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.table_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if tablayout_item_ind is absent the block exits at once
    // with that ID and tablayout_item_txt is never searched.
    missingId: {
      id = R.id.tablayout_item_ind;
      TextView tablayoutItemInd = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutItemInd == null) {
        break missingId;
      }

      id = R.id.tablayout_item_txt;
      TextView tablayoutItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutItemTxt == null) {
        break missingId;
      }

      return new TableLayoutItemBinding((ConstraintLayout) rootView, tablayoutItemInd,
          tablayoutItemTxt);
    }
    // The numeric ID becomes its resource name so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
