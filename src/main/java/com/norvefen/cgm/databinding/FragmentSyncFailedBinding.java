/*
 * Holds the root LinearLayout, one image and three text views of the fragment_sync_failed layout.
 * inflate creates the tree and passes it to bind. bind looks up each required child by id and
 * builds the binding only if all four are present. Otherwise it throws, naming the first id it
 * could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * A view Binding object class for the layout file {@code fragment_sync_failed.xml}.
 */
public final class FragmentSyncFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewFailed;

  @NonNull
  public final TextView textviewCheck;

  @NonNull
  public final TextView textviewFailed;

  @NonNull
  public final TextView textviewRetry;

  public FragmentSyncFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewFailed, @NonNull TextView textviewCheck,
      @NonNull TextView textviewFailed, @NonNull TextView textviewRetry) {
    this.rootView = rootView;
    this.imageviewFailed = imageviewFailed;
    this.textviewCheck = textviewCheck;
    this.textviewFailed = textviewFailed;
    this.textviewRetry = textviewRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so bind receives the layout's own
    // root view either way.
    View root = inflater.inflate(R.layout.fragment_sync_failed, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncFailedBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that is
    // absent. For example, if only textview_failed is missing, id ends as R.id.textview_failed.
    missingId: {
      id = R.id.imageview_failed;
      ImageView imageviewFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFailed == null) {
        break missingId;
      }

      id = R.id.textview_check;
      TextView textviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (textviewCheck == null) {
        break missingId;
      }

      id = R.id.textview_failed;
      TextView textviewFailed = ViewBindings.findChildViewById(rootView, id);
      if (textviewFailed == null) {
        break missingId;
      }

      id = R.id.textview_retry;
      TextView textviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textviewRetry == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other type throws ClassCastException.
      return new FragmentSyncFailedBinding((LinearLayout) rootView, imageviewFailed, textviewCheck,
          textviewFailed, textviewRetry);
    }
    // Turns the numeric id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
