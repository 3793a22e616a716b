/*
 * Binds a search layout whose root is a CardView and exposes a LinearLayout, a RecyclerView and a
 * TextView found inside it. Inflation always goes through bind. bind either returns a fully
 * populated instance or throws for the first absent child, so every field is non-null once
 * construction succeeds.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutBooheeFoodSearchBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView recycleviewSearch;

  @NonNull
  public final TextView textviewNoData;

  public LayoutBooheeFoodSearchBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutNoData, @NonNull RecyclerView recycleviewSearch,
      @NonNull TextView textviewNoData) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.recycleviewSearch = recycleviewSearch;
    this.textviewNoData = textviewNoData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBooheeFoodSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBooheeFoodSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root. Attaching
    // to the parent, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_boohee_food_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBooheeFoodSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the order layout_no_data, recycleview_search, textview_no_data. If two
    // children are absent, only the earlier one is named.
    missingId: {
      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.recycleview_search;
      RecyclerView recycleviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewSearch == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, after all three
      // lookups succeeded.
      return new LayoutBooheeFoodSearchBinding((CardView) rootView, layoutNoData, recycleviewSearch,
          textviewNoData);
    }
    // getResourceName gives the id in package:type/entry form, and that string becomes the suffix
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
