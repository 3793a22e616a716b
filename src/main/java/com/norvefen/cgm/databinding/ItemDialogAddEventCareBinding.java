/*
 * Binds the item_dialog_add_event_care layout with the same shape as the add-event item: a
 * LinearLayout root, an icon ImageView and a text view. bind looks up both children by the same
 * ids, ivIcon and textview_card, and throws NullPointerException naming the first one it cannot
 * find.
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

public final class ItemDialogAddEventCareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textviewCard;

  public ItemDialogAddEventCareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView textviewCard) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textviewCard = textviewCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAddEventCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAddEventCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_dialog_add_event_care rather than the add-event layout; the parent only
    // supplies LayoutParams, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_dialog_add_event_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAddEventCareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a layout missing both views reports ivIcon.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textview_card;
      TextView textviewCard = ViewBindings.findChildViewById(rootView, id);
      if (textviewCard == null) {
        break missingId;
      }

      // Both children exist at this point; the root must be a LinearLayout, otherwise this cast
      // throws ClassCastException.
      return new ItemDialogAddEventCareBinding((LinearLayout) rootView, ivIcon, textviewCard);
    }
    // id keeps the failed lookup's value after the break, so the message names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
