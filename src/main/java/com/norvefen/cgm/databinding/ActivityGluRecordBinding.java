/*
 * Binds the activity_glu_record layout to typed references: the root ConstraintLayout plus 19
 * required child views, each held in a final public field. Callers either inflate the layout
 * through inflate, which then calls bind, or hand an existing view to bind directly. bind looks up
 * every child by resource id in a fixed order and calls the constructor only when all are found.
 * The first missing view ends the lookup with a NullPointerException that names its resource, so
 * no partly filled binding is ever returned from bind.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.DragTextView;

/**
 * All fields are final and set once in the constructor, so an instance keeps pointing at the views
 * that existed when it was bound, even if the hierarchy changes later.
 */
public final class ActivityGluRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DragTextView dragtextviewAddData;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivGlu;

  @NonNull
  public final ImageView ivUa;

  @NonNull
  public final TabLayout tabFilter;

  @NonNull
  public final TabLayout tabMode;

  @NonNull
  public final TextView textviewGluLevel;

  @NonNull
  public final TextView textviewUaLevel;

  @NonNull
  public final TextView tvDataUpdateTime;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGluTitle;

  @NonNull
  public final TextView tvGluUnit;

  @NonNull
  public final TextView tvGluValue;

  @NonNull
  public final TextView tvUaTitle;

  @NonNull
  public final TextView tvUaUnit;

  @NonNull
  public final TextView tvUaValue;

  /**
   * Stores the references as given with no checks; the NonNull annotations guide tools but are not
   * enforced at runtime, so a direct call with null is accepted here.
   */
  public ActivityGluRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout content,
      @NonNull DragTextView dragtextviewAddData, @NonNull ImageView ivBack,
      @NonNull ImageView ivDevice, @NonNull ImageView ivGlu, @NonNull ImageView ivUa,
      @NonNull TabLayout tabFilter, @NonNull TabLayout tabMode, @NonNull TextView textviewGluLevel,
      @NonNull TextView textviewUaLevel, @NonNull TextView tvDataUpdateTime,
      @NonNull TextView tvDeviceName, @NonNull TextView tvGluTitle, @NonNull TextView tvGluUnit,
      @NonNull TextView tvGluValue, @NonNull TextView tvUaTitle, @NonNull TextView tvUaUnit,
      @NonNull TextView tvUaValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.dragtextviewAddData = dragtextviewAddData;
    this.ivBack = ivBack;
    this.ivDevice = ivDevice;
    this.ivGlu = ivGlu;
    this.ivUa = ivUa;
    this.tabFilter = tabFilter;
    this.tabMode = tabMode;
    this.textviewGluLevel = textviewGluLevel;
    this.textviewUaLevel = textviewUaLevel;
    this.tvDataUpdateTime = tvDataUpdateTime;
    this.tvDeviceName = tvDeviceName;
    this.tvGluTitle = tvGluTitle;
    this.tvGluUnit = tvGluUnit;
    this.tvGluValue = tvGluValue;
    this.tvUaTitle = tvUaTitle;
    this.tvUaUnit = tvUaUnit;
    this.tvUaValue = tvUaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is what a caller hands to
    // setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityGluRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so layout parameters declared on the root element in
    // the XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGluRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. The parent, when present, still supplies layout
    // parameters for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_glu_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGluRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it identifies exactly
    // which view was absent.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path
    // after the block.
    missingId: {
      id = R.id.appBarLayout;
      // Searches the children of rootView for the id; a null result means the layout in use lacks
      // this view.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dragtextview_add_data;
      DragTextView dragtextviewAddData = ViewBindings.findChildViewById(rootView, id);
      if (dragtextviewAddData == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_glu;
      ImageView ivGlu = ViewBindings.findChildViewById(rootView, id);
      if (ivGlu == null) {
        break missingId;
      }

      id = R.id.iv_ua;
      ImageView ivUa = ViewBindings.findChildViewById(rootView, id);
      if (ivUa == null) {
        break missingId;
      }

      id = R.id.tabFilter;
      TabLayout tabFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabFilter == null) {
        break missingId;
      }

      id = R.id.tabMode;
      TabLayout tabMode = ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.textview_glu_level;
      TextView textviewGluLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluLevel == null) {
        break missingId;
      }

      id = R.id.textview_ua_level;
      TextView textviewUaLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaLevel == null) {
        break missingId;
      }

      id = R.id.tvDataUpdateTime;
      TextView tvDataUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvGluTitle;
      TextView tvGluTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGluTitle == null) {
        break missingId;
      }

      id = R.id.tvGluUnit;
      TextView tvGluUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGluUnit == null) {
        break missingId;
      }

      id = R.id.tvGluValue;
      TextView tvGluValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGluValue == null) {
        break missingId;
      }

      id = R.id.tvUaTitle;
      TextView tvUaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUaTitle == null) {
        break missingId;
      }

      id = R.id.tvUaUnit;
      TextView tvUaUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUaUnit == null) {
        break missingId;
      }

      id = R.id.tvUaValue;
      TextView tvUaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUaValue == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null views.
      return new ActivityGluRecordBinding((ConstraintLayout) rootView, appBarLayout, content,
          dragtextviewAddData, ivBack, ivDevice, ivGlu, ivUa, tabFilter, tabMode, textviewGluLevel,
          textviewUaLevel, tvDataUpdateTime, tvDeviceName, tvGluTitle, tvGluUnit, tvGluValue,
          tvUaTitle, tvUaUnit, tvUaValue);
    }
    // Converts the numeric id into its full resource name; for example, if tvGluUnit were missing,
    // id would equal R.id.tvGluUnit and the name would be of the form
    // com.norvefen.cgm:id/tvGluUnit.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so a layout variant that drops a required view shows
    // up at bind time rather than as a later null access on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
