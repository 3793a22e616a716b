/*
 * Binds the fragment_tab_service layout to typed, final references: its root ConstraintLayout and
 * twenty-four child views (five ConstraintLayouts, five ImageViews and fourteen TextViews). Both
 * inflate overloads pass the new root to bind. bind looks up every child by resource ID, stops at
 * the first one that is absent and throws, so a binding it returns never holds a null view. The
 * constructor only stores what it is given, so building a binding directly skips those checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentTabServiceBinding implements ViewBinding {
  /**
   * The layout's outermost view, typed as ConstraintLayout because bind casts the root to that
   * type; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every child field is final and set once in the constructor, so each reference stays fixed for
   * the life of this binding.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutHospitalCare;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewHospitalCare;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivDoctor;

  @NonNull
  public final ImageView ivHealth;

  @NonNull
  public final ConstraintLayout layoutAI;

  @NonNull
  public final ConstraintLayout layoutDoctor;

  @NonNull
  public final ConstraintLayout layoutHealth;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewHospitalCareContent;

  @NonNull
  public final TextView textviewHospitalCareTitle;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tvAiSub;

  @NonNull
  public final TextView tvAiTitle;

  @NonNull
  public final TextView tvDoctorSub;

  @NonNull
  public final TextView tvDoctorTitle;

  @NonNull
  public final TextView tvHealthSub;

  @NonNull
  public final TextView tvHealthTitle;

  public FragmentTabServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutHospitalCare, @NonNull ImageView imageview,
      @NonNull ImageView imageviewHospitalCare, @NonNull ImageView ivAi,
      @NonNull ImageView ivDoctor, @NonNull ImageView ivHealth,
      @NonNull ConstraintLayout layoutAI, @NonNull ConstraintLayout layoutDoctor,
      @NonNull ConstraintLayout layoutHealth, @NonNull TextView textviewContent,
      @NonNull TextView textviewHospitalCareContent, @NonNull TextView textviewHospitalCareTitle,
      @NonNull TextView textviewTitle, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tvAiSub,
      @NonNull TextView tvAiTitle, @NonNull TextView tvDoctorSub, @NonNull TextView tvDoctorTitle,
      @NonNull TextView tvHealthSub, @NonNull TextView tvHealthTitle) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutHospitalCare = constraintlayoutHospitalCare;
    this.imageview = imageview;
    this.imageviewHospitalCare = imageviewHospitalCare;
    this.ivAi = ivAi;
    this.ivDoctor = ivDoctor;
    this.ivHealth = ivHealth;
    this.layoutAI = layoutAI;
    this.layoutDoctor = layoutDoctor;
    this.layoutHealth = layoutHealth;
    this.textviewContent = textviewContent;
    this.textviewHospitalCareContent = textviewHospitalCareContent;
    this.textviewHospitalCareTitle = textviewHospitalCareTitle;
    this.textviewTitle = textviewTitle;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tvAiSub = tvAiSub;
    this.tvAiTitle = tvAiTitle;
    this.tvDoctorSub = tvDoctorSub;
    this.tvDoctorTitle = tvDoctorTitle;
    this.tvHealthSub = tvHealthSub;
    this.tvHealthTitle = tvHealthTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root captured at bind time; the narrower
   * ConstraintLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and the view is left detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentTabServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static FragmentTabServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from the root's layout
    // attributes, but attachToRoot stays false so inflate returns the layout's own root rather
    // than the parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.fragment_tab_service, parent, false);
    // Attaching by hand here gives the effect of attachToRoot while the returned value is still
    // the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required ID; when attachToParent was true, the
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts any view, freshly inflated or already in a hierarchy; rootView must itself be a
   * ConstraintLayout or the final cast fails with ClassCastException, and a missing child ends in
   * a NullPointerException instead of a null return.
   */
  @NonNull
  public static FragmentTabServiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return below and leaves id set to the lookup
    // that failed, which the code after the block turns into the error message.
    missingId: {
      // Each step writes id before searching, so on failure id names exactly the view that was not
      // found.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_hospital_care;
      ConstraintLayout constraintlayoutHospitalCare = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHospitalCare == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_hospital_care;
      ImageView imageviewHospitalCare = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHospitalCare == null) {
        break missingId;
      }

      id = R.id.ivAi;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.ivDoctor;
      ImageView ivDoctor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctor == null) {
        break missingId;
      }

      id = R.id.ivHealth;
      ImageView ivHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivHealth == null) {
        break missingId;
      }

      id = R.id.layoutAI;
      ConstraintLayout layoutAI = ViewBindings.findChildViewById(rootView, id);
      if (layoutAI == null) {
        break missingId;
      }

      id = R.id.layoutDoctor;
      ConstraintLayout layoutDoctor = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoctor == null) {
        break missingId;
      }

      id = R.id.layoutHealth;
      ConstraintLayout layoutHealth = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealth == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_hospital_care_content;
      TextView textviewHospitalCareContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewHospitalCareContent == null) {
        break missingId;
      }

      id = R.id.textview_hospital_care_title;
      TextView textviewHospitalCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewHospitalCareTitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tvAiSub;
      TextView tvAiSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSub == null) {
        break missingId;
      }

      id = R.id.tvAiTitle;
      TextView tvAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTitle == null) {
        break missingId;
      }

      id = R.id.tvDoctorSub;
      TextView tvDoctorSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorSub == null) {
        break missingId;
      }

      id = R.id.tvDoctorTitle;
      TextView tvDoctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorTitle == null) {
        break missingId;
      }

      id = R.id.tvHealthSub;
      TextView tvHealthSub = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthSub == null) {
        break missingId;
      }

      id = R.id.tvHealthTitle;
      TextView tvHealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; several arguments share a type, so
      // their order must match the constructor's parameters, since a swap would not be caught.
      return new FragmentTabServiceBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutHospitalCare, imageview, imageviewHospitalCare, ivAi, ivDoctor, ivHealth,
          layoutAI, layoutDoctor, layoutHealth, textviewContent, textviewHospitalCareContent,
          textviewHospitalCareTitle, textviewTitle, tv1, tv11, tv2, tv21, tvAiSub, tvAiTitle,
          tvDoctorSub, tvDoctorTitle, tvHealthSub, tvHealthTitle);
    }
    // Turns the numeric ID into its full resource name, so a missing ivAi is reported by a name
    // ending in ":id/ivAi" rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with a NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
