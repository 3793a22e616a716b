/*
 * Wraps the dialog_report_list_care layout with the same four child ids as
 * DialogReportListBinding: close image, RecyclerView, empty-state text and tvChangeCycle. Each
 * inflate overload inflates the layout and hands the tree to bind. bind finds every child, stores
 * it in a final field, and throws if one is absent.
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

public final class DialogReportListCareBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout root must be a ConstraintLayout or
   * ClassCastException is thrown.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewEmpty;

  @NonNull
  public final TextView tvChangeCycle;

  public DialogReportListCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewEmpty, @NonNull TextView tvChangeCycle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.recyclerview = recyclerview;
    this.textviewEmpty = textviewEmpty;
    this.tvChangeCycle = tvChangeCycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportListCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so the root is standalone with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportListCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, and the optional addView attaches it
    // afterward; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_report_list_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportListCareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each failure breaks with id still set to the failing child,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_empty;
      TextView textviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmpty == null) {
        break missingId;
      }

      id = R.id.tv_change_cycle;
      TextView tvChangeCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCycle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new binding is
      // non-null.
      return new DialogReportListCareBinding((ConstraintLayout) rootView, imgClose, recyclerview,
          textviewEmpty, tvChangeCycle);
    }
    // getResourceName gives the package:type/entry form, e.g. com.norvefen.cgm:id/tv_change_cycle,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
