/*
 * Holds direct references to the views of the activity_relative_share_care layout, so callers can
 * reach each child without repeated lookups. A binding is built in one of two ways: inflate
 * produces the view and then calls bind, or bind is called directly on a root that is already
 * inflated. bind resolves every required child id in a fixed order. The first id with no matching
 * child stops construction with a NullPointerException that names that id's resource. The strategy
 * section and the toolbar are included layouts, and each is exposed as its own nested binding
 * rather than as a raw view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class ActivityRelativeShareCareBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts whatever view it receives to LinearLayout,
   * so a root of any other type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutStrategy;

  @NonNull
  public final ImageView imageviewBroadcast;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final FrameLayout layoutNoRead;

  @NonNull
  public final FrameLayout layoutNoReadMore10;

  /**
   * Nested binding over the included strategy section, built by LayoutStrategyBinding.bind from
   * the view found at R.id.layout_strategy.
   */
  @NonNull
  public final LayoutStrategyBinding layoutStrategy;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textviewStrategy;

  @NonNull
  public final TextView textviewStrategyTip;

  /**
   * Nested binding over the included toolbar, built by ToolbarBinding.bind from the view found at
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvTagItemTag;

  @NonNull
  public final TextView tvTagNoMore10;

  @NonNull
  public final TextView tvTagNoRead;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only stores references and does no lookups or checks of its own. bind is the path that
   * confirms each view exists before calling it.
   */
  public ActivityRelativeShareCareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayoutStrategy, @NonNull ImageView imageviewBroadcast,
      @NonNull ImageView imageviewClose, @NonNull FrameLayout layoutNoRead,
      @NonNull FrameLayout layoutNoReadMore10, @NonNull LayoutStrategyBinding layoutStrategy,
      @NonNull LinearLayout llTag, @NonNull TabLayout tablayout,
      @NonNull TextView textviewStrategy, @NonNull TextView textviewStrategyTip,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvTagItemTag,
      @NonNull TextView tvTagNoMore10, @NonNull TextView tvTagNoRead, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.constraintlayoutStrategy = constraintlayoutStrategy;
    this.imageviewBroadcast = imageviewBroadcast;
    this.imageviewClose = imageviewClose;
    this.layoutNoRead = layoutNoRead;
    this.layoutNoReadMore10 = layoutNoReadMore10;
    this.layoutStrategy = layoutStrategy;
    this.llTag = llTag;
    this.tablayout = tablayout;
    this.textviewStrategy = textviewStrategy;
    this.textviewStrategyTip = textviewStrategyTip;
    this.toolbar = toolbar;
    this.tvTagItemTag = tvTagItemTag;
    this.tvTagNoMore10 = tvTagNoMore10;
    this.tvTagNoRead = tvTagNoRead;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelativeShareCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelativeShareCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually afterwards. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_relative_share_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelativeShareCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error report after it. Only a
    // pass that finds every child reaches the return inside the block.
    missingId: {
      id = R.id.constraintlayout_strategy;
      ConstraintLayout constraintlayoutStrategy = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStrategy == null) {
        break missingId;
      }

      id = R.id.imageview_broadcast;
      ImageView imageviewBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBroadcast == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layout_NoRead;
      FrameLayout layoutNoRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRead == null) {
        break missingId;
      }

      id = R.id.layout_NoReadMore10;
      FrameLayout layoutNoReadMore10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoReadMore10 == null) {
        break missingId;
      }

      id = R.id.layout_strategy;
      // The include is found as a plain View and then wrapped, so its own children are resolved by
      // the nested binding rather than here.
      View layoutStrategy = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrategy == null) {
        break missingId;
      }
      LayoutStrategyBinding binding_layoutStrategy = LayoutStrategyBinding.bind(layoutStrategy);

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

      id = R.id.textview_strategy;
      TextView textviewStrategy = ViewBindings.findChildViewById(rootView, id);
      if (textviewStrategy == null) {
        break missingId;
      }

      id = R.id.textview_strategy_tip;
      TextView textviewStrategyTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewStrategyTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvTagItemTag;
      TextView tvTagItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTagItemTag == null) {
        break missingId;
      }

      id = R.id.tvTagNoMore10;
      TextView tvTagNoMore10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNoMore10 == null) {
        break missingId;
      }

      id = R.id.tvTagNoRead;
      TextView tvTagNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNoRead == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException, even after every child was found.
      return new ActivityRelativeShareCareBinding((LinearLayout) rootView, constraintlayoutStrategy,
          imageviewBroadcast, imageviewClose, layoutNoRead, layoutNoReadMore10,
          binding_layoutStrategy, llTag, tablayout, textviewStrategy, textviewStrategyTip,
          binding_toolbar, tvTagItemTag, tvTagNoMore10, tvTagNoRead, viewpager);
    }
    // id still holds the last id assigned, which is the one that failed. For example, if
    // imageview_close is absent, the block exits right after id is set to R.id.imageview_close,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
