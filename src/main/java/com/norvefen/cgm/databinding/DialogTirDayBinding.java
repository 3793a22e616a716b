/*
 * Gives typed access to the views of the dialog_tir_day layout: its ConstraintLayout root, a close
 * image, a FragmentContainerView and a date text view. Both inflate methods build the view tree
 * and hand its root to bind, which callers may also use on a view they already hold. bind resolves
 * every child by id before the constructor runs, so no field of a built instance is null.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogTirDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final FragmentContainerView layoutDailyContainer;

  /**
   * Not a separate child: bind fills it with the root cast to ConstraintLayout, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutTirDay;

  @NonNull
  public final TextView textviewDate;

  public DialogTirDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull FragmentContainerView layoutDailyContainer,
      @NonNull ConstraintLayout layoutTirDay, @NonNull TextView textviewDate) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.layoutDailyContainer = layoutDailyContainer;
    this.layoutTirDay = layoutTirDay;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTirDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTirDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView because an attaching inflate would return the parent rather
    // than the layout's root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tir_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTirDayBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order shown and the first null breaks out, so only that view is named
    // even when several are absent.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layout_daily_container;
      FragmentContainerView layoutDailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyContainer == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, before the date text view is
      // checked.
      ConstraintLayout viewInflated = (ConstraintLayout) rootView;

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      return new DialogTirDayBinding((ConstraintLayout) rootView, imageviewClose,
          layoutDailyContainer, viewInflated, textviewDate);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
