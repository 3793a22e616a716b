/*
 * Wraps the item_event_marker layout so callers get its root and three text views as typed fields
 * instead of looking them up by id each time. The inflate overloads build the view tree and pass
 * it to bind, while code that already holds an inflated root calls bind directly. The binding
 * keeps final references, so it reflects exactly the views found at bind time.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemEventMarkerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewTitle;

  public ItemEventMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewContent, @NonNull TextView textviewShare,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewContent = textviewContent;
    this.textviewShare = textviewShare;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates without layout params from any container; the caller must attach
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from it, while attaching stays under the
    // caller's flag. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_event_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order. For example, if textview_share is absent, id still holds that id
    // at the break, textview_title is never searched, and the message ends with the textview_share
    // resource name.
    missingId: {
      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemEventMarkerBinding((ConstraintLayout) rootView, textviewContent,
          textviewShare, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
