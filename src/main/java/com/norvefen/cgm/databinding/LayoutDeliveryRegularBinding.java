/*
 * Wraps one inflated layout so callers reach its child views through typed final fields instead of
 * repeated id lookups. Both inflate overloads end in bind, which searches the tree under a given
 * root for each required child by id and passes them all to the constructor in one call. A missing
 * child stops construction with an exception naming the absent id, so bind never yields a
 * half-filled binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;
import com.norvefen.cgm.view.widget.calendar.DeliveryCalendar;

/**
 * Generated binding for layout/layout_delivery_regular.xml.
 */
public final class LayoutDeliveryRegularBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as the project's calendar widget. The lookup in bind casts the found view to this type,
   * so a different class at this id fails with ClassCastException.
   */
  @NonNull
  public final DeliveryCalendar deliverycalendarRegular;

  @NonNull
  public final ImageButton imagebuttonMinus;

  @NonNull
  public final ImageButton imagebuttonPlus;

  @NonNull
  public final ImageView imageviewArrow;

  /**
   * Not a child lookup: bind assigns the root itself here, so when built by bind this field and
   * root are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutDeliveryRegular;

  @NonNull
  public final RecyclerView recyclerviewDeliveryPlan;

  @NonNull
  public final TextView textviewGiftCount;

  @NonNull
  public final TextView textviewGiftLabel;

  @NonNull
  public final TextView textviewGiftRatioHint;

  @NonNull
  public final TextView textviewGiftSendOnce;

  @NonNull
  public final TextView textviewGiftSendWithGoods;

  @NonNull
  public final TextView textviewPerPeriodCount;

  @NonNull
  public final TextView textviewPerPeriodLabel;

  @NonNull
  public final TextView textviewPerPeriodRange;

  @NonNull
  public final TextView textviewPlanDesc;

  @NonNull
  public final TextView textviewPlanFootnote;

  @NonNull
  public final TextView textviewPlanSectionTitle;

  @NonNull
  public final TextView textviewRegularGiftDone;

  @NonNull
  public final TextView textviewSendDateLabel;

  /**
   * Declared as NoPaddingTextView rather than TextView, so bind only succeeds if the view at this
   * id is that class or a subclass.
   */
  @NonNull
  public final NoPaddingTextView textviewSendDateValue;

  /**
   * Stores the references without checking them. bind is the path that ensures each one is
   * non-null and of the right type before calling here, and its argument order must match this
   * parameter list position by position.
   */
  public LayoutDeliveryRegularBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeliveryCalendar deliverycalendarRegular, @NonNull ImageButton imagebuttonMinus,
      @NonNull ImageButton imagebuttonPlus, @NonNull ImageView imageviewArrow,
      @NonNull ConstraintLayout layoutDeliveryRegular,
      @NonNull RecyclerView recyclerviewDeliveryPlan, @NonNull TextView textviewGiftCount,
      @NonNull TextView textviewGiftLabel, @NonNull TextView textviewGiftRatioHint,
      @NonNull TextView textviewGiftSendOnce, @NonNull TextView textviewGiftSendWithGoods,
      @NonNull TextView textviewPerPeriodCount, @NonNull TextView textviewPerPeriodLabel,
      @NonNull TextView textviewPerPeriodRange, @NonNull TextView textviewPlanDesc,
      @NonNull TextView textviewPlanFootnote, @NonNull TextView textviewPlanSectionTitle,
      @NonNull TextView textviewRegularGiftDone, @NonNull TextView textviewSendDateLabel,
      @NonNull NoPaddingTextView textviewSendDateValue) {
    this.root = rootView;
    this.deliverycalendarRegular = deliverycalendarRegular;
    this.imagebuttonMinus = imagebuttonMinus;
    this.imagebuttonPlus = imagebuttonPlus;
    this.imageviewArrow = imageviewArrow;
    this.layoutDeliveryRegular = layoutDeliveryRegular;
    this.recyclerviewDeliveryPlan = recyclerviewDeliveryPlan;
    this.textviewGiftCount = textviewGiftCount;
    this.textviewGiftLabel = textviewGiftLabel;
    this.textviewGiftRatioHint = textviewGiftRatioHint;
    this.textviewGiftSendOnce = textviewGiftSendOnce;
    this.textviewGiftSendWithGoods = textviewGiftSendWithGoods;
    this.textviewPerPeriodCount = textviewPerPeriodCount;
    this.textviewPerPeriodLabel = textviewPerPeriodLabel;
    this.textviewPerPeriodRange = textviewPerPeriodRange;
    this.textviewPlanDesc = textviewPlanDesc;
    this.textviewPlanFootnote = textviewPlanFootnote;
    this.textviewPlanSectionTitle = textviewPlanSectionTitle;
    this.textviewRegularGiftDone = textviewRegularGiftDone;
    this.textviewSendDateLabel = textviewSendDateLabel;
    this.textviewSendDateValue = textviewSendDateValue;
  }

  /**
   * Meets ViewBinding by returning the root as a ConstraintLayout, so callers get the concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * For callers with no container: delegates with a null parent and no attachment, so the root's
   * layout_* attributes get no container to build layout params from.
   */
  @NonNull
  public static LayoutDeliveryRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but still passes parent, so LayoutInflater can build the root's
    // layout params from it. Attaching is done by hand below, so the view handed to bind is the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.layout_delivery_regular, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView on null
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as one from inflate. It either returns a binding
   * with every field set or throws; it never returns null.
   */
  @NonNull
  public static LayoutDeliveryRegularBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block is a single exit: each failed lookup breaks out with id still holding the
    // id just tried. Example: if imagebutton_plus is absent, the first two lookups succeed, id is
    // set to imagebutton_plus, the break skips the rest, and the message names imagebutton_plus.
    missingId: {
      id = R.id.deliverycalendar_regular;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches; assigning the result to this local casts it to the declared type.
      DeliveryCalendar deliverycalendarRegular = ViewBindings.findChildViewById(rootView, id);
      if (deliverycalendarRegular == null) {
        break missingId;
      }

      id = R.id.imagebutton_minus;
      ImageButton imagebuttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonMinus == null) {
        break missingId;
      }

      id = R.id.imagebutton_plus;
      ImageButton imagebuttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPlus == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, and this cast runs between lookups. A root
      // that is not a ConstraintLayout throws ClassCastException here, even if a later child is
      // also missing.
      ConstraintLayout layoutDeliveryRegular = (ConstraintLayout) rootView;

      id = R.id.recyclerview_delivery_plan;
      RecyclerView recyclerviewDeliveryPlan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDeliveryPlan == null) {
        break missingId;
      }

      id = R.id.textview_gift_count;
      TextView textviewGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftCount == null) {
        break missingId;
      }

      id = R.id.textview_gift_label;
      TextView textviewGiftLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftLabel == null) {
        break missingId;
      }

      id = R.id.textview_gift_ratio_hint;
      TextView textviewGiftRatioHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftRatioHint == null) {
        break missingId;
      }

      id = R.id.textview_gift_send_once;
      TextView textviewGiftSendOnce = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftSendOnce == null) {
        break missingId;
      }

      id = R.id.textview_gift_send_with_goods;
      TextView textviewGiftSendWithGoods = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftSendWithGoods == null) {
        break missingId;
      }

      id = R.id.textview_per_period_count;
      TextView textviewPerPeriodCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerPeriodCount == null) {
        break missingId;
      }

      id = R.id.textview_per_period_label;
      TextView textviewPerPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerPeriodLabel == null) {
        break missingId;
      }

      id = R.id.textview_per_period_range;
      TextView textviewPerPeriodRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerPeriodRange == null) {
        break missingId;
      }

      id = R.id.textview_plan_desc;
      TextView textviewPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanDesc == null) {
        break missingId;
      }

      id = R.id.textview_plan_footnote;
      TextView textviewPlanFootnote = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanFootnote == null) {
        break missingId;
      }

      id = R.id.textview_plan_section_title;
      TextView textviewPlanSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanSectionTitle == null) {
        break missingId;
      }

      id = R.id.textview_regular_gift_done;
      TextView textviewRegularGiftDone = ViewBindings.findChildViewById(rootView, id);
      if (textviewRegularGiftDone == null) {
        break missingId;
      }

      id = R.id.textview_send_date_label;
      TextView textviewSendDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSendDateLabel == null) {
        break missingId;
      }

      id = R.id.textview_send_date_value;
      NoPaddingTextView textviewSendDateValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSendDateValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed twice, as root and as
      // layoutDeliveryRegular.
      return new LayoutDeliveryRegularBinding((ConstraintLayout) rootView,
          deliverycalendarRegular, imagebuttonMinus, imagebuttonPlus, imageviewArrow,
          layoutDeliveryRegular, recyclerviewDeliveryPlan, textviewGiftCount, textviewGiftLabel,
          textviewGiftRatioHint, textviewGiftSendOnce, textviewGiftSendWithGoods,
          textviewPerPeriodCount, textviewPerPeriodLabel, textviewPerPeriodRange, textviewPlanDesc,
          textviewPlanFootnote, textviewPlanSectionTitle, textviewRegularGiftDone, 
          textviewSendDateLabel, textviewSendDateValue);
    }
    // Reached only through a break, so id names the first child that failed. getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers need no try block, and no binding is ever returned with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
