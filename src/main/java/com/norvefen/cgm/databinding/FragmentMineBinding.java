/*
 * Holds a direct reference to each view that bind looks up in the fragment_mine layout, so callers
 * use fields instead of repeated lookups. Control enters through one of the inflate overloads or
 * through bind. inflate builds the view tree from R.layout.fragment_mine and hands its root to
 * bind. bind finds each required id under that root in a fixed order, wraps the view under
 * R.id.toolbar in a ToolbarBinding, and passes all results to the constructor, which only stores
 * them. The first id that cannot be found ends binding with a NullPointerException naming that id,
 * so a binding built by bind never holds a null field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.norvefen.cgm.R;

/**
 * getRoot exposes the top-level ConstraintLayout through the ViewBinding interface. Every field is
 * final and set once in the constructor, so an instance stays tied to the one view tree it was
 * bound to.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so the layout's
   * top element must be of that class.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutCard;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewCard;

  @NonNull
  public final ImageView imageviewCardTitle;

  @NonNull
  public final ImageView imageviewGoToActivateOrUpdate;

  @NonNull
  public final ImageView imageviewGoToRepurchase;

  @NonNull
  public final ImageView imageviewGoToShip;

  @NonNull
  public final ImageView imageviewRecruit;

  /**
   * Typed as NiceImageView rather than ImageView, so the view under R.id.imageview_user must be
   * that class or bind fails with a ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final NiceImageView imageviewUser;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivGoActivation;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout layoutEquityDuration;

  @NonNull
  public final LinearLayout layoutOnlineCards;

  @NonNull
  public final ConstraintLayout layoutPlatinumCard;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewGoToMall;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewUserName;

  @NonNull
  public final TextView textviewUserPhone;

  /**
   * This is the nested ToolbarBinding of an included layout, not a View. Its root is the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Found under its own id, like the other views, even though it may sit inside a container that
   * is also a field; each lookup searches the whole tree below the root.
   */
  @NonNull
  public final TextView tvEquityDurationLabel;

  @NonNull
  public final TextView tvEquityDurationUnit;

  @NonNull
  public final TextView tvEquityDurationValue;

  @NonNull
  public final TextView tvPlatinumTip;

  @NonNull
  public final TextView tvRemindSensorNumber;

  /**
   * Declared as a plain View, so any view class under R.id.viewDivide satisfies bind.
   */
  @NonNull
  public final View viewDivide;

  /**
   * Stores each argument unchanged and checks none of them. The non-null guarantee comes from
   * bind, so code that calls this constructor directly must supply real views itself.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout cardContainer, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutCard, @NonNull ImageView imageview,
      @NonNull ImageView imageviewCard, @NonNull ImageView imageviewCardTitle,
      @NonNull ImageView imageviewGoToActivateOrUpdate, @NonNull ImageView imageviewGoToRepurchase,
      @NonNull ImageView imageviewGoToShip, @NonNull ImageView imageviewRecruit,
      @NonNull NiceImageView imageviewUser, @NonNull ImageView ivCustomer,
      @NonNull ImageView ivGoActivation, @NonNull ImageView ivScan, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout layoutEquityDuration, @NonNull LinearLayout layoutOnlineCards,
      @NonNull ConstraintLayout layoutPlatinumCard, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewGoToMall, @NonNull TextView textviewTip,
      @NonNull TextView textviewTip2, @NonNull TextView textviewUserName,
      @NonNull TextView textviewUserPhone, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvEquityDurationLabel, @NonNull TextView tvEquityDurationUnit,
      @NonNull TextView tvEquityDurationValue, @NonNull TextView tvPlatinumTip,
      @NonNull TextView tvRemindSensorNumber, @NonNull View viewDivide) {
    this.root = rootView;
    this.banner = banner;
    this.cardContainer = cardContainer;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutCard = constraintlayoutCard;
    this.imageview = imageview;
    this.imageviewCard = imageviewCard;
    this.imageviewCardTitle = imageviewCardTitle;
    this.imageviewGoToActivateOrUpdate = imageviewGoToActivateOrUpdate;
    this.imageviewGoToRepurchase = imageviewGoToRepurchase;
    this.imageviewGoToShip = imageviewGoToShip;
    this.imageviewRecruit = imageviewRecruit;
    this.imageviewUser = imageviewUser;
    this.ivCustomer = ivCustomer;
    this.ivGoActivation = ivGoActivation;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.layoutEquityDuration = layoutEquityDuration;
    this.layoutOnlineCards = layoutOnlineCards;
    this.layoutPlatinumCard = layoutPlatinumCard;
    this.recyclerview = recyclerview;
    this.textviewGoToMall = textviewGoToMall;
    this.textviewTip = textviewTip;
    this.textviewTip2 = textviewTip2;
    this.textviewUserName = textviewUserName;
    this.textviewUserPhone = textviewUserPhone;
    this.toolbar = toolbar;
    this.tvEquityDurationLabel = tvEquityDurationLabel;
    this.tvEquityDurationUnit = tvEquityDurationUnit;
    this.tvEquityDurationValue = tvEquityDurationValue;
    this.tvPlatinumTip = tvPlatinumTip;
    this.tvRemindSensorNumber = tvRemindSensorNumber;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public root field, typed as ConstraintLayout rather than
    // View.
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent then only
    // supplies layout params for the root, and the inflater returns the layout's own root instead
    // of parent. The root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the view that could not be found.
    int id;
    missingId: {
      // id is set before each lookup so that when a check breaks out, id still holds the id that
      // failed. For example, with banner present and card_container absent, the block exits at the
      // second check with id equal to R.id.card_container.
      id = R.id.banner;
      // findChildViewById's return type is inferred from this variable. A view of a different
      // class under the id therefore throws ClassCastException on this assignment, not the
      // missing-id exception.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_card;
      ConstraintLayout constraintlayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCard == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_card;
      ImageView imageviewCard = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCard == null) {
        break missingId;
      }

      id = R.id.imageview_card_title;
      ImageView imageviewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCardTitle == null) {
        break missingId;
      }

      id = R.id.imageview_go_to_activate_or_update;
      ImageView imageviewGoToActivateOrUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGoToActivateOrUpdate == null) {
        break missingId;
      }

      id = R.id.imageview_go_to_repurchase;
      ImageView imageviewGoToRepurchase = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGoToRepurchase == null) {
        break missingId;
      }

      id = R.id.imageview_go_to_ship;
      ImageView imageviewGoToShip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGoToShip == null) {
        break missingId;
      }

      id = R.id.imageview_recruit;
      ImageView imageviewRecruit = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecruit == null) {
        break missingId;
      }

      id = R.id.imageview_user;
      NiceImageView imageviewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ivGoActivation;
      ImageView ivGoActivation = ViewBindings.findChildViewById(rootView, id);
      if (ivGoActivation == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_equity_duration;
      ConstraintLayout layoutEquityDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquityDuration == null) {
        break missingId;
      }

      id = R.id.layout_online_cards;
      LinearLayout layoutOnlineCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineCards == null) {
        break missingId;
      }

      id = R.id.layout_platinum_card;
      ConstraintLayout layoutPlatinumCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatinumCard == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_go_to_mall;
      TextView textviewGoToMall = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoToMall == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_tip2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.textview_user_name;
      TextView textviewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserName == null) {
        break missingId;
      }

      id = R.id.textview_user_phone;
      TextView textviewUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the field stores the binding of the included layout, not
      // the view itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included root is bound at once, before the remaining ids are checked, so
      // ToolbarBinding.bind runs even if a later id such as R.id.viewDivide turns out to be
      // missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_equity_duration_label;
      TextView tvEquityDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_equity_duration_unit;
      TextView tvEquityDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_equity_duration_value;
      TextView tvEquityDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_platinum_tip;
      TextView tvPlatinumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatinumTip == null) {
        break missingId;
      }

      id = R.id.tvRemindSensorNumber;
      TextView tvRemindSensorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindSensorNumber == null) {
        break missingId;
      }

      id = R.id.viewDivide;
      View viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeed, so every argument after rootView is non-null.
      // The cast requires rootView to be a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, banner, cardContainer,
          constraintlayout, constraintlayoutCard, imageview, imageviewCard, imageviewCardTitle,
          imageviewGoToActivateOrUpdate, imageviewGoToRepurchase, imageviewGoToShip,
          imageviewRecruit, imageviewUser, ivCustomer, ivGoActivation, ivScan, ivSetting,
          layoutEquityDuration, layoutOnlineCards, layoutPlatinumCard, recyclerview,
          textviewGoToMall, textviewTip, textviewTip2, textviewUserName, textviewUserPhone,
          binding_toolbar, tvEquityDurationLabel, tvEquityDurationUnit, tvEquityDurationValue,
          tvPlatinumTip, tvRemindSensorNumber, viewDivide);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into its full package:type/entry name, which in the example above ends in
    // id/card_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because no later ids are checked once
    // one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
