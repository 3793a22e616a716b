/*
 * Wraps the dialog_report_list layout, exposing its close image, RecyclerView, empty-state text
 * and tvChangeCycle text as typed final fields. inflate builds the view tree and passes it to
 * bind. bind can also take a tree that already exists, and it fails fast if any of the four
 * children is absent.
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

public final class DialogReportListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so any other root type
   * throws ClassCastException.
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

  public DialogReportListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewEmpty,
      @NonNull TextView tvChangeCycle) {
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
  public static DialogReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating with false, so root is the layout itself and not
    // the parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and passed to it, so breaking out leaves id holding the first
    // child that was not found.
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

      return new DialogReportListBinding((ConstraintLayout) rootView, imgClose, recyclerview,
          textviewEmpty, tvChangeCycle);
    }
    // For example, a missing RecyclerView yields a message ending in the resource name
    // com.norvefen.cgm:id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
