/*
 * Wraps the dialog_scale_measure_step layout, whose RelativeLayout root holds a close image, a
 * ScrollView, a title and two contact text views. Both inflate overloads end in bind, which can
 * also take a tree that already exists. bind resolves the five children in a fixed order and
 * stores them in final fields, throwing on the first one it cannot find. getRoot returns the
 * RelativeLayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogScaleMeasureStepBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Both contact text views are required; bind throws if either is absent.
   */
  @NonNull
  public final TextView textviewContactService;

  @NonNull
  public final TextView textviewContactTip;

  @NonNull
  public final TextView textviewTitle;

  public DialogScaleMeasureStepBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull ScrollView scrollview,
      @NonNull TextView textviewContactService, @NonNull TextView textviewContactTip,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.scrollview = scrollview;
    this.textviewContactService = textviewContactService;
    this.textviewContactTip = textviewContactTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScaleMeasureStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleMeasureStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, and the root is added by
    // hand only when asked; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_scale_measure_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleMeasureStepBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so on a break id holds the first child not found;
    // lookups stop at that child.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, R.id.imageview_close);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_contact_service;
      TextView textviewContactService = ViewBindings.findChildViewById(rootView,
          R.id.textview_contact_service);
      if (textviewContactService == null) {
        break missingId;
      }

      id = R.id.textview_contact_tip;
      TextView textviewContactTip = ViewBindings.findChildViewById(rootView,
          R.id.textview_contact_tip);
      if (textviewContactTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field of the binding is non-null.
      return new DialogScaleMeasureStepBinding((RelativeLayout) rootView, imageviewClose,
          scrollview, textviewContactService, textviewContactTip, textviewTitle);
    }
    // getResourceName turns the integer id into a readable name, e.g.
    // com.norvefen.cgm:id/textview_contact_tip, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
