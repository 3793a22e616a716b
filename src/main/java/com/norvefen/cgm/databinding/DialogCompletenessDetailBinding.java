/*
 * Wraps the dialog_completeness_detail layout, whose root is a LinearLayout, and exposes an
 * ImageView, two LinearLayouts and a MaxHeightScrollView as typed fields. inflate builds the tree,
 * attaches it with addView only when asked, and passes the root to bind. bind resolves the four
 * children by id in order and throws on the first one absent, naming it by resource. Unlike most
 * bindings alongside it, this one casts the root to LinearLayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.MaxHeightScrollView;

public final class DialogCompletenessDetailBinding implements ViewBinding {
  /**
   * Same view getRoot returns; bind casts it to LinearLayout, so the layout's top view must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * A project widget class; it is found and stored like the other children, and bind requires the
   * view under scroll_view to be of this type.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  /**
   * Stores the four views with no checking; bind calls this only after every lookup succeeded.
   */
  public DialogCompletenessDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutEmpty, @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompletenessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompletenessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it, and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_completeness_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompletenessDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is iv_close, layout_content, layout_empty, scroll_view; if both layout_empty
    // and scroll_view are missing, the exception names layout_empty.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new DialogCompletenessDetailBinding((LinearLayout) rootView, ivClose, layoutContent,
          layoutEmpty, scrollView);
    }
    // Reached only via break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
