/*
 * Gives typed access to the views of the activity_relative_share layout. Both inflate overloads
 * end in bind, which finds eight children by id. Two of them, layout_strategy and toolbar, are
 * included layouts and get wrapped in their own binding objects. bind then builds the object
 * around the cast root. When a child is missing, bind throws a NullPointerException naming it
 * instead of returning a partial binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class ActivityRelativeShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutNoRead;

  /**
   * Nested binding produced by LayoutStrategyBinding.bind from the view with id layout_strategy.
   */
  @NonNull
  public final LayoutStrategyBinding layoutStrategy;

  @NonNull
  public final LinearLayout llTag;

  /**
   * A Material Components TabLayout, typed through the assignment in bind like the other plain
   * views.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvTagItemTag;

  @NonNull
  public final TextView tvTagNoRead;

  @NonNull
  public final ViewPager2 viewpager;

  public ActivityRelativeShareBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutNoRead, @NonNull LayoutStrategyBinding layoutStrategy,
      @NonNull LinearLayout llTag, @NonNull TabLayout tablayout, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvTagItemTag, @NonNull TextView tvTagNoRead, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.layoutNoRead = layoutNoRead;
    this.layoutStrategy = layoutStrategy;
    this.llTag = llTag;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvTagItemTag = tvTagItemTag;
    this.tvTagNoRead = tvTagNoRead;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelativeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelativeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, so bind receives it,
    // and parent still supplies layout params. A true attachToParent with a null parent would fail
    // at addView, so the two arguments must agree.
    View root = inflater.inflate(R.layout.activity_relative_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelativeShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the view that was not found, so the first missing view in lookup
    // order is named even if later ones are missing too.
    missingId: {
      // The id names are used exactly as declared in the layout, mixed case included, because R.id
      // mirrors them.
      id = R.id.layout_NoRead;
      FrameLayout layoutNoRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRead == null) {
        break missingId;
      }

      id = R.id.layout_strategy;
      View layoutStrategy = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrategy == null) {
        break missingId;
      }
      // Built right after its view is found, so a failure inside the nested bind surfaces before
      // the remaining six lookups run.
      LayoutStrategyBinding viewLayoutStrategyBinding = LayoutStrategyBinding.bind(layoutStrategy);

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding viewToolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tvTagItemTag;
      TextView tvTagItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTagItemTag == null) {
        break missingId;
      }

      id = R.id.tvTagNoRead;
      TextView tvTagNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNoRead == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // ViewPager2 is the last lookup, so it is named only when every earlier view is present.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new ActivityRelativeShareBinding((LinearLayout) rootView, layoutNoRead,
          viewLayoutStrategyBinding, llTag, tablayout, viewToolbarBinding, tvTagItemTag,
          tvTagNoRead, viewpager);
    }
    // getResourceName expands the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
