/*
 * Holds typed references to the views of the dialog_edit_diet layout, so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or call bind on a view tree that is already inflated. bind
 * resolves each required child id in a fixed order and hands them all to the constructor. The
 * first id it cannot find stops the process with a NullPointerException naming that id. The
 * resulting object only stores the references it was given and keeps no other state.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.HorizontalScrollPicker;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class DialogEditDietBinding implements ViewBinding {
  /**
   * Root of the bound layout and the view getRoot returns; bind fills it by casting whatever view
   * it was given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout clDialogView;

  @NonNull
  public final EditText editextWeight;

  @NonNull
  public final FrameLayout flWeight;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RoundImageView imageviewFood;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final HorizontalScrollPicker picker;

  @NonNull
  public final ConstraintLayout rlDetail;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewFoodname;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvProtein;

  /**
   * Only assigns the references and checks nothing, so views from a different layout would go
   * unnoticed; bind is where every argument is drawn from one root and checked for null.
   */
  public DialogEditDietBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clDialogView, @NonNull EditText editextWeight,
      @NonNull FrameLayout flWeight, @NonNull Guideline guideline, @NonNull ImageView imageview,
      @NonNull RoundImageView imageviewFood, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDetail, @NonNull HorizontalScrollPicker picker,
      @NonNull ConstraintLayout rlDetail, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewFoodname, @NonNull TextView textviewTitle,
      @NonNull TextView tvCalorie, @NonNull TextView tvCarbohydrate, @NonNull TextView tvFat,
      @NonNull TextView tvProtein) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clDialogView = clDialogView;
    this.editextWeight = editextWeight;
    this.flWeight = flWeight;
    this.guideline = guideline;
    this.imageview = imageview;
    this.imageviewFood = imageviewFood;
    this.ivClose = ivClose;
    this.llDetail = llDetail;
    this.picker = picker;
    this.rlDetail = rlDetail;
    this.textviewEnsure = textviewEnsure;
    this.textviewFoodname = textviewFoodname;
    this.textviewTitle = textviewTitle;
    this.tvCalorie = tvCalorie;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvFat = tvFat;
    this.tvProtein = tvProtein;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static DialogEditDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets parent supply layout params without attaching; the view is
   * added by hand only when attachToParent is true, which needs a non-null parent or addView
   * throws NullPointerException.
   */
  @NonNull
  public static DialogEditDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in the order written and stops at the first absent view; for example,
   * with barrier present but editext_weight missing, id still holds R.id.editext_weight when the
   * block is left, and the message names that id. rootView must be a ConstraintLayout, or the cast
   * after the barrier lookup throws ClassCastException instead.
   */
  @NonNull
  public static DialogEditDietBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches beneath rootView, not rootView itself, and its result is cast
      // to the declared type, so a view with the right id but the wrong class fails with
      // ClassCastException rather than a missing-id error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root doubles as clDialogView; there is no lookup here, so this step cannot take the
      // missing-id path.
      ConstraintLayout clDialogView = (ConstraintLayout) rootView;

      id = R.id.editext_weight;
      EditText editextWeight = ViewBindings.findChildViewById(rootView, id);
      if (editextWeight == null) {
        break missingId;
      }

      id = R.id.fl_weight;
      FrameLayout flWeight = ViewBindings.findChildViewById(rootView, id);
      if (flWeight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_food;
      RoundImageView imageviewFood = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFood == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.picker;
      HorizontalScrollPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      ConstraintLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_foodname;
      TextView textviewFoodname = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodname == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field; both casts act on the same object.
      return new DialogEditDietBinding((ConstraintLayout) rootView, barrier, clDialogView,
          editextWeight, flWeight, guideline, imageview, imageviewFood, ivClose, llDetail, picker,
          rlDetail, textviewEnsure, textviewFoodname, textviewTitle, tvCalorie, tvCarbohydrate,
          tvFat, tvProtein);
    }
    // Reached only through a break, so id names the lookup that just failed; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
