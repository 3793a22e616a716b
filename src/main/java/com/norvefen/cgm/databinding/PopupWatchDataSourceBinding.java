/*
 * Binds the watch data source popup, a LinearLayout root containing a blank View, a content
 * LinearLayout and a RecyclerView. Both inflate overloads lead into bind, which resolves the three
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class PopupWatchDataSourceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recycler;

  public PopupWatchDataSourceBinding(@NonNull LinearLayout rootView, @NonNull View blankView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.llContent = llContent;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWatchDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWatchDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching happens below, so attachToParent
    // true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.popup_watch_data_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWatchDataSourceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup; if recycler is absent, the block exits with id equal to
    // R.id.recycler after blankView and llContent were already found.
    missingId: {
      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new PopupWatchDataSourceBinding((LinearLayout) rootView, blankView, llContent,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
