/*
 * Holds typed references to the views of the activity_about layout. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id. bind either returns a filled
 * binding or throws naming the first id it could not find. The toolbar is wrapped by
 * ToolbarBinding.bind, so its children are reached through the toolbar field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the given root to ConstraintLayout, so
   * a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final TextView labelCopyright;

  @NonNull
  public final TextView labelFeedback;

  @NonNull
  public final TextView labelLicence;

  @NonNull
  public final TextView labelNewVersion;

  @NonNull
  public final TextView labelPrivacy;

  @NonNull
  public final TextView labelVersion;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the toolbar child, not the bare View found by id.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgUpdate,
      @NonNull TextView labelCopyright, @NonNull TextView labelFeedback,
      @NonNull TextView labelLicence, @NonNull TextView labelNewVersion,
      @NonNull TextView labelPrivacy, @NonNull TextView labelVersion,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imgUpdate = imgUpdate;
    this.labelCopyright = labelCopyright;
    this.labelFeedback = labelFeedback;
    this.labelLicence = labelLicence;
    this.labelNewVersion = labelNewVersion;
    this.labelPrivacy = labelPrivacy;
    this.labelVersion = labelVersion;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout size attributes are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and the view is added by hand afterwards. parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // still names that view for the message below.
    missingId: {
      id = R.id.img_update;
      ImageView imgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdate == null) {
        break missingId;
      }

      id = R.id.label_copyright;
      TextView labelCopyright = ViewBindings.findChildViewById(rootView, id);
      if (labelCopyright == null) {
        break missingId;
      }

      id = R.id.label_feedback;
      TextView labelFeedback = ViewBindings.findChildViewById(rootView, id);
      if (labelFeedback == null) {
        break missingId;
      }

      id = R.id.label_licence;
      TextView labelLicence = ViewBindings.findChildViewById(rootView, id);
      if (labelLicence == null) {
        break missingId;
      }

      id = R.id.label_new_version;
      TextView labelNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelNewVersion == null) {
        break missingId;
      }

      id = R.id.label_privacy;
      TextView labelPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacy == null) {
        break missingId;
      }

      id = R.id.label_version;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after every other view has been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityAboutBinding((ConstraintLayout) rootView, imgUpdate, labelCopyright,
          labelFeedback, labelLicence, labelNewVersion, labelPrivacy, labelVersion, recyclerView,
          binding_toolbar);
    }
    // getResourceName gives the full name, such as com.norvefen.cgm:id/label_version, which goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
