/*
 * Looks up the views of the dialog_delivery_action layout once and holds them in typed final
 * fields, so callers can reach each one without calling findViewById again. Control runs from
 * either inflate method, which inflates the layout and can add it to a parent, into bind, which
 * finds each required child by resource ID in a fixed order. The binding is built only when every
 * lookup succeeds; the first absent ID ends the search and causes a NullPointerException that
 * names that resource. The layout_regular child is not stored as a view but wrapped in a
 * LayoutDeliveryRegularBinding, so its inner views are reached through that nested object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Implements ViewBinding only through getRoot; every other member is a public final reference, set
 * once in the constructor and never reassigned, so a binding always points at the same view tree
 * it was built from.
 */
public final class DialogDeliveryActionBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ConstraintLayout to fill this
   * field, so the layout's root element must be that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView imageviewAddAddressIcon;

  @NonNull
  public final ImageView imageviewAddressEdit;

  @NonNull
  public final ImageView imageviewAddressIcon;

  @NonNull
  public final ImageView imageviewAddressListAddIcon;

  @NonNull
  public final ImageView imageviewCgmMinus;

  @NonNull
  public final ImageView imageviewCgmPlus;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewSendModeArrow;

  @NonNull
  public final ConstraintLayout layoutAddAddressRow;

  @NonNull
  public final ConstraintLayout layoutAddressList;

  @NonNull
  public final ConstraintLayout layoutAddressSection;

  @NonNull
  public final ConstraintLayout layoutAddressSelected;

  /**
   * Typed LinearLayout, unlike the other layout_ fields, so code that sets layout params or
   * orientation on it must use the LinearLayout variants.
   */
  @NonNull
  public final LinearLayout layoutBottomButtons;

  @NonNull
  public final ConstraintLayout layoutOnDemand;

  /**
   * Holds a nested binding object rather than a View, so code reaches the regular-delivery views
   * through this field's own members, not through a view lookup here.
   */
  @NonNull
  public final LayoutDeliveryRegularBinding layoutRegular;

  @NonNull
  public final ConstraintLayout layoutSendMode;

  @NonNull
  public final ConstraintLayout layoutSendModeOptions;

  @NonNull
  public final NestedScrollView nestedscrollviewContent;

  @NonNull
  public final RecyclerView recyclerviewAddress;

  @NonNull
  public final TextView textviewAddAddress;

  @NonNull
  public final TextView textviewAddressDefault;

  @NonNull
  public final TextView textviewAddressDetail;

  @NonNull
  public final TextView textviewAddressListAdd;

  @NonNull
  public final TextView textviewAddressListTitle;

  @NonNull
  public final TextView textviewAddressName;

  @NonNull
  public final TextView textviewAddressTel;

  @NonNull
  public final TextView textviewCgmCount;

  @NonNull
  public final TextView textviewCgmLabel;

  @NonNull
  public final TextView textviewCgmRange;

  @NonNull
  public final TextView textviewGiftDone;

  @NonNull
  public final TextView textviewGiftOnce;

  @NonNull
  public final TextView textviewGiftRule;

  @NonNull
  public final TextView textviewGiftWithGoods;

  @NonNull
  public final TextView textviewOdGiftCount;

  @NonNull
  public final TextView textviewOdGiftLabel;

  @NonNull
  public final TextView textviewOnDemandDesc;

  @NonNull
  public final TextView textviewOnDemandFootnote;

  @NonNull
  public final TextView textviewOnDemandPlanTitle;

  /**
   * Despite its textview_ prefix this is a ConstraintLayout container, so TextView methods such as
   * setText are not available on it; the same holds for textviewOptionRegular below.
   */
  @NonNull
  public final ConstraintLayout textviewOptionOnDemand;

  @NonNull
  public final TextView textviewOptionOnDemandSub;

  @NonNull
  public final TextView textviewOptionOnDemandTitle;

  @NonNull
  public final ConstraintLayout textviewOptionRegular;

  @NonNull
  public final TextView textviewOptionRegularSub;

  @NonNull
  public final TextView textviewOptionRegularTitle;

  @NonNull
  public final TextView textviewSendModeLabel;

  @NonNull
  public final TextView textviewSendModeValue;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Declared as a plain View, so any view type carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View viewAddressDivider;

  /**
   * Parameter order must match the argument order of the single call in bind; because many
   * neighbouring parameters share a type, a swap would still compile but would point fields at the
   * wrong views.
   */
  public DialogDeliveryActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull ImageView imageviewAddAddressIcon, @NonNull ImageView imageviewAddressEdit,
      @NonNull ImageView imageviewAddressIcon, @NonNull ImageView imageviewAddressListAddIcon,
      @NonNull ImageView imageviewCgmMinus, @NonNull ImageView imageviewCgmPlus,
      @NonNull ImageView imageviewClose, @NonNull ImageView imageviewSendModeArrow,
      @NonNull ConstraintLayout layoutAddAddressRow, @NonNull ConstraintLayout layoutAddressList,
      @NonNull ConstraintLayout layoutAddressSection,
      @NonNull ConstraintLayout layoutAddressSelected,
      @NonNull LinearLayout layoutBottomButtons, @NonNull ConstraintLayout layoutOnDemand,
      @NonNull LayoutDeliveryRegularBinding layoutRegular,
      @NonNull ConstraintLayout layoutSendMode,
      @NonNull ConstraintLayout layoutSendModeOptions,
      @NonNull NestedScrollView nestedscrollviewContent,
      @NonNull RecyclerView recyclerviewAddress, @NonNull TextView textviewAddAddress,
      @NonNull TextView textviewAddressDefault, @NonNull TextView textviewAddressDetail,
      @NonNull TextView textviewAddressListAdd, @NonNull TextView textviewAddressListTitle,
      @NonNull TextView textviewAddressName, @NonNull TextView textviewAddressTel,
      @NonNull TextView textviewCgmCount, @NonNull TextView textviewCgmLabel,
      @NonNull TextView textviewCgmRange, @NonNull TextView textviewGiftDone,
      @NonNull TextView textviewGiftOnce, @NonNull TextView textviewGiftRule,
      @NonNull TextView textviewGiftWithGoods, @NonNull TextView textviewOdGiftCount,
      @NonNull TextView textviewOdGiftLabel, @NonNull TextView textviewOnDemandDesc,
      @NonNull TextView textviewOnDemandFootnote, @NonNull TextView textviewOnDemandPlanTitle,
      @NonNull ConstraintLayout textviewOptionOnDemand,
      @NonNull TextView textviewOptionOnDemandSub, @NonNull TextView textviewOptionOnDemandTitle,
      @NonNull ConstraintLayout textviewOptionRegular,
      @NonNull TextView textviewOptionRegularSub, @NonNull TextView textviewOptionRegularTitle,
      @NonNull TextView textviewSendModeLabel, @NonNull TextView textviewSendModeValue,
      @NonNull TextView textviewTitle, @NonNull View viewAddressDivider) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.imageviewAddAddressIcon = imageviewAddAddressIcon;
    this.imageviewAddressEdit = imageviewAddressEdit;
    this.imageviewAddressIcon = imageviewAddressIcon;
    this.imageviewAddressListAddIcon = imageviewAddressListAddIcon;
    this.imageviewCgmMinus = imageviewCgmMinus;
    this.imageviewCgmPlus = imageviewCgmPlus;
    this.imageviewClose = imageviewClose;
    this.imageviewSendModeArrow = imageviewSendModeArrow;
    this.layoutAddAddressRow = layoutAddAddressRow;
    this.layoutAddressList = layoutAddressList;
    this.layoutAddressSection = layoutAddressSection;
    this.layoutAddressSelected = layoutAddressSelected;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutOnDemand = layoutOnDemand;
    this.layoutRegular = layoutRegular;
    this.layoutSendMode = layoutSendMode;
    this.layoutSendModeOptions = layoutSendModeOptions;
    this.nestedscrollviewContent = nestedscrollviewContent;
    this.recyclerviewAddress = recyclerviewAddress;
    this.textviewAddAddress = textviewAddAddress;
    this.textviewAddressDefault = textviewAddressDefault;
    this.textviewAddressDetail = textviewAddressDetail;
    this.textviewAddressListAdd = textviewAddressListAdd;
    this.textviewAddressListTitle = textviewAddressListTitle;
    this.textviewAddressName = textviewAddressName;
    this.textviewAddressTel = textviewAddressTel;
    this.textviewCgmCount = textviewCgmCount;
    this.textviewCgmLabel = textviewCgmLabel;
    this.textviewCgmRange = textviewCgmRange;
    this.textviewGiftDone = textviewGiftDone;
    this.textviewGiftOnce = textviewGiftOnce;
    this.textviewGiftRule = textviewGiftRule;
    this.textviewGiftWithGoods = textviewGiftWithGoods;
    this.textviewOdGiftCount = textviewOdGiftCount;
    this.textviewOdGiftLabel = textviewOdGiftLabel;
    this.textviewOnDemandDesc = textviewOnDemandDesc;
    this.textviewOnDemandFootnote = textviewOnDemandFootnote;
    this.textviewOnDemandPlanTitle = textviewOnDemandPlanTitle;
    this.textviewOptionOnDemand = textviewOptionOnDemand;
    this.textviewOptionOnDemandSub = textviewOptionOnDemandSub;
    this.textviewOptionOnDemandTitle = textviewOptionOnDemandTitle;
    this.textviewOptionRegular = textviewOptionRegular;
    this.textviewOptionRegularSub = textviewOptionRegularSub;
    this.textviewOptionRegularTitle = textviewOptionRegularTitle;
    this.textviewSendModeLabel = textviewSendModeLabel;
    this.textviewSendModeValue = textviewSendModeValue;
    this.textviewTitle = textviewTitle;
    this.viewAddressDivider = viewAddressDivider;
  }

  /**
   * Returns the same root on every call, so callers can hand it to a dialog or container more than
   * once without creating a new tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root has no parent and
   * the caller chooses where to attach it.
   */
  @NonNull
  public static DialogDeliveryActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called directly
   * with no null check.
   */
  @NonNull
  public static DialogDeliveryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that container, while
    // the false flag makes inflate return the layout's own root instead of the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.dialog_delivery_action, parent, false);
    // Attaching by hand after inflation, rather than through the inflater flag, keeps the root,
    // not the parent, as the view that bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the freshly inflated layout makes bind throw here, so a
    // NullPointerException can propagate out of inflate.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the cast in the final constructor call
   * throws ClassCastException even after every lookup has passed.
   */
  @NonNull
  public static DialogDeliveryActionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed one, it still holds the ID that was not
    // found, which the error message after the block reports.
    int id;
    // A labelled block used as a forward jump: every break skips the return and lands on the throw
    // that follows the block.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of the wrong type under this ID throws ClassCastException here rather than yielding
      // null.
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing ID is reported: if button_cancel and textview_title were both
      // absent, the message names button_cancel because the search stops at its break.
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.imageview_add_address_icon;
      ImageView imageviewAddAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAddAddressIcon == null) {
        break missingId;
      }

      id = R.id.imageview_address_edit;
      ImageView imageviewAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAddressEdit == null) {
        break missingId;
      }

      id = R.id.imageview_address_icon;
      ImageView imageviewAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAddressIcon == null) {
        break missingId;
      }

      id = R.id.imageview_address_list_add_icon;
      ImageView imageviewAddressListAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAddressListAddIcon == null) {
        break missingId;
      }

      // The minus and plus icons are checked on their own and again with the count text further
      // down; the binding is built only if all of them exist.
      id = R.id.imageview_cgm_minus;
      ImageView imageviewCgmMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCgmMinus == null) {
        break missingId;
      }

      id = R.id.imageview_cgm_plus;
      ImageView imageviewCgmPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCgmPlus == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_send_mode_arrow;
      ImageView imageviewSendModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSendModeArrow == null) {
        break missingId;
      }

      // Each layout_ container below is required like the leaf views; a layout variant that drops
      // one of them fails here even if its children are never used.
      id = R.id.layout_add_address_row;
      ConstraintLayout layoutAddAddressRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAddressRow == null) {
        break missingId;
      }

      id = R.id.layout_address_list;
      ConstraintLayout layoutAddressList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressList == null) {
        break missingId;
      }

      id = R.id.layout_address_section;
      ConstraintLayout layoutAddressSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressSection == null) {
        break missingId;
      }

      id = R.id.layout_address_selected;
      ConstraintLayout layoutAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressSelected == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons;
      // The declared type must match the view in the layout; declaring ConstraintLayout here would
      // throw ClassCastException instead of breaking to the error path.
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_on_demand;
      ConstraintLayout layoutOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnDemand == null) {
        break missingId;
      }

      id = R.id.layout_regular;
      // Fetched as a plain View because its typed form is the nested binding built next, not a
      // field of this class.
      View layoutRegular = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegular == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind is never given null from here;
      // any exception it throws propagates out of this method unchanged.
      LayoutDeliveryRegularBinding binding_layoutRegular = LayoutDeliveryRegularBinding.bind(layoutRegular);

      id = R.id.layout_send_mode;
      ConstraintLayout layoutSendMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendMode == null) {
        break missingId;
      }

      id = R.id.layout_send_mode_options;
      ConstraintLayout layoutSendModeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendModeOptions == null) {
        break missingId;
      }

      id = R.id.nestedscrollview_content;
      // The scroll container is required even though no child inside it is reached through it
      // here; views are still looked up from rootView.
      NestedScrollView nestedscrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollviewContent == null) {
        break missingId;
      }

      id = R.id.recyclerview_address;
      // Only the RecyclerView itself is bound; any adapter and layout manager must be set by the
      // caller after binding.
      RecyclerView recyclerviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAddress == null) {
        break missingId;
      }

      id = R.id.textview_add_address;
      TextView textviewAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddAddress == null) {
        break missingId;
      }

      id = R.id.textview_address_default;
      TextView textviewAddressDefault = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddressDefault == null) {
        break missingId;
      }

      id = R.id.textview_address_detail;
      TextView textviewAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddressDetail == null) {
        break missingId;
      }

      id = R.id.textview_address_list_add;
      TextView textviewAddressListAdd = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddressListAdd == null) {
        break missingId;
      }

      id = R.id.textview_address_list_title;
      TextView textviewAddressListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddressListTitle == null) {
        break missingId;
      }

      id = R.id.textview_address_name;
      TextView textviewAddressName = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddressName == null) {
        break missingId;
      }

      id = R.id.textview_address_tel;
      TextView textviewAddressTel = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddressTel == null) {
        break missingId;
      }

      // The count view sits between the minus and plus icons found earlier and is checked last of
      // the three.
      id = R.id.textview_cgm_count;
      TextView textviewCgmCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCgmCount == null) {
        break missingId;
      }

      id = R.id.textview_cgm_label;
      TextView textviewCgmLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCgmLabel == null) {
        break missingId;
      }

      id = R.id.textview_cgm_range;
      TextView textviewCgmRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewCgmRange == null) {
        break missingId;
      }

      // The gift_ views and the od_gift_ pair below are all required together; a missing one ends
      // the search as with any other ID.
      id = R.id.textview_gift_done;
      TextView textviewGiftDone = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftDone == null) {
        break missingId;
      }

      id = R.id.textview_gift_once;
      TextView textviewGiftOnce = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftOnce == null) {
        break missingId;
      }

      id = R.id.textview_gift_rule;
      TextView textviewGiftRule = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftRule == null) {
        break missingId;
      }

      id = R.id.textview_gift_with_goods;
      TextView textviewGiftWithGoods = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftWithGoods == null) {
        break missingId;
      }

      id = R.id.textview_od_gift_count;
      TextView textviewOdGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewOdGiftCount == null) {
        break missingId;
      }

      id = R.id.textview_od_gift_label;
      TextView textviewOdGiftLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewOdGiftLabel == null) {
        break missingId;
      }

      id = R.id.textview_on_demand_desc;
      TextView textviewOnDemandDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnDemandDesc == null) {
        break missingId;
      }

      id = R.id.textview_on_demand_footnote;
      TextView textviewOnDemandFootnote = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnDemandFootnote == null) {
        break missingId;
      }

      id = R.id.textview_on_demand_plan_title;
      TextView textviewOnDemandPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnDemandPlanTitle == null) {
        break missingId;
      }

      // The declared type on the left decides the cast, so this option row must be a
      // ConstraintLayout in the layout despite its textview_ ID.
      id = R.id.textview_option_on_demand;
      ConstraintLayout textviewOptionOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionOnDemand == null) {
        break missingId;
      }

      id = R.id.textview_option_on_demand_sub;
      TextView textviewOptionOnDemandSub = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionOnDemandSub == null) {
        break missingId;
      }

      id = R.id.textview_option_on_demand_title;
      TextView textviewOptionOnDemandTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionOnDemandTitle == null) {
        break missingId;
      }

      // The same rule applies to the regular option row as to the on-demand one above.
      id = R.id.textview_option_regular;
      ConstraintLayout textviewOptionRegular = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionRegular == null) {
        break missingId;
      }

      id = R.id.textview_option_regular_sub;
      TextView textviewOptionRegularSub = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionRegularSub == null) {
        break missingId;
      }

      id = R.id.textview_option_regular_title;
      TextView textviewOptionRegularTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionRegularTitle == null) {
        break missingId;
      }

      id = R.id.textview_send_mode_label;
      TextView textviewSendModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSendModeLabel == null) {
        break missingId;
      }

      id = R.id.textview_send_mode_value;
      TextView textviewSendModeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSendModeValue == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Last lookup; because it is typed as View, the only way it can fail is if the ID is absent.
      id = R.id.view_address_divider;
      View viewAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressDivider == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so every @NonNull parameter receives a
      // non-null argument; the layoutRegular slot takes the nested binding, not the raw view.
      return new DialogDeliveryActionBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, imageviewAddAddressIcon, imageviewAddressEdit, imageviewAddressIcon,
          imageviewAddressListAddIcon, imageviewCgmMinus, imageviewCgmPlus, imageviewClose,
          imageviewSendModeArrow, layoutAddAddressRow, layoutAddressList, layoutAddressSection,
          layoutAddressSelected, layoutBottomButtons, layoutOnDemand, binding_layoutRegular,
          layoutSendMode, layoutSendModeOptions, nestedscrollviewContent, recyclerviewAddress,
          textviewAddAddress, textviewAddressDefault, textviewAddressDetail, textviewAddressListAdd,
          textviewAddressListTitle, textviewAddressName, textviewAddressTel, textviewCgmCount,
          textviewCgmLabel, textviewCgmRange, textviewGiftDone, textviewGiftOnce, textviewGiftRule,
          textviewGiftWithGoods, textviewOdGiftCount, textviewOdGiftLabel, textviewOnDemandDesc,
          textviewOnDemandFootnote, textviewOnDemandPlanTitle, textviewOptionOnDemand,
          textviewOptionOnDemandSub, textviewOptionOnDemandTitle, textviewOptionRegular,
          textviewOptionRegularSub, textviewOptionRegularTitle, textviewSendModeLabel,
          textviewSendModeValue, textviewTitle, viewAddressDivider);
    }
    // Converts the numeric ID of the failed lookup into its full resource name, in the
    // package:type/entry form, so the message shows which view is missing; getResourceName itself
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
