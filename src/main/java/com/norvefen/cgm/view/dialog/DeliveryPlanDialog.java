/*
 * Runs a bottom-sheet dialog where the user picks regular or on-demand delivery for a combo's
 * devices and hands the choice back as a DeliveryPlan. initView sets defaults, wires every control
 * and fills the regular-mode views. Each later control event changes one shared field
 * (perPeriodCount, giftSendType, sendDate or deliveryMode) and then re-runs the update methods
 * that read it, such as recalculatePeriods, updateCalendar and refreshPlanItems.
 * DeliveryPlanCalculator supplies period counts, planned dates and list rows, and
 * DeliveryPlanItemAdapter renders the rows. Confirming builds the plan, sets confirmed and
 * dismisses; any other dismissal reports through OnBackListener.
 */
package com.norvefen.cgm.view.dialog;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.remote.request.delivery.DeliveryPlan;
import com.norvefen.cgm.data.model.remote.response.combo.ComboInfo;
import com.norvefen.cgm.databinding.DialogDeliveryPlanBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.widget.calendar.DeliveryCalendar;

import java.util.Date;
import java.util.List;

/**
 * Bottom dialog for choosing how the devices of a combo are delivered.
 */
public class DeliveryPlanDialog extends BaseBottomDialogFragment<DialogDeliveryPlanBinding> {

    private static final String TAG = "DeliveryPlanDialog";
    /**
     * Values of deliveryMode: only the regular layout holds the period, gift and calendar
     * controls, and buildDeliveryPlan turns regular into sendType 1 and the other mode into
     * sendType 2.
     */
    private static final int MODE_REGULAR = 1;
    private static final int MODE_ON_DEMAND = 2;

    public int deliveryMode = MODE_REGULAR;
    /**
     * Devices per period; the plus and minus buttons keep it between 2 and getDeviceQuantity(),
     * inclusive.
     */
    public int perPeriodCount = 2;
    /**
     * 2 sends gifts with the goods and 1 sends them at once, matching the two gift buttons wired
     * in initView; copied into giftbagSendType when the plan is built.
     */
    public int giftSendType = 2;
    /**
     * Number of delivery periods from DeliveryPlanCalculator, recomputed whenever perPeriodCount
     * changes; updateCalendar marks dates for this many periods.
     */
    public int periodCount;
    public Date sendDate;
    /**
     * Selectable calendar window, fixed in initView from the first default send date to one year
     * later; picking a new sendDate does not move it.
     */
    public Date rangeStart;
    public Date rangeEnd;
    public ComboInfo comboInfo;
    public GoodsItemBean goodsItem;
    /**
     * Replaced by buildDeliveryPlan with the plan passed to the confirm listener.
     */
    public DeliveryPlan deliveryPlan;
    /**
     * Set by confirm before it dismisses, so onDismiss can tell a confirmation from any other
     * close.
     */
    public boolean confirmed = false;

    public DeliveryPlanItemAdapter planAdapter;
    public OnConfirmListener confirmListener;
    public OnBackListener backListener;

    public interface OnConfirmListener {
        void onConfirm(DeliveryPlan deliveryPlan);
    }

    public interface OnBackListener {
        void onBack();
    }

    /**
     * Leaves comboInfo and goodsItem null, in which case the dialog works with 2 devices, no gifts
     * and an empty goods name.
     */
    public DeliveryPlanDialog() {
    }

    public DeliveryPlanDialog(ComboInfo comboInfo, GoodsItemBean goodsItem) {
        this.comboInfo = comboInfo;
        this.goodsItem = goodsItem;
    }

    /**
     * Takes no listeners, so the caller sets them on the returned instance.
     */
    public static DeliveryPlanDialog show(FragmentManager fragmentManager, ComboInfo comboInfo, GoodsItemBean goodsItem) {
        DeliveryPlanDialog dialog = new DeliveryPlanDialog(comboInfo, goodsItem);
        dialog.show(fragmentManager, "DeliveryPlanDialog");
        return dialog;
    }

    @Override
    public DialogDeliveryPlanBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDeliveryPlanBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogDeliveryPlanBinding binding) {
        // Already at least 2; see getDeviceQuantity.
        int deviceQuantity = getDeviceQuantity();

        deliveryPlan = new DeliveryPlan();
        if (goodsItem != null) {
            deliveryPlan.spuCode = goodsItem.getSpuCode();
        }

        // 默认规则：2台/周期、赠品随设备
        deliveryMode = MODE_REGULAR;
        perPeriodCount = 2;
        giftSendType = 2;
        // This default also becomes rangeStart below, so the calendar offers no date earlier than
        // it.
        sendDate = DateUtil.getDateDelayDay(new Date(), 2);
        periodCount = DeliveryPlanCalculator.calcPeriodCount(deviceQuantity, perPeriodCount);

        binding.layoutRegular.getRoot().setVisibility(View.VISIBLE);
        binding.layoutOnDemand.getRoot().setVisibility(View.GONE);

        binding.layoutTabRegular.setOnClickListener(v -> showRegular());
        binding.layoutTabOnDemand.setOnClickListener(v -> showOnDemand());
        binding.imageviewBack.setOnClickListener(v -> dismiss());
        binding.buttonBack.setOnClickListener(v -> dismiss());
        binding.buttonConfirm.setOnClickListener(v -> confirm());

        // Both read deliveryMode and perPeriodCount, so they must run after those fields are set
        // above.
        updateTabs();
        updatePeriodViews();

        binding.layoutRegular.imagebuttonPlus.setOnClickListener(v -> increasePeriod());
        binding.layoutRegular.imagebuttonMinus.setOnClickListener(v -> decreasePeriod());

        // updateGiftCount decides whether the gift section shows at all; updateGiftViews then
        // marks the selected type and shows the ratio hint only when gifts exist.
        updateGiftCount();
        updateGiftViews();
        binding.layoutRegular.textviewGiftSendWithGoods.setOnClickListener(v -> setGiftSendType(2));
        binding.layoutRegular.textviewGiftSendOnce.setOnClickListener(v -> setGiftSendType(1));

        // Since getDeviceQuantity never returns less than 2, the single form appears only for
        // exactly 2 devices, when the stepper cannot move; six devices show the range 2 to 6.
        binding.layoutRegular.textviewPerPeriodRange.setText(
                deviceQuantity <= 2
                        ? getString(R.string.delivery_plan_per_period_range_single, deviceQuantity)
                        : getString(R.string.delivery_plan_per_period_range, 2, deviceQuantity)
        );

        binding.layoutRegular.textviewSendDateValue.setText(formatSendDate(sendDate));
        binding.layoutRegular.imageviewArrow.setOnClickListener(v -> toggleCalendar());
        binding.layoutRegular.textviewSendDateValue.setOnClickListener(v -> toggleCalendar());

        DeliveryCalendar calendar = binding.layoutRegular.deliverycalendarRegular;
        // Both range ends must be set before updateCalendar, which reads them.
        rangeStart = sendDate;
        rangeEnd = DateUtil.getDateDelayYear(rangeStart, 1);
        calendar.setSelectableRange(rangeStart, rangeEnd);
        calendar.setFirstSendDate(sendDate);
        // Starts collapsed with the right arrow, the same pair toggleCalendar restores on
        // collapse.
        calendar.collapse();
        binding.layoutRegular.imageviewArrow.setImageResource(R.drawable.ic_arrow_right_5);
        calendar.setOnDateSelectedListener(this::setSendDate);
        updateCalendar();

        planAdapter = new DeliveryPlanItemAdapter();
        binding.layoutRegular.recyclerviewDeliveryPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 16dp below every row except the last, so the list ends flush.
        binding.layoutRegular.recyclerviewDeliveryPlan.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemCount = parent.getAdapter().getItemCount();
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = (pos == itemCount - 1) ? 0 : DensityUtil.dip2px(getContext(), 16.0F);
            }
        });
        binding.layoutRegular.recyclerviewDeliveryPlan.setAdapter(planAdapter);
        // First fill of the rows from the defaults set above, now that the adapter is attached.
        refreshPlanItems();
    }

    /**
     * Does nothing if regular is already shown or the view is not bound; otherwise swaps layouts
     * and repaints the tabs.
     */
    public final void showRegular() {
        if (deliveryMode == MODE_REGULAR) return;
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;
        deliveryMode = MODE_REGULAR;
        binding.layoutRegular.getRoot().setVisibility(View.VISIBLE);
        binding.layoutOnDemand.getRoot().setVisibility(View.GONE);
        updateTabs();
    }

    public final void showOnDemand() {
        if (deliveryMode == MODE_ON_DEMAND) return;
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;
        deliveryMode = MODE_ON_DEMAND;
        // INVISIBLE keeps the regular layout's space and its views' state, so switching back shows
        // the same selections.
        binding.layoutRegular.getRoot().setVisibility(View.INVISIBLE);
        binding.layoutOnDemand.getRoot().setVisibility(View.VISIBLE);
        updateTabs();
    }

    /**
     * Paints both tabs from deliveryMode alone: the selected tab gets the selected background and
     * the accent color on title and description, the other the unselected ones.
     */
    public final void updateTabs() {
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;

        boolean regularSelected = deliveryMode == MODE_REGULAR;

        binding.layoutTabRegular.setBackgroundResource(regularSelected
                ? R.drawable.bg_delivery_tab_selected
                : R.drawable.bg_delivery_tab_unselected);
        binding.textviewTabRegular.setTextColor(getResources().getColor(regularSelected
                ? R.color.color_7BCB0C
                : R.color.black));
        binding.textviewTabRegularDesc.setTextColor(getResources().getColor(regularSelected
                ? R.color.color_7BCB0C
                : R.color.color_999999));

        binding.layoutTabOnDemand.setBackgroundResource(regularSelected
                ? R.drawable.bg_delivery_tab_unselected
                : R.drawable.bg_delivery_tab_selected);
        binding.textviewTabOnDemand.setTextColor(getResources().getColor(regularSelected
                ? R.color.black
                : R.color.color_7BCB0C));
        binding.textviewTabOnDemandDesc.setTextColor(getResources().getColor(regularSelected
                ? R.color.color_999999
                : R.color.color_7BCB0C));
    }

    /**
     * With 6 devices, perPeriodCount can climb from 2 to 6, each step re-running
     * recalculatePeriods.
     */
    public final void increasePeriod() {
        int deviceQuantity = getDeviceQuantity();
        if (perPeriodCount < deviceQuantity) {
            perPeriodCount++;
            recalculatePeriods();
        }
    }

    public final void decreasePeriod() {
        // Floor of 2, the same bound updatePeriodViews uses to enable the minus button.
        if (perPeriodCount > 2) {
            perPeriodCount--;
            recalculatePeriods();
        }
    }

    public final void setGiftSendType(int type) {
        // A tap on the already-selected type returns here without rebuilding the rows.
        if (giftSendType == type) return;
        giftSendType = type;
        updateGiftViews();
        refreshPlanItems();
    }

    /**
     * Single path for a perPeriodCount change: new period count, stepper views, calendar marks,
     * then plan rows, in that order because the later steps read periodCount.
     */
    public final void recalculatePeriods() {
        periodCount = DeliveryPlanCalculator.calcPeriodCount(getDeviceQuantity(), perPeriodCount);
        updatePeriodViews();
        updateCalendar();
        refreshPlanItems();
    }

    public final void updatePeriodViews() {
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;
        binding.layoutRegular.textviewPerPeriodCount.setText(String.valueOf(perPeriodCount));
        binding.layoutRegular.imagebuttonMinus.setEnabled(perPeriodCount > 2);
        binding.layoutRegular.imagebuttonPlus.setEnabled(perPeriodCount < getDeviceQuantity());
    }

    public final void updateGiftCount() {
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;
        // A missing combo or a gift total of zero or less hides the gift controls and shows the
        // done text instead.
        int giftCount = comboInfo != null ? comboInfo.giftbagQuantity : 0;
        boolean noGifts = giftCount <= 0;
        int visibility = noGifts ? View.GONE : View.VISIBLE;

        binding.layoutRegular.textviewGiftCount.setText(getString(R.string.delivery_plan_gift_total, giftCount));
        binding.layoutRegular.textviewGiftCount.setVisibility(visibility);
        binding.layoutRegular.textviewGiftSendWithGoods.setVisibility(visibility);
        binding.layoutRegular.textviewGiftSendOnce.setVisibility(visibility);
        binding.layoutRegular.textviewRegularGiftDone.setVisibility(noGifts ? View.VISIBLE : View.GONE);
        // Only hides the hint; when gifts exist its visibility is left to updateGiftViews.
        if (noGifts) {
            binding.layoutRegular.textviewGiftRatioHint.setVisibility(View.GONE);
        }
    }

    public final void updateGiftViews() {
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;

        boolean withGoods = giftSendType == 2;
        setGiftButtonState(binding.layoutRegular.textviewGiftSendWithGoods, withGoods);
        setGiftButtonState(binding.layoutRegular.textviewGiftSendOnce, !withGoods);
        int giftCount = comboInfo != null ? comboInfo.giftbagQuantity : 0;
        // The ratio hint shows only for sending gifts with the goods, and only when there are
        // gifts.
        boolean showHint = withGoods && giftCount > 0;
        binding.layoutRegular.textviewGiftRatioHint.setVisibility(showHint ? View.VISIBLE : View.GONE);
    }

    public final void setGiftButtonState(TextView textView, boolean selected) {
        int bgRes = selected ? R.drawable.bg_gift_send_type_selected : R.drawable.bg_gift_send_type_unselected;
        textView.setBackgroundResource(bgRes);
        textView.setTextColor(getResources().getColor(selected ? R.color.color_7BCB0C : R.color.black));
    }

    public final String formatSendDate(Date date) {
        // A null date gives an empty label.
        if (date == null) return "";
        return getString(R.string.delivery_plan_send_date_value,
                DateUtil.getYear(date), DateUtil.getMonth(date), DateUtil.getDay(date));
    }

    public final void toggleCalendar() {
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;
        DeliveryCalendar calendar = binding.layoutRegular.deliverycalendarRegular;
        // The arrow tracks the calendar: right when collapsed, down when expanded.
        if (calendar.isExpanded()) {
            calendar.collapse();
            binding.layoutRegular.imageviewArrow.setImageResource(R.drawable.ic_arrow_right_5);
        } else {
            calendar.expand();
            binding.layoutRegular.imageviewArrow.setImageResource(R.drawable.ic_arrow_down_grey_2);
        }
    }

    public final void updateCalendar() {
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding == null) return;
        DeliveryCalendar calendar = binding.layoutRegular.deliverycalendarRegular;

        // Marks the planned dates for periodCount periods starting at sendDate.
        List<Date> plannedDates = DeliveryPlanCalculator.generateMonthlyPlan(sendDate, periodCount);
        // Display end is the later of rangeEnd and the last planned date, so a plan reaching past
        // one year widens the view to its last date; an empty plan or a null last date falls back
        // to rangeEnd.
        Date displayEnd = plannedDates.isEmpty() ? rangeEnd : plannedDates.get(plannedDates.size() - 1);
        if (displayEnd == null || !displayEnd.after(rangeEnd)) {
            displayEnd = rangeEnd;
        }
        calendar.setDisplayRange(rangeStart, displayEnd);
        calendar.setSelectedDates(plannedDates);
    }

    public final void refreshPlanItems() {
        int device = getDeviceQuantity();
        int giftTotal = comboInfo != null ? comboInfo.giftbagQuantity : 0;
        // Largess devices count only when DeliveryPlanCalculator.isQuarterCombo accepts the
        // package name; otherwise 0.
        int largessTotal = comboInfo != null
                && DeliveryPlanCalculator.isQuarterCombo(comboInfo.packageName)
                ? comboInfo.largessDeviceQuantity : 0;

        // Rows are rebuilt in full on each change of period size, gift type or send date.
        List<DeliveryPlanItem> items = DeliveryPlanCalculator.buildDeliveryPlanItems(
                getGoodsName(), device, perPeriodCount, giftTotal, giftSendType, largessTotal, sendDate);
        // planAdapter is null until initView creates it; before then the rows are computed but not
        // shown.
        if (planAdapter != null) {
            planAdapter.submitList(items);
        }
    }

    /**
     * Called by the calendar on a pick; updates the label if bound, then re-marks the calendar and
     * rebuilds rows, while rangeStart and rangeEnd stay as set in initView.
     */
    public final void setSendDate(Date date) {
        sendDate = date;
        DialogDeliveryPlanBinding binding = getViewBinding();
        if (binding != null) {
            binding.layoutRegular.textviewSendDateValue.setText(formatSendDate(sendDate));
        }
        updateCalendar();
        refreshPlanItems();
    }

    public final void confirm() {
        // The plan is built and confirmed is set before dismiss, because dismissing reaches
        // onDismiss, which would otherwise fire the back listener.
        DeliveryPlan plan = buildDeliveryPlan();
        confirmed = true;
        if (confirmListener != null) {
            confirmListener.onConfirm(plan);
        }
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any close without confirm, whether back arrow, back button or another dismissal, counts
        // as going back.
        if (!confirmed && backListener != null) {
            backListener.onBack();
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        backListener = listener;
    }

    /**
     * Builds a fresh plan from current state: the gift send type is set in both modes, while the
     * first send date and per-period count are filled only for regular delivery; on-demand leaves
     * them at DeliveryPlan's defaults.
     */
    public final DeliveryPlan buildDeliveryPlan() {
        DeliveryPlan plan = new DeliveryPlan();
        if (goodsItem != null) {
            plan.spuCode = goodsItem.getSpuCode();
        }
        plan.giftbagSendType = giftSendType;
        if (deliveryMode == MODE_REGULAR) {
            plan.sendType = 1;
            plan.firstSendDate = DateUtil.formatYMD(sendDate);
            plan.sendPerCount = perPeriodCount;
        } else {
            plan.sendType = 2;
        }
        deliveryPlan = plan;
        return plan;
    }

    /**
     * Returns at least 2: a null combo logs a warning and gives 2, a combo with 0 or 1 devices is
     * raised to 2, and 5 stays 5.
     */
    public final int getDeviceQuantity() {
        if (comboInfo == null) {
            Logger.w(TAG, "ComboInfo is null, fallback deviceQuantity to 2");
            return 2;
        }
        return Math.max(comboInfo.deviceQuantity, 2);
    }

    /**
     * Prefers the SPU title, falls back to the SPU name when the title is empty, and returns an
     * empty string instead of null.
     */
    public final String getGoodsName() {
        if (goodsItem == null) return "";
        String title = goodsItem.getSpuTitle();
        if (!TextUtils.isEmpty(title)) return title;
        String name = goodsItem.getSpuName();
        return name != null ? name : "";
    }
}
