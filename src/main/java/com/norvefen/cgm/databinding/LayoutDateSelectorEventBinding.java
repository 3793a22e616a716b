/*
 * Holds typed references to the views of the layout_date_selector_event resource: a root
 * ConstraintLayout and eight descendants. These are one ConstraintLayout, one ImageView, four
 * TextViews and two views typed only as View. inflate creates the tree and passes it to bind. bind
 * finds each descendant in a fixed order and either builds the holder or throws, naming the first
 * id it could not find.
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

public final class LayoutDateSelectorEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutLegend;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final TextView textviewBackToday;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewToday;

  @NonNull
  public final TextView textviewYesterday;

  /**
   * Typed as plain View, so the lookup accepts any view class under view_today and callers get
   * only the base View API.
   */
  @NonNull
  public final View viewToday;

  @NonNull
  public final View viewYesterday;

  /**
   * Stores whatever it is given. The non-null guarantee on each field holds only when the instance
   * comes from bind.
   */
  public LayoutDateSelectorEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutLegend, @NonNull ImageView imageviewResize,
      @NonNull TextView textviewBackToday, @NonNull TextView textviewDate,
      @NonNull TextView textviewToday, @NonNull TextView textviewYesterday,
      @NonNull View viewToday, @NonNull View viewYesterday) {
    this.rootView = rootView;
    this.constraintlayoutLegend = constraintlayoutLegend;
    this.imageviewResize = imageviewResize;
    this.textviewBackToday = textviewBackToday;
    this.textviewDate = textviewDate;
    this.textviewToday = textviewToday;
    this.textviewYesterday = textviewYesterday;
    this.viewToday = viewToday;
    this.viewYesterday = viewYesterday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateSelectorEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateSelectorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated view. Attaching is done separately below when
    // asked for.
    View root = inflater.inflate(R.layout.layout_date_selector_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateSelectorEventBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds that lookup's id, which the exception message is
    // built from.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the error names
      // constraintlayout_legend first.
      id = R.id.constraintlayout_legend;
      ConstraintLayout constraintlayoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLegend == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.textview_back_today;
      TextView textviewBackToday = ViewBindings.findChildViewById(rootView, id);
      if (textviewBackToday == null) {
        break missingId;
      }

      // textview_date is also looked up by the date selector holder. Each holder searches only its
      // own tree, so the two never pick up each other's view.
      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_today;
      TextView textviewToday = ViewBindings.findChildViewById(rootView, id);
      if (textviewToday == null) {
        break missingId;
      }

      id = R.id.textview_yesterday;
      TextView textviewYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textviewYesterday == null) {
        break missingId;
      }

      id = R.id.view_today;
      // Because the target type is View, the implicit cast of the generic result cannot fail here.
      // The only failure is a null result.
      View viewToday = ViewBindings.findChildViewById(rootView, id);
      if (viewToday == null) {
        break missingId;
      }

      id = R.id.view_yesterday;
      View viewYesterday = ViewBindings.findChildViewById(rootView, id);
      if (viewYesterday == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new LayoutDateSelectorEventBinding((ConstraintLayout) rootView, constraintlayoutLegend,
          imageviewResize, textviewBackToday, textviewDate, textviewToday, textviewYesterday,
          viewToday, viewYesterday);
    }
    // Reached only through a break, so id is the first view in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
