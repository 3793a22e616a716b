/*
 * Binds the activity_combo_order_state layout into typed fields, including a nested
 * ToolbarStoreBuyBinding for the toolbar. inflate builds the layout and calls bind; bind resolves
 * six required children in order, and if any is absent it throws a NullPointerException naming the
 * first missing id. The root view fills two fields: rootView, which getRoot returns, and
 * layoutComboOrderStateRoot.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityComboOrderStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutComboOrderStateRoot;

  @NonNull
  public final ConstraintLayout layoutExpressInfo;

  @NonNull
  public final RecyclerView recyclerviewTrack;

  @NonNull
  public final TextView textviewCopyExpress;

  @NonNull
  public final TextView textviewExpressCompany;

  @NonNull
  public final TextView textviewExpressNo;

  /**
   * A ToolbarStoreBuyBinding, not the ToolbarBinding type used in other layouts, so the included
   * toolbar must match that binding's layout.
   */
  @NonNull
  public final ToolbarStoreBuyBinding toolbar;

  public ActivityComboOrderStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutComboOrderStateRoot,
      @NonNull ConstraintLayout layoutExpressInfo, @NonNull RecyclerView recyclerviewTrack,
      @NonNull TextView textviewCopyExpress, @NonNull TextView textviewExpressCompany,
      @NonNull TextView textviewExpressNo, @NonNull ToolbarStoreBuyBinding toolbar) {
    this.rootView = rootView;
    this.layoutComboOrderStateRoot = layoutComboOrderStateRoot;
    this.layoutExpressInfo = layoutExpressInfo;
    this.recyclerviewTrack = recyclerviewTrack;
    this.textviewCopyExpress = textviewCopyExpress;
    this.textviewExpressCompany = textviewExpressCompany;
    this.textviewExpressNo = textviewExpressNo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComboOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComboOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to build layout params here; the view is added to parent below
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_combo_order_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComboOrderStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly with no lookup or null check; if it is not a ConstraintLayout,
      // the cast throws ClassCastException before any child is searched.
      ConstraintLayout layoutComboOrderStateRoot = (ConstraintLayout) rootView;

      // Each lookup sets id first, so if layout_express_info is missing the break leaves id equal
      // to R.id.layout_express_info and the message names it.
      id = R.id.layout_express_info;
      ConstraintLayout layoutExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressInfo == null) {
        break missingId;
      }

      id = R.id.recyclerview_track;
      RecyclerView recyclerviewTrack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTrack == null) {
        break missingId;
      }

      id = R.id.textview_copy_express;
      TextView textviewCopyExpress = ViewBindings.findChildViewById(rootView, id);
      if (textviewCopyExpress == null) {
        break missingId;
      }

      id = R.id.textview_express_company;
      TextView textviewExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (textviewExpressCompany == null) {
        break missingId;
      }

      id = R.id.textview_express_no;
      TextView textviewExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (textviewExpressNo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when the toolbar view exists, so ToolbarStoreBuyBinding.bind never gets null
      // from this path.
      ToolbarStoreBuyBinding binding_toolbar = ToolbarStoreBuyBinding.bind(toolbar);

      return new ActivityComboOrderStateBinding((ConstraintLayout) rootView,
          layoutComboOrderStateRoot, layoutExpressInfo, recyclerviewTrack, textviewCopyExpress,
          textviewExpressCompany, textviewExpressNo, binding_toolbar);
    }
    // Only a break reaches this point; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
