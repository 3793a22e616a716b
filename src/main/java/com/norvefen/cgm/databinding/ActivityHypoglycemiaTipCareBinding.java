/*
 * Binds the activity_hypoglycemia_tip_care layout, holding its textviewRingtoneType text view and
 * a nested ToolbarBinding for the toolbar view. Control runs from inflate, which builds the layout
 * and optionally adds it to a parent, into bind, which resolves children by id. A binding is only
 * produced when every required child exists. Otherwise a NullPointerException carries the resource
 * name of the first id that could not be found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityHypoglycemiaTipCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewRingtoneType;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityHypoglycemiaTipCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewRingtoneType, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.textviewRingtoneType = textviewRingtoneType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHypoglycemiaTipCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root is returned unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHypoglycemiaTipCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the sibling tip binding. The same ids are looked up,
    // in the same order.
    View root = inflater.inflate(R.layout.activity_hypoglycemia_tip_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHypoglycemiaTipCareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: any break skips the return and falls through to the
    // throw, with id telling which lookup came back null.
    missingId: {
      id = R.id.textview_ringtone_type;
      TextView textviewRingtoneType = ViewBindings.findChildViewById(rootView, id);
      if (textviewRingtoneType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is found first as a plain View and then wrapped by ToolbarBinding.bind,
      // so its own children are resolved there.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast relies on the inflated layout having a ConstraintLayout at its top. Any other
      // root type throws ClassCastException here.
      return new ActivityHypoglycemiaTipCareBinding((ConstraintLayout) rootView,
          textviewRingtoneType, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
