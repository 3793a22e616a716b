/*
 * Binds the item_transmitter layout, which is a ConstraintLayout root with a divider, a
 * ProgressBar and three text views. The inflate overloads create the layout and pass its root to
 * bind. bind looks up the five children by their snake-case IDs in order. The first lookup that
 * returns null ends the labeled block and the error message names that ID; when every lookup
 * succeeds, the constructor stores the root and the five views.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemTransmitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view type carrying R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final TextView textviewAddress;

  @NonNull
  public final TextView textviewConnect;

  @NonNull
  public final TextView textviewTransmitter;

  public ItemTransmitterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ProgressBar progressScanning, @NonNull TextView textviewAddress,
      @NonNull TextView textviewConnect, @NonNull TextView textviewTransmitter) {
    this.rootView = rootView;
    this.divider = divider;
    this.progressScanning = progressScanning;
    this.textviewAddress = textviewAddress;
    this.textviewConnect = textviewConnect;
    this.textviewTransmitter = textviewTransmitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransmitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach stays false gives the root its layout params from the
    // container and returns the item root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transmitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransmitterBinding bind(@NonNull View rootView) {
    int id;
    // Example: if progress_scanning is missing, divider is found first, then the break leaves id
    // at R.id.progress_scanning, which becomes the reported name. The three text views are not
    // looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress_scanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.textview_address;
      TextView textviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddress == null) {
        break missingId;
      }

      id = R.id.textview_connect;
      TextView textviewConnect = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnect == null) {
        break missingId;
      }

      id = R.id.textview_transmitter;
      TextView textviewTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitter == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemTransmitterBinding((ConstraintLayout) rootView, divider, progressScanning,
          textviewAddress, textviewConnect, textviewTransmitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
