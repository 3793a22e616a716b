/*
 * Gives typed access to the views of the activity_use_guide layout. inflate builds the view tree
 * and passes its root to bind, which looks up each required child by id in a fixed order, wraps
 * the toolbar view in its own ToolbarBinding, and hands everything to the constructor. Every field
 * is final and set once there. If any looked-up id is absent, bind stops at that point and throws
 * a NullPointerException naming that resource.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class ActivityUseGuideBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout, so a layout with a different root type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewFailed;

  @NonNull
  public final ConstraintLayout layoutNetError;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textviewCheck;

  @NonNull
  public final TextView textviewFailed;

  @NonNull
  public final TextView textviewRetry;

  @NonNull
  public final TextView textviewStartUse;

  /**
   * A nested binding, not a view. It is built by ToolbarBinding.bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final RoundImageView imageHead;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textWhole;

  /**
   * Only stores the references and does no checks of its own, so the non-null guarantees depend on
   * bind.
   */
  public ActivityUseGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewFailed, @NonNull ConstraintLayout layoutNetError,
      @NonNull LinearLayout linearlayout, @NonNull TabLayout tablayout,
      @NonNull TextView textviewCheck, @NonNull TextView textviewFailed,
      @NonNull TextView textviewRetry, @NonNull TextView textviewStartUse,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewpager,
      @NonNull RoundImageView imageHead, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView recyclerview, @NonNull NestedScrollView scrollview,
      @NonNull TextView textWhole) {
    this.rootView = rootView;
    this.imageviewFailed = imageviewFailed;
    this.layoutNetError = layoutNetError;
    this.linearlayout = linearlayout;
    this.tablayout = tablayout;
    this.textviewCheck = textviewCheck;
    this.textviewFailed = textviewFailed;
    this.textviewRetry = textviewRetry;
    this.textviewStartUse = textviewStartUse;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.imageHead = imageHead;
    this.layoutHeader = layoutHeader;
    this.recyclerview = recyclerview;
    this.scrollview = scrollview;
    this.textWhole = textWhole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated detached, and the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is false. With true, LayoutInflater returns the parent rather
    // than the layout root, and bind would search and cast the wrong view. The parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_use_guide, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so passing attachToParent as true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a ConstraintLayout and it
   * contains every id checked below.
   */
  @NonNull
  public static ActivityUseGuideBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // The lookups stop at the first miss. If tablayout is absent, the three earlier views are
    // found, id is left at R.id.tablayout, the later ids are never checked, and only tablayout is
    // named in the error.
    missingId: {
      id = R.id.imageview_failed;
      ImageView imageviewFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFailed == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      ConstraintLayout layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textview_check;
      TextView textviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (textviewCheck == null) {
        break missingId;
      }

      id = R.id.textview_failed;
      TextView textviewFailed = ViewBindings.findChildViewById(rootView, id);
      if (textviewFailed == null) {
        break missingId;
      }

      id = R.id.textview_retry;
      TextView textviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textviewRetry == null) {
        break missingId;
      }

      id = R.id.textview_start_use;
      TextView textviewStartUse = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartUse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Views inside the toolbar are resolved by ToolbarBinding.bind, not by the lookups in this
      // method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.image_head;
      RoundImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_whole;
      TextView textWhole = ViewBindings.findChildViewById(rootView, id);
      if (textWhole == null) {
        break missingId;
      }

      return new ActivityUseGuideBinding((ConstraintLayout) rootView, imageviewFailed,
          layoutNetError, linearlayout, tablayout, textviewCheck, textviewFailed, textviewRetry,
          textviewStartUse, binding_toolbar, viewpager,
          imageHead, layoutHeader, recyclerview, scrollview, textWhole);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
