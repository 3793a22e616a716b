/*
 * Wraps the dialog_report_reader_req_success layout, whose LinearLayout root holds two text views,
 * tvCtrlSuccessNote and tvRes. Both inflate paths finish in bind, which looks up the two views,
 * throws if either is absent, and returns them in final fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogReportReaderReqSuccessBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCtrlSuccessNote;

  @NonNull
  public final TextView tvRes;

  public DialogReportReaderReqSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCtrlSuccessNote, @NonNull TextView tvRes) {
    this.rootView = rootView;
    this.tvCtrlSuccessNote = tvCtrlSuccessNote;
    this.tvRes = tvRes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportReaderReqSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportReaderReqSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than parent; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_report_reader_req_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportReaderReqSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first view that was not found, which the code after the block
    // reports.
    missingId: {
      id = R.id.tvCtrlSuccessNote;
      TextView tvCtrlSuccessNote = ViewBindings.findChildViewById(rootView, R.id.tvCtrlSuccessNote);
      if (tvCtrlSuccessNote == null) {
        break missingId;
      }

      id = R.id.tvRes;
      TextView tvRes = ViewBindings.findChildViewById(rootView, R.id.tvRes);
      if (tvRes == null) {
        break missingId;
      }

      return new DialogReportReaderReqSuccessBinding((LinearLayout) rootView, tvCtrlSuccessNote,
          tvRes);
    }
    // The message carries the resource name, e.g. com.norvefen.cgm:id/tvRes, rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
