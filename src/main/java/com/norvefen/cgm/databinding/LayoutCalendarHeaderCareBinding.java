/*
 * Gives typed access to the views of the layout_calendar_header_care layout. It looks up the same
 * five child ids as LayoutCalendarHeaderBinding and differs from it only in the layout resource
 * its inflate methods use. inflate builds the tree and delegates to bind, which resolves each
 * child once and throws if one is absent. As a result, every view held by a returned instance was
 * found and is non-null.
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

public final class LayoutCalendarHeaderCareBinding implements ViewBinding {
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
   * Assigns the views without validation; bind is what ensures each argument was found under the
   * same root.
   */
  public LayoutCalendarHeaderCareBinding(@NonNull ConstraintLayout rootView,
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
   * Without a parent, the inflater applies no container layout params and leaves the root
   * unattached.
   */
  @NonNull
  public static LayoutCalendarHeaderCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarHeaderCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root instead of the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_calendar_header_care, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarHeaderCareBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null; id then holds that view's id, because
    // every step assigns id before searching.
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

      // The title layout is found by the layoutTitle id, the same constant the other calendar
      // header binding uses.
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

      // All five children were found by this point; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new LayoutCalendarHeaderCareBinding((ConstraintLayout) rootView, imageviewDate,
          imageviewLast, imageviewNext, layoutTitle, textviewDate);
    }
    // The resource name gives a readable identifier for the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
