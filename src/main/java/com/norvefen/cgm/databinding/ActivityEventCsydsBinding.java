/*
 * Binds the activity_event_csyds layout to typed fields. The flow is inflate, then bind, then the
 * constructor. inflate turns the layout resource into a view tree, and bind finds each required
 * child by id before building the object. Callers then work through the final fields, and use
 * getRoot for the outer ConstraintLayout. The toolbar include is exposed as a ToolbarBinding. Each
 * radio button is bound separately from radiogroupDiet, so callers can reach a single button or
 * the group. A missing id makes bind throw a NullPointerException naming that id instead of
 * returning a partial binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * All fields are final and assigned only in the constructor. The binding never looks anything up
 * again after it is created.
 */
public final class ActivityEventCsydsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the root view it receives, so it must be the
   * layout's top element.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInsulinHistory;

  @NonNull
  public final ConstraintLayout constraintlayoutInsulin;

  @NonNull
  public final View dividerInsulinHistory;

  @NonNull
  public final EditText editextDose;

  @NonNull
  public final EditText edittextMark;

  @NonNull
  public final ImageView ivExpandInsulinHistory;

  @NonNull
  public final RadioButton radiobuttonBreakfast;

  @NonNull
  public final RadioButton radiobuttonDinner;

  @NonNull
  public final RadioButton radiobuttonExtra;

  @NonNull
  public final RadioButton radiobuttonLunch;

  @NonNull
  public final RadioGroup radiogroupDiet;

  @NonNull
  public final RecyclerView recyclerInsulinHistoryList;

  @NonNull
  public final RecyclerView recyclerInsulinList;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewInsulin;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  /**
   * Holds the nested ToolbarBinding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvExpandInsulinHistory;

  @NonNull
  public final TextView tvInsulinHistory;

  /**
   * Copies each argument straight into the field of the same name, with no validation. Argument
   * order matches field order.
   */
  public ActivityEventCsydsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInsulinHistory, @NonNull ConstraintLayout constraintlayoutInsulin,
      @NonNull View dividerInsulinHistory, @NonNull EditText editextDose,
      @NonNull EditText edittextMark, @NonNull ImageView ivExpandInsulinHistory,
      @NonNull RadioButton radiobuttonBreakfast, @NonNull RadioButton radiobuttonDinner,
      @NonNull RadioButton radiobuttonExtra, @NonNull RadioButton radiobuttonLunch,
      @NonNull RadioGroup radiogroupDiet, @NonNull RecyclerView recyclerInsulinHistoryList,
      @NonNull RecyclerView recyclerInsulinList, @NonNull TextView textviewCount,
      @NonNull TextView textviewDate, @NonNull TextView textviewInsulin,
      @NonNull TextView textviewSave, @NonNull TextView textviewTime,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvExpandInsulinHistory,
      @NonNull TextView tvInsulinHistory) {
    this.rootView = rootView;
    this.clInsulinHistory = clInsulinHistory;
    this.constraintlayoutInsulin = constraintlayoutInsulin;
    this.dividerInsulinHistory = dividerInsulinHistory;
    this.editextDose = editextDose;
    this.edittextMark = edittextMark;
    this.ivExpandInsulinHistory = ivExpandInsulinHistory;
    this.radiobuttonBreakfast = radiobuttonBreakfast;
    this.radiobuttonDinner = radiobuttonDinner;
    this.radiobuttonExtra = radiobuttonExtra;
    this.radiobuttonLunch = radiobuttonLunch;
    this.radiogroupDiet = radiogroupDiet;
    this.recyclerInsulinHistoryList = recyclerInsulinHistoryList;
    this.recyclerInsulinList = recyclerInsulinList;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewInsulin = textviewInsulin;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
    this.tvExpandInsulinHistory = tvExpandInsulinHistory;
    this.tvInsulinHistory = tvInsulinHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The returned root is unattached, and layout attributes on the
   * root element are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityEventCsydsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventCsydsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Giving the parent still lets the inflater size
    // LayoutParams for it, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_event_csyds, parent, false);
    // A true flag with a null parent would fail on addView, so callers that ask for attaching must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If an id is missing, the exception comes after the root has
    // already been attached.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. Lookups run in a fixed order, so if both
   * edittext_mark and textview_date are missing, the message names edittext_mark.
   */
  @NonNull
  public static ActivityEventCsydsBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // Set before each lookup, so a break leaves id pointing at the child that could not be
      // found.
      id = R.id.cl_insulin_history;
      ConstraintLayout clInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (clInsulinHistory == null) {
        break missingId;
      }

      id = R.id.constraintlayout_insulin;
      ConstraintLayout constraintlayoutInsulin = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInsulin == null) {
        break missingId;
      }

      id = R.id.divider_insulin_history;
      View dividerInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerInsulinHistory == null) {
        break missingId;
      }

      id = R.id.editext_dose;
      EditText editextDose = ViewBindings.findChildViewById(rootView, id);
      if (editextDose == null) {
        break missingId;
      }

      id = R.id.edittext_mark;
      EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
      if (edittextMark == null) {
        break missingId;
      }

      id = R.id.iv_expand_insulin_history;
      ImageView ivExpandInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandInsulinHistory == null) {
        break missingId;
      }

      id = R.id.radiobutton_breakfast;
      RadioButton radiobuttonBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBreakfast == null) {
        break missingId;
      }

      id = R.id.radiobutton_dinner;
      RadioButton radiobuttonDinner = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonDinner == null) {
        break missingId;
      }

      id = R.id.radiobutton_extra;
      RadioButton radiobuttonExtra = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonExtra == null) {
        break missingId;
      }

      id = R.id.radiobutton_lunch;
      RadioButton radiobuttonLunch = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLunch == null) {
        break missingId;
      }

      id = R.id.radiogroup_diet;
      RadioGroup radiogroupDiet = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupDiet == null) {
        break missingId;
      }

      id = R.id.recycler_insulin_history_list;
      RecyclerView recyclerInsulinHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInsulinHistoryList == null) {
        break missingId;
      }

      id = R.id.recycler_insulin_list;
      RecyclerView recyclerInsulinList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInsulinList == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_insulin;
      TextView textviewInsulin = ViewBindings.findChildViewById(rootView, id);
      if (textviewInsulin == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only the ToolbarBinding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs in the middle of the sequence, so whatever it does happens before
      // tv_expand_insulin_history and tv_insulin_history are looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_expand_insulin_history;
      TextView tvExpandInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandInsulinHistory == null) {
        break missingId;
      }

      id = R.id.tv_insulin_history;
      TextView tvInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulinHistory == null) {
        break missingId;
      }

      // Only reached when all lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityEventCsydsBinding((ConstraintLayout) rootView, clInsulinHistory,
          constraintlayoutInsulin, dividerInsulinHistory, editextDose, edittextMark,
          ivExpandInsulinHistory, radiobuttonBreakfast, radiobuttonDinner, radiobuttonExtra,
          radiobuttonLunch, radiogroupDiet, recyclerInsulinHistoryList, recyclerInsulinList,
          textviewCount, textviewDate, textviewInsulin, textviewSave, textviewTime, binding_toolbar,
          tvExpandInsulinHistory, tvInsulinHistory);
    }
    // Reached only after a break. The numeric id is converted into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout that no longer has one of these ids
    // fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
