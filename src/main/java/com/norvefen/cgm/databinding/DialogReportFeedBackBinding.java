/*
 * Wraps the dialog_report_feed_back layout so callers get typed references to its text input, flow
 * layout, close image and two text views instead of looking each up by id. Both inflate overloads
 * end in bind, which can also be called on a view tree that already exists. bind resolves every
 * child once and keeps it in a final field. getRoot then returns the ConstraintLayout that holds
 * the whole dialog.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.FlowLayout;

public final class DialogReportFeedBackBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the given view to ConstraintLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewSubmit;

  @NonNull
  public final TextView textviewTitle;

  public DialogReportFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittext, @NonNull FlowLayout flowlayout, @NonNull ImageView imageviewClose,
      @NonNull TextView textviewSubmit, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.flowlayout = flowlayout;
    this.imageviewClose = imageviewClose;
    this.textviewSubmit = textviewSubmit;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, while parent
    // still supplies layout params; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_report_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; lookups stop there, and later missing views are not reported.
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, R.id.edittext);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, R.id.flowlayout);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, R.id.imageview_close);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_submit;
      TextView textviewSubmit = ViewBindings.findChildViewById(rootView, R.id.textview_submit);
      if (textviewSubmit == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogReportFeedBackBinding((ConstraintLayout) rootView, edittext, flowlayout,
          imageviewClose, textviewSubmit, textviewTitle);
    }
    // Converts the numeric id to its resource name, such as com.norvefen.cgm:id/flowlayout, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
