package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

/**
 * Holds the views of dialog_customer_service. Every field is required, including the plain Views
 * dividerOnline, space, space1 and viewOnline, so removing any of them from the layout makes bind
 * throw.
 */
public final class DialogCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerOnline;

  @NonNull
  public final TextView labelOnline;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final View space;

  @NonNull
  public final View space1;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final View viewOnline;

  private DialogCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerOnline, @NonNull TextView labelOnline, @NonNull TextView labelPhone,
      @NonNull View space, @NonNull View space1, @NonNull TextView textviewCancel,
      @NonNull View viewOnline) {
    this.rootView = rootView;
    this.dividerOnline = dividerOnline;
    this.labelOnline = labelOnline;
    this.labelPhone = labelPhone;
    this.space = space;
    this.space1 = space1;
    this.textviewCancel = textviewCancel;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it is what gets bound. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider_online;
      View dividerOnline = rootView.findViewById(id);
      if (dividerOnline == null) {
        break missingId;
      }

      id = R.id.label_online;
      TextView labelOnline = rootView.findViewById(id);
      if (labelOnline == null) {
        break missingId;
      }

      id = R.id.label_phone;
      TextView labelPhone = rootView.findViewById(id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.space;
      // Plain View lookups accept any view class under the ID, so changing a spacer's type in the
      // layout does not break binding.
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_1;
      View space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = rootView.findViewById(id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.view_online;
      View viewOnline = rootView.findViewById(id);
      if (viewOnline == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, or ClassCastException is thrown.
      return new DialogCustomerServiceBinding((ConstraintLayout) rootView, dividerOnline,
          labelOnline, labelPhone, space, space1, textviewCancel, viewOnline);
    }
    // Only the first missing ID is reported, because the block is left at that lookup and id keeps
    // its value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
