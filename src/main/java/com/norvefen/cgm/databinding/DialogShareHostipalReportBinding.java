/*
 * Binds the dialog_share_hostipal_report layout, whose root is a LinearLayout, to typed fields for
 * three radio buttons, their radio group, an image and two text views. inflate produces the tree
 * and passes it to bind. bind checks each required child by id in the order of the constructor
 * arguments and builds the binding only after all seven are found. A missing child ends the chain
 * with a NullPointerException that names the id that failed.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogShareHostipalReportBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings here, the root is a LinearLayout, so getRoot returns that
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three RadioButton fields and radiogroup are each looked up by their own id; bind does not
   * check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton agpReport;

  @NonNull
  public final RadioButton guidanceReport;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RadioButton professionalReport;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewTitle;

  public DialogShareHostipalReportBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton agpReport, @NonNull RadioButton guidanceReport,
      @NonNull ImageView imageview, @NonNull RadioButton professionalReport,
      @NonNull RadioGroup radiogroup, @NonNull TextView textviewShare,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.agpReport = agpReport;
    this.guidanceReport = guidanceReport;
    this.imageview = imageview;
    this.professionalReport = professionalReport;
    this.radiogroup = radiogroup;
    this.textviewShare = textviewShare;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareHostipalReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareHostipalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; when attachToParent is true the explicit addView
    // does, so a null parent combined with true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share_hostipal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareHostipalReportBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      // Each step sets id before its lookup, so if the lookup returns null the labeled break
      // carries that id to the error path.
      id = R.id.agp_report;
      RadioButton agpReport = ViewBindings.findChildViewById(rootView, id);
      if (agpReport == null) {
        break missingId;
      }

      id = R.id.guidance_report;
      RadioButton guidanceReport = ViewBindings.findChildViewById(rootView, id);
      if (guidanceReport == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.professional_report;
      RadioButton professionalReport = ViewBindings.findChildViewById(rootView, id);
      if (professionalReport == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is of another type.
      return new DialogShareHostipalReportBinding((LinearLayout) rootView, agpReport,
          guidanceReport, imageview, professionalReport, radiogroup, textviewShare, textviewTitle);
    }
    // For example, if textview_share is missing, the message names textview_share, and
    // textview_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
