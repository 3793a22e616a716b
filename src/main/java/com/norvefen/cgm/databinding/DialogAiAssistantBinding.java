/*
 * Binds the dialog_ai_assistant layout to the tvEnter and tvExit TextViews and tvLink, an
 * AutoLinkStyleTextView from the app's own widget package. inflate produces the views and bind
 * finds the tv_enter, tvExit and tv_link ids in turn. bind returns a fully populated binding or
 * throws a NullPointerException naming the first id that could not be found.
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
import com.norvefen.cgm.view.widget.AutoLinkStyleTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogAiAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final AutoLinkStyleTextView tvLink;

  private DialogAiAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEnter,
      @NonNull TextView tvExit, @NonNull AutoLinkStyleTextView tvLink) {
    this.rootView = rootView;
    this.tvEnter = tvEnter;
    this.tvExit = tvExit;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attach false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the optional addView below is the only place the
    // root joins parent.
    View root = inflater.inflate(R.layout.dialog_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiAssistantBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a common failure exit. id, set just before each search,
    // decides which resource name the exception reports.
    missingId: {
      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_link;
      // The generic lookup is cast to AutoLinkStyleTextView on assignment. If the view with this
      // id is a plain TextView, a ClassCastException is thrown instead of the NullPointerException
      // below.
      AutoLinkStyleTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast throws ClassCastException otherwise.
      return new DialogAiAssistantBinding((ConstraintLayout) rootView, tvEnter, tvExit, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
