/*
 * Binds the activity_store_detail layout to typed fields for its scroll view, pager, text views
 * and containers. It also holds four included layouts and a toolbar layout, each of which gets its
 * own nested binding. inflate builds the tree and passes its root to bind. bind looks up the
 * children by id in a fixed order, wraps each include root with that layout's bind method as it
 * goes, and constructs this binding once every lookup succeeds. A missing id stops bind with an
 * exception that names the id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvefen.cgm.R;

public final class ActivityStoreDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final FragmentContainerView fragmentStoreBuy;

  /**
   * This field holds a nested binding rather than a View. bind builds it by calling
   * LayoutStoreDetailBuyBinding.bind on the view found under R.id.incDetailBuy.
   */
  @NonNull
  public final LayoutStoreDetailBuyBinding incDetailBuy;

  @NonNull
  public final LayoutStoreDetailDurationBinding incDuration;

  @NonNull
  public final LayoutErrBinding incErr;

  @NonNull
  public final LayoutStoreShareBinding incShare;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout llPicDetail;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final NestedScrollView sv;

  /**
   * Also a nested binding, although it is named like a view. The toolbar's root view is the one
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarStoreBuyBinding toolbar;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvStoreBuyNow;

  @NonNull
  public final ViewPager vpGoodsDetail;

  /**
   * Takes five nested bindings in place of their include views. bind builds them first, so a
   * direct caller must build them the same way.
   */
  public ActivityStoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPic, @NonNull FragmentContainerView fragmentStoreBuy,
      @NonNull LayoutStoreDetailBuyBinding incDetailBuy,
      @NonNull LayoutStoreDetailDurationBinding incDuration, @NonNull LayoutErrBinding incErr,
      @NonNull LayoutStoreShareBinding incShare, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout llPicDetail, @NonNull LinearLayout llPoint, @NonNull NestedScrollView sv,
      @NonNull ToolbarStoreBuyBinding toolbar, @NonNull TextView tvPage,
      @NonNull TextView tvStoreBuyNow, @NonNull ViewPager vpGoodsDetail) {
    this.rootView = rootView;
    this.clPic = clPic;
    this.fragmentStoreBuy = fragmentStoreBuy;
    this.incDetailBuy = incDetailBuy;
    this.incDuration = incDuration;
    this.incErr = incErr;
    this.incShare = incShare;
    this.linearlayout = linearlayout;
    this.llPicDetail = llPicDetail;
    this.llPoint = llPoint;
    this.sv = sv;
    this.toolbar = toolbar;
    this.tvPage = tvPage;
    this.tvStoreBuyNow = tvStoreBuyNow;
    this.vpGoodsDetail = vpGoodsDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot stays false so the returned view is the layout's root, not the parent. Attaching,
    // when asked for, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clPic;
      ConstraintLayout clPic = ViewBindings.findChildViewById(rootView, id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.fragmentStoreBuy;
      FragmentContainerView fragmentStoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStoreBuy == null) {
        break missingId;
      }

      id = R.id.incDetailBuy;
      // The include's root is looked up as a plain View under the include's id. The null check
      // must come before the nested bind, which would otherwise receive null.
      View incDetailBuy = ViewBindings.findChildViewById(rootView, id);
      if (incDetailBuy == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, for example over a view
      // missing inside the include, that exception escapes as is, and this method's missing-id
      // message is never built.
      LayoutStoreDetailBuyBinding binding_incDetailBuy = LayoutStoreDetailBuyBinding.bind(incDetailBuy);

      id = R.id.incDuration;
      View incDuration = ViewBindings.findChildViewById(rootView, id);
      if (incDuration == null) {
        break missingId;
      }
      LayoutStoreDetailDurationBinding binding_incDuration = LayoutStoreDetailDurationBinding.bind(incDuration);

      id = R.id.incErr;
      View incErr = ViewBindings.findChildViewById(rootView, id);
      if (incErr == null) {
        break missingId;
      }
      LayoutErrBinding binding_incErr = LayoutErrBinding.bind(incErr);

      id = R.id.incShare;
      View incShare = ViewBindings.findChildViewById(rootView, id);
      if (incShare == null) {
        break missingId;
      }
      LayoutStoreShareBinding binding_incShare = LayoutStoreShareBinding.bind(incShare);

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.llPicDetail;
      LinearLayout llPicDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPicDetail == null) {
        break missingId;
      }

      id = R.id.llPoint;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // Follows the same include pattern. binding_toolbar, not the View itself, is what goes to
      // the constructor.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarStoreBuyBinding binding_toolbar = ToolbarStoreBuyBinding.bind(toolbar);

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvStoreBuyNow;
      TextView tvStoreBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBuyNow == null) {
        break missingId;
      }

      id = R.id.vpGoodsDetail;
      // This is the last lookup. The layout's element under this id must be assignable to
      // androidx.viewpager.widget.ViewPager, or the implicit cast throws.
      ViewPager vpGoodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpGoodsDetail == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The nested bindings fill the include and
      // toolbar parameters, in constructor order.
      return new ActivityStoreDetailBinding((ConstraintLayout) rootView, clPic, fragmentStoreBuy,
          binding_incDetailBuy, binding_incDuration, binding_incErr, binding_incShare, linearlayout,
          llPicDetail, llPoint, sv, binding_toolbar, tvPage, tvStoreBuyNow, vpGoodsDetail);
    }
    // Maps the id that caused the break to its resource name. For example, when the tvPage lookup
    // fails, the message ends in id/tvPage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
