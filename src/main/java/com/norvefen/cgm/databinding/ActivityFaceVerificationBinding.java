/*
 * Binds the two required children of the activity_face_verification layout, a TextView and the
 * toolbar wrapped in a ToolbarBinding, through bind, which the inflate overloads call after
 * inflating the layout. A missing child makes bind throw a NullPointerException naming its id.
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

public final class ActivityFaceVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextView found by id textview_ensure; it is checked first in bind, so it is the one reported
   * when both children are absent.
   */
  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityFaceVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewEnsure, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.textviewEnsure = textviewEnsure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; attaching, when
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_face_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is stored as its ToolbarBinding; the raw view is not kept in any field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after both lookups pass.
      return new ActivityFaceVerificationBinding((ConstraintLayout) rootView, textviewEnsure,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
