/*
 * Binds the activity_unbind_transmitter layout: a ConstraintLayout Group, six text views and an
 * included toolbar. bind resolves the eight ids in a fixed order and, on the first id that is
 * missing, throws a NullPointerException carrying that id's resource name. inflate creates the
 * tree without attaching it during inflation, adds it to the parent only on request, and then
 * hands the root to bind.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUnbindTransmitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper; changing its visibility applies to the views it references
   * in the layout.
   */
  @NonNull
  public final Group groupCurrent;

  @NonNull
  public final TextView labelCurrent;

  @NonNull
  public final TextView labelTransmitter;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTransmitter;

  @NonNull
  public final TextView textUnbind;

  @NonNull
  public final TextView textWatchUnbindTip;

  /**
   * The included toolbar, held as its own binding rather than as a View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Keeps each argument as given; only bind guarantees they were found in the inflated tree.
   */
  public ActivityUnbindTransmitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCurrent, @NonNull TextView labelCurrent,
      @NonNull TextView labelTransmitter, @NonNull TextView textEmpty,
      @NonNull TextView textTransmitter, @NonNull TextView textUnbind,
      @NonNull TextView textWatchUnbindTip, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.groupCurrent = groupCurrent;
    this.labelCurrent = labelCurrent;
    this.labelTransmitter = labelTransmitter;
    this.textEmpty = textEmpty;
    this.textTransmitter = textTransmitter;
    this.textUnbind = textUnbind;
    this.textWatchUnbindTip = textWatchUnbindTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindTransmitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindTransmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, which bind needs, and the parent
    // only supplies layout parameters. A true attachToParent requires a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_unbind_transmitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindTransmitterBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.group_current;
      Group groupCurrent = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrent == null) {
        break missingId;
      }

      id = R.id.label_current;
      TextView labelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrent == null) {
        break missingId;
      }

      id = R.id.label_transmitter;
      TextView labelTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (labelTransmitter == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_transmitter;
      TextView textTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (textTransmitter == null) {
        break missingId;
      }

      id = R.id.text_unbind;
      TextView textUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textUnbind == null) {
        break missingId;
      }

      id = R.id.text_watch_unbind_tip;
      TextView textWatchUnbindTip = ViewBindings.findChildViewById(rootView, id);
      if (textWatchUnbindTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built only after its view is found. A missing toolbar view is
      // reported under R.id.toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout at the layout root; any other type throws
      // ClassCastException once all lookups have passed.
      return new ActivityUnbindTransmitterBinding((ConstraintLayout) rootView, groupCurrent,
          labelCurrent, labelTransmitter, textEmpty, textTransmitter, textUnbind, textWatchUnbindTip,
          binding_toolbar);
    }
    // If group_current is the only missing view, the first check breaks with id set to
    // R.id.group_current, and none of the later views are looked up; the message ends with
    // "<package>:id/group_current".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
