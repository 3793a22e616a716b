/*
 * Binds the activity_user_select_province layout, holding its RecyclerView and a nested
 * ToolbarBinding beside the root. inflate builds the tree, and bind looks up the two required
 * children, the list first and then the toolbar. It fails with a NullPointerException that names
 * the first id not found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUserSelectProvinceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listProvince;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityUserSelectProvinceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listProvince, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.listProvince = listProvince;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSelectProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSelectProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent by hand, so bind sees the layout's own root.
    // Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_select_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSelectProvinceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.list_province;
      RecyclerView listProvince = ViewBindings.findChildViewById(rootView, id);
      if (listProvince == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped by ToolbarBinding.bind rather than stored, and an exception
      // from that call is not caught in this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when both lookups succeed, and the root must be a ConstraintLayout for the
      // cast to hold.
      return new ActivityUserSelectProvinceBinding((ConstraintLayout) rootView, listProvince,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
