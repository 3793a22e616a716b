/*
 * Gives typed access to the four TextViews of the view_alarm_type layout, whose root is a
 * LinearLayout. Inflation and binding follow one path: inflate creates the tree and optionally
 * adds it to a parent, then bind checks each id and builds the object.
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

/**
 * The four text fields are found by id only; nothing here links them to one another or tracks
 * which one is selected.
 */
public final class ViewAlarmTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewMute;

  @NonNull
  public final TextView textviewRing;

  @NonNull
  public final TextView textviewRingVibrate;

  @NonNull
  public final TextView textviewVibrate;

  public ViewAlarmTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewMute,
      @NonNull TextView textviewRing, @NonNull TextView textviewRingVibrate,
      @NonNull TextView textviewVibrate) {
    this.rootView = rootView;
    this.textviewMute = textviewMute;
    this.textviewRing = textviewRing;
    this.textviewRingVibrate = textviewRingVibrate;
    this.textviewVibrate = textviewVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its LayoutParams but not attached, so the returned
    // view is always the layout root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmTypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks mute, ring, ring_vibrate, then vibrate; the first absent one leaves its id in id and
    // breaks out, and later ones are not looked up.
    missingId: {
      id = R.id.textview_mute;
      TextView textviewMute = ViewBindings.findChildViewById(rootView, id);
      if (textviewMute == null) {
        break missingId;
      }

      id = R.id.textview_ring;
      TextView textviewRing = ViewBindings.findChildViewById(rootView, id);
      if (textviewRing == null) {
        break missingId;
      }

      id = R.id.textview_ring_vibrate;
      TextView textviewRingVibrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewRingVibrate == null) {
        break missingId;
      }

      id = R.id.textview_vibrate;
      TextView textviewVibrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewVibrate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ViewAlarmTypeBinding((LinearLayout) rootView, textviewMute, textviewRing,
          textviewRingVibrate, textviewVibrate);
    }
    // For example, if textview_ring is absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
