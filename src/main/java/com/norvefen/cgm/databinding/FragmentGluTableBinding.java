/*
 * Exposes the fragment_glu_table layout as typed fields: a GluTableView, a textview_no_data
 * TextView and a title TextView, all inside a NestedScrollView root. inflate produces the tree and
 * bind fills the fields. bind checks each ID in declaration order and throws a
 * NullPointerException naming the first one it fails to find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.GluTableView;

public final class FragmentGluTableBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * This field is typed as GluTableView, so the view under glu_table_view must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final GluTableView gluTableView;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewTitle;

  public FragmentGluTableBinding(@NonNull NestedScrollView rootView,
      @NonNull GluTableView gluTableView, @NonNull TextView textviewNoData,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.gluTableView = gluTableView;
    this.textviewNoData = textviewNoData;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGluTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGluTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which is what
    // bind expects; with true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_glu_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGluTableBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found for the error message.
    int id;
    missingId: {
      id = R.id.glu_table_view;
      GluTableView gluTableView = ViewBindings.findChildViewById(rootView, id);
      if (gluTableView == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new FragmentGluTableBinding((NestedScrollView) rootView, gluTableView, textviewNoData,
          textviewTitle);
    }
    // Here id holds whichever ID the last executed lookup used, because each assignment to id
    // comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
