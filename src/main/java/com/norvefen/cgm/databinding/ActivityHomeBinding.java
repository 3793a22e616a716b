/*
 * Holds the activity_home layout's root and its children: a BottomNavigationView from the app's
 * own widget package, a FrameLayout, a divider view and a FragmentContainerView. It also keeps a
 * second reference to the root. The inflate overloads build the tree and call bind, which looks
 * the four children up by id. bind builds the holder only if all four are found; the first absent
 * id is reported by resource name in a NullPointerException.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * The same object as rootView. bind takes it from the root instead of looking it up, so it can
   * never be missing.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutContent;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View divider;

  /**
   * bind only finds this container view; this class does not touch any fragment it hosts.
   */
  @NonNull
  public final FragmentContainerView fragmentStoreBuy;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout constraintlayoutContent, @NonNull FrameLayout content,
      @NonNull View divider, @NonNull FragmentContainerView fragmentStoreBuy) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.constraintlayoutContent = constraintlayoutContent;
    this.content = content;
    this.divider = divider;
    this.fragmentStoreBuy = fragmentStoreBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root layout itself is the content container.
      ConstraintLayout constraintlayoutContent = (ConstraintLayout) rootView;

      // The root reuse above does not change id, so id still holds bottom_navigation until it is
      // reassigned here. The cast above also throws ClassCastException before these lookups if the
      // root is not a ConstraintLayout.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This id is camel case as written in the layout, unlike the snake_case ids of the other
      // children.
      id = R.id.fragmentStoreBuy;
      FragmentContainerView fragmentStoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStoreBuy == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigation,
          constraintlayoutContent, content, divider, fragmentStoreBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
