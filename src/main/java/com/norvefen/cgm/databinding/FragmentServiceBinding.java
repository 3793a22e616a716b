/*
 * Gives typed access to the views of the fragment_service layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * sixteen children by id in a fixed order and wraps the included toolbar in its own
 * ToolbarBinding. It either returns an immutable holder or throws, naming the first view it could
 * not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.norvefen.cgm.R;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textviewBuy;

  /**
   * Holds a nested binding built from the view found under R.id.toolbar, not the raw view. It is
   * separate from toolbar2 below, which is a plain androidx Toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerMore;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvFoodQuery;

  @NonNull
  public final TextView tvHealthManage;

  @NonNull
  public final TextView tvHosService;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Normally called from bind with views already checked for null. A direct caller must supply
   * non-null views to keep the NonNull contract of every field.
   */
  public FragmentServiceBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull FrameLayout content, @NonNull ImageView imageviewDot, @NonNull ImageView ivBanner,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tablayout,
      @NonNull TextView textviewBuy, @NonNull ToolbarBinding toolbar,
      @NonNull Toolbar toolbar2, @NonNull TextView tvAnswer, @NonNull TextView tvAnswerMore,
      @NonNull TextView tvCustom, @NonNull TextView tvFoodQuery, @NonNull TextView tvHealthManage,
      @NonNull TextView tvHosService, @NonNull View view) {
    this.root = root;
    this.banner = banner;
    this.content = content;
    this.imageviewDot = imageviewDot;
    this.ivBanner = ivBanner;
    this.recyclerView = recyclerView;
    this.tablayout = tablayout;
    this.textviewBuy = textviewBuy;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.tvAnswer = tvAnswer;
    this.tvAnswerMore = tvAnswerMore;
    this.tvCustom = tvCustom;
    this.tvFoodQuery = tvFoodQuery;
    this.tvHealthManage = tvHealthManage;
    this.tvHosService = tvHosService;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters only. Attaching is
    // done by addView, so a null parent with attachToParent true fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Lookups run in field order, and the first one returning null ends the search. When banner
      // and content are both absent, only banner is reported.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textview_buy;
      TextView textviewBuy = ViewBindings.findChildViewById(rootView, id);
      if (textviewBuy == null) {
        break missingId;
      }

      // The include is first found as a plain View and only then bound. A missing include is
      // therefore caught and reported under R.id.toolbar before ToolbarBinding.bind is ever
      // called.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding happens right after the lookup, before toolbar2 and the rest are checked. If a
      // later view is missing, this nested binding is discarded with the thrown exception.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerMore;
      TextView tvAnswerMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerMore == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvFoodQuery;
      TextView tvFoodQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodQuery == null) {
        break missingId;
      }

      id = R.id.tvHealthManage;
      TextView tvHealthManage = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthManage == null) {
        break missingId;
      }

      id = R.id.tvHosService;
      TextView tvHosService = ViewBindings.findChildViewById(rootView, id);
      if (tvHosService == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the layout root to be a ConstraintLayout, and
      // the nested toolbar binding is stored in place of its view.
      return new FragmentServiceBinding((ConstraintLayout) rootView, banner, content, imageviewDot,
          ivBanner, recyclerView, tablayout, textviewBuy, binding_toolbar, toolbar2, tvAnswer,
          tvAnswerMore, tvCustom, tvFoodQuery, tvHealthManage, tvHosService, view);
    }
    // id still names the lookup that broke out, so the message carries that view's resource name.
    // For example, a missing tvHosService yields its full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
