/*
 * Binds the item_about_foot layout, a ConstraintLayout root with three text views found by id.
 * inflate builds the tree and passes its root to bind, which either returns a binding holding the
 * root and the three views or throws NullPointerException naming the first id it cannot find.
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

public final class ItemAboutFootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelCopyright;

  @NonNull
  public final TextView labelVersion;

  @NonNull
  public final TextView textviewVeriosnTip;

  /**
   * Stores the references as given; bind calls this only once all three were found.
   */
  public ItemAboutFootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelCopyright, @NonNull TextView labelVersion,
      @NonNull TextView textviewVeriosnTip) {
    this.rootView = rootView;
    this.labelCopyright = labelCopyright;
    this.labelVersion = labelVersion;
    this.textviewVeriosnTip = textviewVeriosnTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done separately by addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_about_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutFootBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before searching, so after a break id names the failed view: if
    // label_version is absent, textview_veriosn_tip is never searched and the message names
    // label_version.
    missingId: {
      id = R.id.label_copyright;
      TextView labelCopyright = ViewBindings.findChildViewById(rootView, id);
      if (labelCopyright == null) {
        break missingId;
      }

      id = R.id.label_version;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = R.id.textview_veriosn_tip;
      TextView textviewVeriosnTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewVeriosnTip == null) {
        break missingId;
      }

      return new ItemAboutFootBinding((ConstraintLayout) rootView, labelCopyright, labelVersion,
          textviewVeriosnTip);
    }
    // Runs only after a break; it turns the failed numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
