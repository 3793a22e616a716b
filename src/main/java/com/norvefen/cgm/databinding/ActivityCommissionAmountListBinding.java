/*
 * Binds the activity_commission_amount_list layout, with eleven required children, into typed
 * fields, two of them nested bindings: LayoutNoNetworkBinding for layoutNoNet and ToolbarBinding
 * for toolbar. inflate builds the layout and passes its root to bind. bind resolves the children
 * in a fixed order, wrapping the two included layouts as it reaches them, and throws a
 * NullPointerException naming the first id that is missing, so a returned binding has every field
 * set.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;

public final class ActivityCommissionAmountListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutLoadingMore;

  /**
   * Nested binding for the included no-network layout, so its own views are reached through
   * LayoutNoNetworkBinding instead of a plain View.
   */
  @NonNull
  public final LayoutNoNetworkBinding layoutNoNet;

  @NonNull
  public final ProgressBar progressbarLoadingMore;

  /**
   * Typed as the app's RefreshRecyclerView, so the view with id recyclerview must be that class or
   * a subclass.
   */
  @NonNull
  public final RefreshRecyclerView recyclerview;

  @NonNull
  public final TextView textviewCommissionAmount;

  @NonNull
  public final TextView textviewCommissionAmountValue;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewWithdrawal;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns each argument as is; callers building an instance directly get none of the presence
   * checks that bind performs.
   */
  public ActivityCommissionAmountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutLoadingMore,
      @NonNull LayoutNoNetworkBinding layoutNoNet,
      @NonNull ProgressBar progressbarLoadingMore, @NonNull RefreshRecyclerView recyclerview,
      @NonNull TextView textviewCommissionAmount,
      @NonNull TextView textviewCommissionAmountValue, @NonNull TextView textviewNoData,
      @NonNull TextView textviewUnit, @NonNull TextView textviewWithdrawal,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutLoadingMore = constraintlayoutLoadingMore;
    this.layoutNoNet = layoutNoNet;
    this.progressbarLoadingMore = progressbarLoadingMore;
    this.recyclerview = recyclerview;
    this.textviewCommissionAmount = textviewCommissionAmount;
    this.textviewCommissionAmountValue = textviewCommissionAmountValue;
    this.textviewNoData = textviewNoData;
    this.textviewUnit = textviewUnit;
    this.textviewWithdrawal = textviewWithdrawal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionAmountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionAmountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without adding it; the optional addView then attaches it, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_commission_amount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionAmountListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All eleven lookups share one id variable, set just before each search, so after a break it
    // identifies the missing view. For example, with constraintlayout present but
    // constraintlayout_loading_more absent, the second check breaks and the message names
    // constraintlayout_loading_more.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_loading_more;
      ConstraintLayout constraintlayoutLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoadingMore == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // The included layout is wrapped right after its null check, before the next lookup, so if
      // the later progressbar lookup fails this nested binding is simply discarded.
      LayoutNoNetworkBinding binding_layoutNoNet = LayoutNoNetworkBinding.bind(layoutNoNet);

      id = R.id.progressbar_loading_more;
      ProgressBar progressbarLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoadingMore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The lookup's type is taken from the variable's type, so the found view is returned as a
      // RefreshRecyclerView.
      RefreshRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_commission_amount;
      TextView textviewCommissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommissionAmount == null) {
        break missingId;
      }

      id = R.id.textview_commission_amount_value;
      TextView textviewCommissionAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommissionAmountValue == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_withdrawal;
      TextView textviewWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting the root to ConstraintLayout throws ClassCastException when the layout's root has
      // a different type, even though every child was found.
      return new ActivityCommissionAmountListBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutLoadingMore, binding_layoutNoNet, progressbarLoadingMore, recyclerview,
          textviewCommissionAmount, textviewCommissionAmountValue, textviewNoData, textviewUnit,
          textviewWithdrawal, binding_toolbar);
    }
    // id holds the failed lookup's id; getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
