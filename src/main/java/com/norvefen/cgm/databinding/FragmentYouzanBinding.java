/*
 * Binds the fragment_youzan layout, whose root is a LinearLayout holding a SwipeRefreshLayout and
 * a browser view, and exposes both as non-null fields. inflate builds the tree and hands the root
 * to bind, which throws on the first missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.youzan.androidsdk.basic.YouzanBrowser;
import com.norvefen.cgm.R;

public final class FragmentYouzanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * swipe is checked before view, so when both ids are absent the error names swipe.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final YouzanBrowser view;

  private FragmentYouzanBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipe, @NonNull YouzanBrowser view) {
    this.rootView = rootView;
    this.swipe = swipe;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouzanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouzanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root rather than parent; attachment, if
    // requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_youzan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouzanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.view;
      YouzanBrowser view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted bindings, this cast requires the bound root to be a
      // LinearLayout.
      return new FragmentYouzanBinding((LinearLayout) rootView, swipe, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the id saved before the break, for example
    // com.norvefen.cgm:id/view when only the browser view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
