/*
 * Binds the layout_calendar_header layout to a holder of typed view references for its date,
 * previous and next images, title layout and date text. The inflate overloads create the tree and
 * pass it to bind, which looks up each required child by id and fails fast if any is absent. The
 * fields are final and assigned once, so the instance keeps the views found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutCalendarHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewDate;

  @NonNull
  public final ImageView imageviewLast;

  @NonNull
  public final ImageView imageviewNext;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView textviewDate;

  /**
   * Takes the views as given with no checks; only bind guarantees they came from one tree and are
   * non-null.
   */
  public LayoutCalendarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewDate, @NonNull ImageView imageviewLast,
      @NonNull ImageView imageviewNext, @NonNull ConstraintLayout layoutTitle,
      @NonNull TextView textviewDate) {
    this.rootView = rootView;
    this.imageviewDate = imageviewDate;
    this.imageviewLast = imageviewLast;
    this.imageviewNext = imageviewNext;
    this.layoutTitle = layoutTitle;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and the caller decides where it
   * goes.
   */
  @NonNull
  public static LayoutCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes the inflater return the header's own root, which
    // bind must receive; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_calendar_header, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view in this order
    // for the message below.
    missingId: {
      id = R.id.imageview_date;
      ImageView imageviewDate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDate == null) {
        break missingId;
      }

      id = R.id.imageview_last;
      ImageView imageviewLast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLast == null) {
        break missingId;
      }

      id = R.id.imageview_next;
      ImageView imageviewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNext == null) {
        break missingId;
      }

      // The lookup uses the layoutTitle id exactly as spelled, so the layout must declare that id
      // for the search to succeed.
      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new LayoutCalendarHeaderBinding((ConstraintLayout) rootView, imageviewDate,
          imageviewLast, imageviewNext, layoutTitle, textviewDate);
    }
    // Converts the id into its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
