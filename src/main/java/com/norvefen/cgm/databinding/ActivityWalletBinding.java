/*
 * Binds the views of the activity_wallet layout to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods or
 * hands an already inflated root to bind. Both paths end in bind, which looks up each required id
 * under the root, stops at the first one not found and throws. If every id is found, bind passes
 * all the views to the constructor. The resulting object holds no other state, and its fields do
 * not change after construction.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;

/**
 * Each public field matches one id in the layout and is assigned exactly once, in the constructor;
 * there are no setters, so rebinding means calling bind again on a root.
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot; it is not among
   * the ids searched, because the lookups only look beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutLoadingMore;

  @NonNull
  public final ConstraintLayout constraintlayoutMoney;

  @NonNull
  public final ConstraintLayout containerDetail;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewCustomer;

  @NonNull
  public final ImageView imageviewMoney;

  /**
   * Holds a nested binding, not a View: bind finds the included view with id layoutNoNet and wraps
   * it, so that view's children are reached through this object.
   */
  @NonNull
  public final LayoutNoNetworkBinding layoutNoNet;

  @NonNull
  public final ProgressBar progressbarLoadingMore;

  /**
   * Declared as RefreshRecyclerView; bind assigns the looked-up view to this type through a
   * generic call, so if the layout puts another view class under recyclerview, the assignment
   * throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final RefreshRecyclerView recyclerview;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final NoPaddingTextView textview;

  @NonNull
  public final NoPaddingTextView textviewAvailableBalance;

  @NonNull
  public final NoPaddingTextView textviewAvailableBalanceValue;

  @NonNull
  public final TextView textviewComma;

  @NonNull
  public final TextView textviewGoToShop;

  @NonNull
  public final TextView textviewGoToWithdrawal;

  @NonNull
  public final NoPaddingTextView textviewMoney;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewShoppingMonyDetail;

  @NonNull
  public final NoPaddingTextView textviewUnit;

  @NonNull
  public final TextView textviewWaitForApply;

  @NonNull
  public final TextView textviewWaitForApplyValue;

  @NonNull
  public final TextView textviewWaitForAudit;

  @NonNull
  public final TextView textviewWaitForAuditValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  public ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutLoadingMore,
      @NonNull ConstraintLayout constraintlayoutMoney, @NonNull ConstraintLayout containerDetail,
      @NonNull View divider, @NonNull ImageView imageviewCustomer,
      @NonNull ImageView imageviewMoney, @NonNull LayoutNoNetworkBinding layoutNoNet,
      @NonNull ProgressBar progressbarLoadingMore, @NonNull RefreshRecyclerView recyclerview,
      @NonNull TextView textTitle, @NonNull NoPaddingTextView textview,
      @NonNull NoPaddingTextView textviewAvailableBalance,
      @NonNull NoPaddingTextView textviewAvailableBalanceValue, @NonNull TextView textviewComma,
      @NonNull TextView textviewGoToShop, @NonNull TextView textviewGoToWithdrawal,
      @NonNull NoPaddingTextView textviewMoney, @NonNull TextView textviewNoData,
      @NonNull TextView textviewShoppingMonyDetail, @NonNull NoPaddingTextView textviewUnit,
      @NonNull TextView textviewWaitForApply, @NonNull TextView textviewWaitForApplyValue,
      @NonNull TextView textviewWaitForAudit, @NonNull TextView textviewWaitForAuditValue,
      @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutLoadingMore = constraintlayoutLoadingMore;
    this.constraintlayoutMoney = constraintlayoutMoney;
    this.containerDetail = containerDetail;
    this.divider = divider;
    this.imageviewCustomer = imageviewCustomer;
    this.imageviewMoney = imageviewMoney;
    this.layoutNoNet = layoutNoNet;
    this.progressbarLoadingMore = progressbarLoadingMore;
    this.recyclerview = recyclerview;
    this.textTitle = textTitle;
    this.textview = textview;
    this.textviewAvailableBalance = textviewAvailableBalance;
    this.textviewAvailableBalanceValue = textviewAvailableBalanceValue;
    this.textviewComma = textviewComma;
    this.textviewGoToShop = textviewGoToShop;
    this.textviewGoToWithdrawal = textviewGoToWithdrawal;
    this.textviewMoney = textviewMoney;
    this.textviewNoData = textviewNoData;
    this.textviewShoppingMonyDetail = textviewShoppingMonyDetail;
    this.textviewUnit = textviewUnit;
    this.textviewWaitForApply = textviewWaitForApply;
    this.textviewWaitForApplyValue = textviewWaitForApplyValue;
    this.textviewWaitForAudit = textviewWaitForAudit;
    this.textviewWaitForAuditValue = textviewWaitForAuditValue;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view, and keeps the returned view as the layout's own root; with true, inflate
    // would return parent instead, and bind would act on the wrong view.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // When attachToParent is true and parent is null, this throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which is what the exception reports.
    int id;
    // A labeled block used as a forward jump: every failed lookup breaks out of it, skipping the
    // constructor call and landing on the throw.
    missingId: {
      id = R.id.constraintlayout;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing under it carries the id.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_loading_more;
      ConstraintLayout constraintlayoutLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoadingMore == null) {
        break missingId;
      }

      id = R.id.constraintlayout_money;
      ConstraintLayout constraintlayoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMoney == null) {
        break missingId;
      }

      id = R.id.container_detail;
      ConstraintLayout containerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerDetail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview_customer;
      ImageView imageviewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCustomer == null) {
        break missingId;
      }

      id = R.id.imageview_money;
      ImageView imageviewMoney = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMoney == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      // Looked up as a plain View because the field holds a binding built from it just below.
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // Wraps the included view in its own binding; whatever that call throws is not caught here
      // and leaves this method directly, bypassing the missingId report.
      LayoutNoNetworkBinding binding_layoutNoNet = LayoutNoNetworkBinding.bind(layoutNoNet);

      id = R.id.progressbar_loading_more;
      ProgressBar progressbarLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoadingMore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RefreshRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textview;
      NoPaddingTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_available_balance;
      NoPaddingTextView textviewAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvailableBalance == null) {
        break missingId;
      }

      id = R.id.textview_available_balance_value;
      NoPaddingTextView textviewAvailableBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvailableBalanceValue == null) {
        break missingId;
      }

      id = R.id.textview_comma;
      TextView textviewComma = ViewBindings.findChildViewById(rootView, id);
      if (textviewComma == null) {
        break missingId;
      }

      id = R.id.textview_go_to_shop;
      TextView textviewGoToShop = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoToShop == null) {
        break missingId;
      }

      id = R.id.textview_go_to_withdrawal;
      TextView textviewGoToWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoToWithdrawal == null) {
        break missingId;
      }

      id = R.id.textview_money;
      NoPaddingTextView textviewMoney = ViewBindings.findChildViewById(rootView, id);
      if (textviewMoney == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_shopping_mony_detail;
      TextView textviewShoppingMonyDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewShoppingMonyDetail == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      NoPaddingTextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_wait_for_apply;
      TextView textviewWaitForApply = ViewBindings.findChildViewById(rootView, id);
      if (textviewWaitForApply == null) {
        break missingId;
      }

      id = R.id.textview_wait_for_apply_value;
      TextView textviewWaitForApplyValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWaitForApplyValue == null) {
        break missingId;
      }

      id = R.id.textview_wait_for_audit;
      TextView textviewWaitForAudit = ViewBindings.findChildViewById(rootView, id);
      if (textviewWaitForAudit == null) {
        break missingId;
      }

      id = R.id.textview_wait_for_audit_value;
      TextView textviewWaitForAuditValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWaitForAuditValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, so a swap
      // still compiles and silently binds the wrong view; adding a view therefore means editing
      // the field, the constructor and this call together.
      return new ActivityWalletBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutLoadingMore, constraintlayoutMoney, containerDetail, divider,
          imageviewCustomer, imageviewMoney, binding_layoutNoNet, progressbarLoadingMore,
          recyclerview, textTitle, textview, textviewAvailableBalance,
          textviewAvailableBalanceValue, textviewComma, textviewGoToShop, textviewGoToWithdrawal,
          textviewMoney, textviewNoData, textviewShoppingMonyDetail, textviewUnit,
          textviewWaitForApply, textviewWaitForApplyValue, textviewWaitForAudit,
          textviewWaitForAuditValue, toolbar, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, e.g.
    // com.norvefen.cgm:id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Because ids are checked in the order above, only the first absent one is named: if both
    // toolbar and view were absent, the message would name toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
