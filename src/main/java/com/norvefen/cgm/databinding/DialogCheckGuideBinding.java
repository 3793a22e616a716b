/*
 * Wraps the dialog_check_guide layout so callers reach its root ConstraintLayout and four child
 * views through typed final fields instead of repeated lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds each required child by id in a fixed order and
 * throws on the first one absent, naming it. The constructor only stores what it is given, so a
 * binding built directly skips those checks.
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

public final class DialogCheckGuideBinding implements ViewBinding {
  /**
   * The inflated layout's root, also returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a layout with any other root type fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView etxtviewEnsure;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewTitle;

  public DialogCheckGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etxtviewEnsure, @NonNull ImageView imageviewClose,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.etxtviewEnsure = etxtviewEnsure;
    this.imageviewClose = imageviewClose;
    this.recyclerview = recyclerview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can supply layout params, and addView does the
    // attaching. When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_check_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckGuideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id still set to the missing view. If recyclerview is
    // absent, the message below names recyclerview and textview_title is never checked.
    missingId: {
      id = R.id.etxtview_ensure;
      TextView etxtviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (etxtviewEnsure == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new DialogCheckGuideBinding((ConstraintLayout) rootView, etxtviewEnsure,
          imageviewClose, recyclerview, textviewTitle);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
