/*
 * Binds the dialog_select_city_care layout to typed fields: the root, a back image, a title, a
 * city list, a province list and three text views. inflate builds the tree and calls bind. bind
 * fetches the seven children by ID, in field order, and throws naming the first one it cannot
 * find. The two lists have the same type and differ only by ID.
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

public final class DialogSelectCityCareBinding implements ViewBinding {
  /**
   * Root view of the layout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView labelTitle;

  /**
   * Bound by R.id.list_city; listProvince is a separate RecyclerView found by R.id.list_province.
   */
  @NonNull
  public final RecyclerView listCity;

  @NonNull
  public final RecyclerView listProvince;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvSureCity;

  public DialogSelectCityCareBinding(@NonNull ConstraintLayout layout, @NonNull ImageView ivBack,
      @NonNull TextView labelTitle, @NonNull RecyclerView listCity,
      @NonNull RecyclerView listProvince, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvSureCity) {
    rootLayout = layout;
    this.ivBack = ivBack;
    this.labelTitle = labelTitle;
    this.listCity = listCity;
    this.listProvince = listProvince;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvSureCity = tvSureCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static DialogSelectCityCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCityCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_city_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCityCareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break exits to the throw after this block; only when all seven lookups succeed does the
    // return inside run.
    missingId: {
      // id is reassigned before each of the seven lookups, so a break reports the first absent
      // view even if later ones are also missing. Example: if list_province and tvSure are both
      // absent, the message names list_province.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.list_city;
      RecyclerView listCity = ViewBindings.findChildViewById(rootView, id);
      if (listCity == null) {
        break missingId;
      }

      id = R.id.list_province;
      RecyclerView listProvince = ViewBindings.findChildViewById(rootView, id);
      if (listProvince == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvSureCity;
      TextView tvSureCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSureCity == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new DialogSelectCityCareBinding((ConstraintLayout) rootView, ivBack, labelTitle,
          listCity, listProvince, tvCancel, tvSure, tvSureCity);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/tvSureCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
