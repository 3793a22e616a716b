/*
 * Inflates or binds the dialog_select_measure_point layout and keeps final, typed references to
 * its close image, two text views and a nested binding for the included measure-point layout. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order. It
 * builds the binding in one constructor call only when every child is found, and otherwise throws
 * naming the first absent view.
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

public final class DialogSelectMeasurePointBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * Holds the nested binding built from the included view rather than the view itself, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutMeasurePoint2Binding layoutMeasurePoint;

  @NonNull
  public final TextView textviewAll;

  @NonNull
  public final TextView textviewSelectPeriod;

  public DialogSelectMeasurePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull LayoutMeasurePoint2Binding layoutMeasurePoint,
      @NonNull TextView textviewAll, @NonNull TextView textviewSelectPeriod) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.layoutMeasurePoint = layoutMeasurePoint;
    this.textviewAll = textviewAll;
    this.textviewSelectPeriod = textviewSelectPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMeasurePointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMeasurePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // parent's type without adding the view; the add is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_measure_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMeasurePointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so after a break id still names the view that failed; if
    // textview_all and textview_select_period are both absent, the break comes at textview_all and
    // only that name is reported.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layout_measure_point;
      View layoutMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurePoint == null) {
        break missingId;
      }
      // The nested layout is bound right after it is found and before textview_all is looked up,
      // so anything thrown inside that bind comes ahead of the checks on later views.
      LayoutMeasurePoint2Binding binding_layoutMeasurePoint = LayoutMeasurePoint2Binding.bind(layoutMeasurePoint);

      id = R.id.textview_all;
      TextView textviewAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewAll == null) {
        break missingId;
      }

      id = R.id.textview_select_period;
      TextView textviewSelectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textviewSelectPeriod == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogSelectMeasurePointBinding((ConstraintLayout) rootView, imageviewClose,
          binding_layoutMeasurePoint, textviewAll, textviewSelectPeriod);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
