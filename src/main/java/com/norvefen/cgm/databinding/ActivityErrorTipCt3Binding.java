/*
 * Wraps the views of the activity_error_tip_ct3 layout in one object of final, typed references,
 * so callers can reach them without repeated ID lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds eight children by ID, binds the nested toolbar
 * through ToolbarBinding, and then calls the constructor. A missing child stops construction with
 * a NullPointerException naming that ID. Once built, the object keeps no other state, and each
 * field points at the same view for the binding's lifetime.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityErrorTipCt3Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textviewConnectService;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Holds a nested binding rather than a view: bind finds the toolbar view and passes it to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the references without checking them; bind is the path that confirms each one exists
   * before calling this.
   */
  public ActivityErrorTipCt3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView imageviewClose,
      @NonNull LinearLayout llBottomView, @NonNull ScrollView scrollView,
      @NonNull TextView textviewConnectService, @NonNull TextView textviewIKnow,
      @NonNull TextView textviewTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewClose = imageviewClose;
    this.llBottomView = llBottomView;
    this.scrollView = scrollView;
    this.textviewConnectService = textviewConnectService;
    this.textviewIKnow = textviewIKnow;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorTipCt3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorTipCt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while still returning the layout's own root; attachment happens below only when asked.
    View root = inflater.inflate(R.layout.activity_error_tip_ct3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityErrorTipCt3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textview_connect_service;
      TextView textviewConnectService = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectService == null) {
        break missingId;
      }

      id = R.id.textview_i_know;
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textviewIKnow == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is handed whole to ToolbarBinding.bind rather than
      // stored as a widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityErrorTipCt3Binding((ConstraintLayout) rootView, imageview, imageviewClose,
          llBottomView, scrollView, textviewConnectService, textviewIKnow, textviewTitle,
          binding_toolbar);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // textview_title is absent, id equals R.id.textview_title and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
