/*
 * Wraps the layout_version_content_new tree, which is a LinearLayout root with a single TextView
 * whose ID is content. inflate inflates R.layout.layout_version_content_new and calls bind. bind
 * returns the binding only when that TextView exists under the root, and otherwise throws a
 * NullPointerException naming the ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutVersionContentNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView content;

  public LayoutVersionContentNewBinding(@NonNull LinearLayout root, @NonNull TextView content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVersionContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params to the root. Attaching is done by addView
    // below when attachToParent is true, so a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.layout_version_content_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionContentNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // The lookup's generic result is assigned to TextView, so a view with this ID of an
      // unrelated class would throw ClassCastException here.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutVersionContentNewBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
