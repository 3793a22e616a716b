/*
 * Runs a bottom-sheet dialog where the user either requests one shipment now (send type 2) or sets
 * up a recurring plan (send type 1) for an order's remaining devices and gift bags. initView seeds
 * the shared fields from the DeliveryContext and wires every click handler. onViewCreated then
 * loads addresses and queries the order's delivery info, and applyOrderInfo writes that response
 * back into the same fields: quantities, gift type, first send date and remote consignee. User
 * actions change those fields, set planDirty and call the refresh methods, which read the fields
 * to redraw tabs, counters, calendar marks and the plan timeline. submitDelivery applies directly,
 * updates the plan first and applies from the update-success observer, or hands the regular case
 * to a subclass; the submitting and updatePending flags carry that sequence across the
 * asynchronous callbacks.
 */
package com.norvefen.cgm.view.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.remote.request.delivery.UpdateDeliveryPlanRequest;
import com.norvefen.cgm.data.model.remote.response.delivery.DeliveryRecord;
import com.norvefen.cgm.data.model.remote.response.delivery.OrderDeliveryInfo;
import com.norvefen.cgm.databinding.DialogDeliveryActionBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.store.combo.DeliveryContext;
import com.norvefen.cgm.view.widget.calendar.DeliveryCalendar;
import com.norvefen.cgm.vm.DeliveryDialogViewModel;
import com.norvefen.cgm.vm.store.StoreEditAddressViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 配送操作弹窗抽象基类。
 * 子类只需实现差异点：
 * <ul>
 *   <li>{@link #titleRes()}：弹窗标题资源</li>
 *   <li>{@link #defaultSendType()}：初始配送模式</li>
 *   <li>{@link #submitRegular(String, int, int, ShippingAddressInfoBean)}：按期模式的提交</li>
 * </ul>
 */
public abstract class AbsDeliveryDialog extends BaseBottomDialogFragment<DialogDeliveryActionBinding> {

    /** 业务上下文：remainingDevice / remainingGiftbag / orderCode */
    public DeliveryContext mCtx;
    /** 提交成功后回调，调用方可以据此刷新页面 */
    public interface OnSuccessListener {
        /**
         * Called at most once per successful submission, after this dialog has been dismissed and
         * the success dialog shown.
         */
        void onSuccess();
    }

    /**
     * Optional; notifySuccess does nothing when it is null.
     */
    public OnSuccessListener successListener;

    /**
     * Created in initView. It stays null when initView dismisses early for a missing context, and
     * onViewCreated then skips all loading and observing.
     */
    public DeliveryDialogViewModel deliveryViewModel;
    /**
     * Null until the first delivery-info response arrives. While it is null, gift counts and plan
     * periods fall back to the entry-time values in mCtx.
     */
    public OrderDeliveryInfo orderInfo;
    /**
     * Built in initView. When present, its selected address gates submission and is sent along
     * with plan updates.
     */
    public DeliveryAddressSection mAddressSection;

    /** 配送模式：1=按期主动，2=立即按需 */
    public int mSendType;

    /**
     * refreshPlanList returns early while this is null. The timeline is first drawn by a later
     * refresh, such as applyOrderInfo or a mode, count, date or gift-type change.
     */
    public DeliveryPlanItemAdapter mPlanAdapter;

    // 礼包类型：1=一次性领取，2=随配送领取
    public int mGiftSendType;

    // 每次发送的最小箱数
    private static final int MIN_QTY = 2;
    // 按需模式-CGM 数量
    public int mDeviceQuantity;
    // 按期模式-每期发件数量
    public int mPerPeriodCount = MIN_QTY;

    /**
     * Selectable calendar bounds. Both are reset together whenever mFirstSendDate is seeded, in
     * setupCalendar and again in applyOrderInfo.
     */
    public Date minSendDate;
    public Date maxSendDate;

    // 按期模式-首次发送日期
    public Date mFirstSendDate;

    // 记录下次配送 sendType（从远端）
    public int remoteSendType = 0;
    // 记录下次配送收件人信息（从远端）
    public String consigneeName = "";
    /**
     * Like consigneeName, applyOrderInfo sets these to "" rather than null, so isAddressChanged
     * can compare them with equals directly.
     */
    public String consigneeTel = "";
    public String consigneeArea = "";
    public String consigneeAddress = "";

    // ===== 提交节流 =====
    // submitting：提交入口置位防重复点击，同时禁用"确定"按钮；
    // 仅在失败 / 网络异常回调里恢复 submitting = false 并解禁按钮（成功后弹窗关闭）
    public boolean submitting = false;
    // 数量/日期/礼包类型是否被用户改动过（改动后时间轴按本地参数重算）
    public boolean planDirty = false;

    /** 调整对话框窗口高度：屏幕高度减去顶部预留的 64dp */
    public final void adjustWindowHeight() {
        // There are no window layout params to change until the dialog window exists, so the
        // method quietly does nothing then.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // 获取屏幕高度
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // 顶部预留 64dp
        int statusBarHeight = (int) (64 * getResources().getDisplayMetrics().density);
        // 设置对话框高度为屏幕高度减去预留高度
        int dialogHeight = screenHeight - statusBarHeight;

        // Example: a 2400 px screen at density 3.0 reserves 192 px, giving a dialog height of 2208
        // px.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.height = dialogHeight;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    // ============ 子类必须覆写的钩子 ============

    /** 标题资源 ID */
    public abstract int titleRes();

    /** 默认配送模式：1=按期主动，2=立即按需 */
    public abstract int defaultSendType();

    /** 按期主动模式下的提交方法（由子类决定调用哪个接口） */
    public abstract void submitRegular(String firstSendDate, int sendPerCount,
                                       int giftbagSendType, ShippingAddressInfoBean addrBean);

    // ============ 通用格式化/工具方法 ============

    public final String formatSendDate(Date date) {
        // A null date yields an empty label instead of failing inside the date helpers.
        if (date == null) return "";
        return getString(R.string.delivery_plan_send_date_value,
                DateUtil.getYear(date), DateUtil.getMonth(date), DateUtil.getDay(date));
    }

    public final String resolveTitle() {
        // The resource id comes from the subclass hook, so each subclass supplies its own title.
        return getString(titleRes());
    }

    public final int defaultDeviceQuantity() {
        // Remaining counts at or below MIN_QTY use the remaining count itself, raised to at least
        // 1. Example: remaining 0 gives 1, remaining 2 gives 2, and remaining 6 gives MIN_QTY,
        // which is 2.
        return mCtx.remainingDevice <= MIN_QTY ? Math.max(mCtx.remainingDevice, 1) : MIN_QTY;
    }

    /**
     * Used to fit the server's per-send count into the range the counters allow.
     */
    public final int clampDeviceQuantity(int quantity) {
        if (mCtx.remainingDevice <= MIN_QTY) {
            return Math.max(mCtx.remainingDevice, 1);
        }
        // Example with remaining 5: a quantity of 9 becomes 5, and a quantity of 1 becomes 2. With
        // remaining 2 or fewer, the input is ignored entirely.
        return Math.min(Math.max(quantity, MIN_QTY), mCtx.remainingDevice);
    }

    public final void notifySuccess() {
        // Runs after dismiss in both success paths, so the caller refreshes its page only once the
        // dialog has gone.
        if (successListener != null) {
            successListener.onSuccess();
        }
    }

    public final boolean isAddressChanged(ShippingAddressInfoBean addrBean) {
        // A missing selection counts as unchanged, so the on-demand path can still apply directly
        // when the server is not in regular mode.
        if (addrBean == null) return false;
        // Null fields become "" to match how applyOrderInfo stores the remote consignee, so a null
        // and an empty value compare equal.
        String name = addrBean.getName() != null ? addrBean.getName() : "";
        String tel = addrBean.getTel() != null ? addrBean.getTel() : "";
        String area = addrBean.getArea() != null ? addrBean.getArea() : "";
        String address = addrBean.getAddress() != null ? addrBean.getAddress() : "";
        // A difference in any single field counts as a change. The comparison is exact and
        // case-sensitive, so extra whitespace also counts.
        return !name.equals(consigneeName) || !tel.equals(consigneeTel)
                || !area.equals(consigneeArea) || !address.equals(consigneeAddress);
    }

    // ============ 配送模式切换 ============

    /** 选中立即按需模式：隐藏按期视图、展示顶部单次视图 */
    public final void selectOnDemandMode() {
        // The timeline is not rebuilt here because it lives in the regular layout, which this mode
        // hides.
        mSendType = 2;
        refreshSendModeLabel();
        refreshSendModeTabs();
        refreshSendModeViews();
    }

    /** 选中按期主动发送模式：隐藏顶部单次视图、展示按期视图并刷新时间轴 */
    public final void selectRegularMode() {
        mSendType = 1;
        refreshSendModeLabel();
        refreshSendModeTabs();
        refreshSendModeViews();
        // The timeline is rebuilt after the views switch, so the now-visible panel reflects the
        // current count, date and gift type.
        refreshPlanList();
    }

    /** 切换两种配送模式（按期主动 / 立即按需）选项的视觉样式 */
    public final void refreshSendModeTabs() {
        // The binding is null when no view exists. Every refresh method returns quietly in that
        // case, so calling one at that point has no effect.
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // Any value other than 1 is styled as on-demand. The same test is used in the label and
        // visibility refreshes.
        boolean regular = mSendType == 1;
        binding.textviewOptionRegular.setBackgroundResource(
                regular ? R.drawable.bg_delivery_tab_selected : R.drawable.bg_delivery_tab_unselected);
        binding.textviewOptionOnDemand.setBackgroundResource(
                regular ? R.drawable.bg_delivery_tab_unselected : R.drawable.bg_delivery_tab_selected);
        // 选中态文字：标题绿、副标题绿；未选中态：标题黑、副标题灰
        binding.textviewOptionRegularTitle.setTextColor(
                getResources().getColor(regular ? R.color.color_7BCB0C : R.color.black));
        binding.textviewOptionRegularSub.setTextColor(
                getResources().getColor(regular ? R.color.color_7BCB0C : R.color.color_999999));
        binding.textviewOptionOnDemandTitle.setTextColor(
                getResources().getColor(regular ? R.color.black : R.color.color_7BCB0C));
        binding.textviewOptionOnDemandSub.setTextColor(
                getResources().getColor(regular ? R.color.color_999999 : R.color.color_7BCB0C));
    }

    /** 根据配送模式切换立即按需（顶部）/ 按期（底部）视图显隐 */
    public final void refreshSendModeViews() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // Mirrors refreshSendModeTabs: any value other than 1 shows the on-demand panel.
        boolean isOnDemand = mSendType != 1;
        binding.layoutOnDemand.setVisibility(isOnDemand ? View.VISIBLE : View.GONE);
        binding.layoutRegular.getRoot().setVisibility(isOnDemand ? View.GONE : View.VISIBLE);
        // The order matters. Type views may show the rule and ratio hint, and refreshGiftViews
        // then hides them again when no gift bags remain.
        refreshGiftTypeViews();
        refreshGiftViews();
    }

    /** 更新文案 ： 立即按需 / 按期主动 */
    public final void refreshSendModeLabel() {
        DialogDeliveryActionBinding b = getViewBinding();
        if (b == null) return;
        // 1 selects the regular label; every other value selects the on-demand label.
        b.textviewSendModeValue.setText(mSendType == 1
                ? R.string.delivery_action_send_mode_regular
                : R.string.delivery_action_send_mode_on_demand);
    }

    // ============ 礼包类型切换 ============

    /** 选中礼包随配送发 / 一次性领取 */
    public final void selectGiftSendType(int giftSendType) {
        // Re-tapping the already selected type returns early, so the plan is neither marked dirty
        // nor recomputed.
        if (giftSendType == mGiftSendType) return;
        mGiftSendType = giftSendType;
        // A dirty plan makes refreshPlanList discard the server's pending rows and recompute them
        // from local parameters.
        planDirty = true;
        refreshGiftTypeViews();
        refreshPlanList();
    }

    /** 同步"礼包随配送发 / 一次性领取"按钮的高亮状态；顶部与底部面板一起刷新 */
    public final void refreshGiftTypeViews() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // Any value other than 2 is styled as one-time collection.
        boolean byDevice = mGiftSendType == 2;
        // 顶部单次面板
        applyGiftTypeStyle(binding.textviewGiftWithGoods, byDevice);
        applyGiftTypeStyle(binding.textviewGiftOnce, !byDevice);
        binding.textviewGiftRule.setVisibility(byDevice ? View.VISIBLE : View.GONE);
        // 底部按期面板
        applyGiftTypeStyle(binding.layoutRegular.textviewGiftSendWithGoods, byDevice);
        applyGiftTypeStyle(binding.layoutRegular.textviewGiftSendOnce, !byDevice);
        // 底部礼包比例提示（仅"随配送发"时显示）
        binding.layoutRegular.textviewGiftRatioHint.setVisibility(
                byDevice ? View.VISIBLE : View.GONE);
    }

    /** 将礼包类型按钮切换为选中/未选中态 */
    public final void applyGiftTypeStyle(TextView tv, boolean selected) {
        // Shared by both panels, so the top and bottom gift buttons always use the same two
        // styles.
        tv.setBackgroundResource(selected ? R.drawable.bg_gift_send_type_selected
                : R.drawable.bg_gift_send_type_unselected);
        tv.setTextColor(getResources().getColor(selected ? R.color.color_7BCB0C : R.color.black));
    }

    /** 更新礼包总数/领取完成标签的显隐（以剩余礼包数为准） */
    public final void refreshGiftViews() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // The server's remaining count is preferred once loaded; before that, the entry-time count
        // from mCtx is used.
        int giftBagCount = orderInfo != null ? orderInfo.remainingGiftbag : mCtx.remainingGiftbag;
        // Zero or a negative count is treated as all gift bags claimed: the counters and type
        // buttons hide and the done label shows.
        boolean isComplete = giftBagCount <= 0;

        // 立即按需
        binding.textviewOdGiftCount.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        binding.textviewGiftWithGoods.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        binding.textviewGiftOnce.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        // The rule needs both gift bags left and the with-shipment type (2).
        binding.textviewGiftRule.setVisibility(
                isComplete || mGiftSendType != 2
                        ? View.GONE : View.VISIBLE);
        binding.textviewGiftDone.setVisibility(isComplete ? View.VISIBLE : View.GONE);

        // 按期
        binding.layoutRegular.textviewGiftCount.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        binding.layoutRegular.textviewGiftSendWithGoods.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        binding.layoutRegular.textviewGiftSendOnce.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        binding.layoutRegular.textviewRegularGiftDone.setVisibility(isComplete ? View.VISIBLE : View.GONE);
        // 礼包领完时隐藏底部比例提示
        if (isComplete) {
            // This only hides the hint. Showing it is left to refreshGiftTypeViews, which is why
            // refreshSendModeViews calls that method first.
            binding.layoutRegular.textviewGiftRatioHint.setVisibility(View.GONE);
        }
    }

    // ============ 设备数量增减 ============

    /** 增加设备数量：按当前可领数量上限封顶 */
    public final void increaseDeviceQuantity() {
        // With two or fewer devices left, the quantity is fixed at defaultDeviceQuantity, and
        // refreshDeviceCountViews disables both buttons too.
        if (mCtx.remainingDevice <= MIN_QTY) return;
        // The upper bound is the entry-time remaining count in mCtx.
        if (mDeviceQuantity < mCtx.remainingDevice) {
            mDeviceQuantity++;
            refreshDeviceCountViews();
        }
    }

    /** 减少设备数量：下限为 {@link #MIN_QTY} */
    public final void decreaseDeviceQuantity() {
        if (mCtx.remainingDevice <= MIN_QTY) return;
        // The lower bound is MIN_QTY. Example: at 2, a tap does nothing; at 3, it drops to 2.
        if (mDeviceQuantity > MIN_QTY) {
            mDeviceQuantity--;
            refreshDeviceCountViews();
        }
    }

    /** 同步顶部设备数量文本与增减按钮的可点击状态 */
    public final void refreshDeviceCountViews() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // Example with remaining 4: at quantity 2, minus is disabled and plus enabled; at quantity
        // 4, the reverse.
        binding.textviewCgmCount.setText(String.valueOf(mDeviceQuantity));
        boolean singleDevice = mCtx.remainingDevice <= MIN_QTY;
        binding.imageviewCgmMinus.setEnabled(!singleDevice && mDeviceQuantity > MIN_QTY);
        binding.imageviewCgmPlus.setEnabled(!singleDevice && mDeviceQuantity < mCtx.remainingDevice);
    }

    // ============ 按期模式：每期发件数量增减 ============

    /** 按期模式每期发件数量 +1（封顶到剩余可领数），同时刷新时间轴 */
    public final void increasePerPeriodCount() {
        // Same lock as the on-demand counter: with two or fewer devices left, the per-period count
        // never changes.
        if (mCtx.remainingDevice <= MIN_QTY) return;
        if (mPerPeriodCount < mCtx.remainingDevice) {
            // The steps run in order: counter text, then calendar marks (the period count depends
            // on this value), then the timeline rebuilt as dirty.
            mPerPeriodCount++;
            planDirty = true;
            refreshPerPeriodViews();
            updateCalendarSelection();
            refreshPlanList();
        }
    }

    /** 按期模式每期发件数量 -1（下限 {@link #MIN_QTY}），同时刷新时间轴 */
    public final void decreasePerPeriodCount() {
        if (mCtx.remainingDevice <= MIN_QTY) return;
        // Floor of MIN_QTY, mirroring increasePerPeriodCount, and the same three refreshes follow.
        if (mPerPeriodCount > MIN_QTY) {
            mPerPeriodCount--;
            planDirty = true;
            refreshPerPeriodViews();
            updateCalendarSelection();
            refreshPlanList();
        }
    }

    /** 同步按期视图下设备数量文本与增减按钮的可点击状态 */
    public final void refreshPerPeriodViews() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // The enable rules match refreshDeviceCountViews but use mPerPeriodCount.
        binding.layoutRegular.textviewPerPeriodCount.setText(String.valueOf(mPerPeriodCount));
        boolean singleDevice = mCtx.remainingDevice <= MIN_QTY;
        binding.layoutRegular.imagebuttonMinus.setEnabled(!singleDevice && mPerPeriodCount > MIN_QTY);
        binding.layoutRegular.imagebuttonPlus.setEnabled(!singleDevice && mPerPeriodCount < mCtx.remainingDevice);
    }

    // ============ 按期模式：日历 ============

    /** 初始化按期模式日历：可选与显示范围均为首次发送日起 1 年 */
    public final void setupCalendar(DialogDeliveryActionBinding binding) {
        // minSendDate 为当前首次发送日期，maxSendDate 为 1 年后
        minSendDate = mFirstSendDate;
        // Example: a first send date two days from today allows choices up to one year after that
        // date.
        maxSendDate = DateUtil.getDateDelayYear(minSendDate, 1);

        DeliveryCalendar calendar = binding.layoutRegular.deliverycalendarRegular;
        calendar.setSelectableRange(minSendDate, maxSendDate);
        calendar.setFirstSendDate(mFirstSendDate);
        calendar.setDisplayRange(minSendDate, maxSendDate);
        // 初始状态：收起
        calendar.collapse();

        // Each tapped date goes through onSendDateSelected, which moves the whole plan.
        calendar.setOnDateSelectedListener(date -> onSendDateSelected(date));

        // 绑定首次发送日期文本
        binding.layoutRegular.textviewSendDateValue.setText(formatSendDate(mFirstSendDate));

        // 向右箭头图标（折叠状态）
        binding.layoutRegular.imageviewArrow.setImageResource(R.drawable.ic_arrow_right_5);
        // 箭头图标点击展开/收起日历
        binding.layoutRegular.imageviewArrow.setOnClickListener(v -> toggleCalendar());
        // 文字行点击也展开/收起日历
        binding.layoutRegular.textviewSendDateValue.setOnClickListener(v -> toggleCalendar());

        // Marks the initial plan. Until order info arrives, it uses the default per-period count
        // and the local first send date.
        updateCalendarSelection();
    }

    /** 切换按期模式日历的展开 / 收起状态，并同步箭头图标旋转 */
    public final void toggleCalendar() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        DeliveryCalendar calendar = binding.layoutRegular.deliverycalendarRegular;
        // The calendar's own expanded state drives the toggle. The arrow rotates 90° when open and
        // back to 0° when closed.
        if (calendar.isExpanded()) {
            calendar.collapse();
            binding.layoutRegular.imageviewArrow.setRotation(0f);
        } else {
            calendar.expand();
            binding.layoutRegular.imageviewArrow.setRotation(90f);
        }
    }

    /** 按每月一期的计划在日历上标出各期发送日期 */
    public final void updateCalendarSelection() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // Uses the entry-time remaining count from mCtx, whereas refreshPlanList prefers orderInfo
        // once loaded. DeliveryPlanCalculator turns that count and the per-period count into a
        // number of periods.
        int periods = DeliveryPlanCalculator.calcPeriodCount(mCtx.remainingDevice, mPerPeriodCount);
        // One date per period, starting at mFirstSendDate, as returned by generateMonthlyPlan.
        List<Date> selectedDates = DeliveryPlanCalculator.generateMonthlyPlan(mFirstSendDate, periods);
        binding.layoutRegular.deliverycalendarRegular.setSelectedDates(selectedDates);
    }

    /**
     * Called from the calendar listener with the tapped date.
     */
    public final void onSendDateSelected(Date date) {
        mFirstSendDate = date;
        // A new start date invalidates the server's pending rows, so the timeline is recomputed
        // locally.
        planDirty = true;
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding != null) {
            binding.layoutRegular.textviewSendDateValue.setText(formatSendDate(mFirstSendDate));
            // 以新的首次发送日期刷新日历
            binding.layoutRegular.deliverycalendarRegular.setFirstSendDate(mFirstSendDate);
        }
        // Marks are redrawn after the first date changes, because the generated dates start from
        // it.
        updateCalendarSelection();
        refreshPlanList();
    }

    // ============ 配送方式折叠面板 ============

    /** 展开 / 收起"配送模式"下拉选项面板，并同步箭头图标旋转 */
    public final void toggleSendModeOptions() {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding == null) return;
        // The panel's visibility is itself the state; no separate flag is kept.
        boolean expanded = binding.layoutSendModeOptions.getVisibility() == View.VISIBLE;
        if (expanded) {
            binding.layoutSendModeOptions.setVisibility(View.GONE);
            binding.imageviewSendModeArrow.setRotation(0f);
        } else {
            binding.layoutSendModeOptions.setVisibility(View.VISIBLE);
            binding.imageviewSendModeArrow.setRotation(90f);
        }
    }

    // ============ 时间轴列表 ============

    /**
     * 刷新配送计划时间轴：
     * <ul>
     *   <li>已发货行：status 非0 的配送条目，排在前面</li>
     *   <li>待发货行：status 为0 的条目；planDirty 或无待处理条目时按本地参数重新计算</li>
     * </ul>
     * 每行带上序号与总步数后一次性提交给列表。
     */
    public final void refreshPlanList() {
        // No adapter means initView has not finished, so there is nothing to draw into.
        if (mPlanAdapter == null) return;

        List<DeliveryPlanItem> sentItems = buildSentPlanItems();
        // Sent rows are numbered first, so this count offsets the pending rows.
        int sentCount = sentItems.size();

        List<DeliveryPlanItem> pendingItems = buildPendingPlanItems();
        // The server's pending rows are shown as they are only while the user has changed nothing
        // and the server returned at least one. Otherwise the rows are rebuilt from the current
        // count, gift type and date.
        if (planDirty || pendingItems.isEmpty()) {
            // The server's remaining counts replace mCtx values once loaded.
            int periodCount = mCtx.remainingDevice;
            int giftCount = mCtx.remainingGiftbag;
            if (orderInfo != null) {
                periodCount = orderInfo.remainingDevice;
                giftCount = orderInfo.remainingGiftbag;
            }
            String productName = mCtx.packageName != null ? mCtx.packageName : "";
            pendingItems = DeliveryPlanCalculator.buildDeliveryPlanItems(productName, periodCount,
                    mPerPeriodCount, giftCount, mGiftSendType, 0, mFirstSendDate);
        }
        // Example: 2 sent rows and 3 pending rows give totalSteps 5, and the rows are numbered 1–2
        // then 3–5.
        int totalResidual = pendingItems.size();
        int totalSteps = sentCount + totalResidual;

        List<DeliveryPlanItem> adapterItems = new ArrayList<>();
        for (int i = 0; i < sentItems.size(); i++) {
            DeliveryPlanItem s = sentItems.get(i);
            // Rebuilt with its step index and total; the last flag marks the row as already sent.
            adapterItems.add(new DeliveryPlanItem(i + 1, totalSteps, s.goodsName, s.deviceCount,
                    s.giftCount, s.deliveryDate, true));
        }
        for (int i = 0; i < pendingItems.size(); i++) {
            DeliveryPlanItem r = pendingItems.get(i);
            // Pending rows continue numbering after the sent rows and are flagged false.
            adapterItems.add(new DeliveryPlanItem(sentCount + i + 1, totalSteps, r.goodsName,
                    r.deviceCount, r.giftCount, r.deliveryDate, false));
        }
        // The whole list is replaced in one submission.
        mPlanAdapter.submitList(adapterItems);
    }

    /** 构建已发货条目：status 非0 的配送条目，时间优先取实际发货时间 */
    public final List<DeliveryPlanItem> buildSentPlanItems() {
        List<DeliveryPlanItem> list = new ArrayList<>();
        // Without order info or records, there are no sent rows, and refreshPlanList falls back to
        // local computation.
        if (orderInfo == null || orderInfo.items == null || orderInfo.items.isEmpty()) {
            return list;
        }
        String productName = mCtx.packageName != null ? mCtx.packageName : "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (DeliveryRecord item : orderInfo.items) {
            // Any nonzero status counts as sent; status 0 rows belong to buildPendingPlanItems.
            if (item.status == 0) continue;
            Date date = null;
            // Sent rows prefer the actual send date and fall back to the predicted date when it is
            // null or empty.
            String source = (item.sendDate != null && !item.sendDate.isEmpty())
                    ? item.sendDate : item.predictSendDate;
            if (source != null && !source.isEmpty()) {
                try {
                    // Strings longer than ten characters are cut to their first ten, so a value
                    // with a time part after the date is parsed as the yyyy-MM-dd date alone.
                    if (source.length() > 10) source = source.substring(0, 10);
                    // A parse failure is swallowed and leaves the date null, but the row is still
                    // added.
                    date = sdf.parse(source);
                } catch (Exception ignored) {
                }
            }
            // Step index and total are placeholder zeros; refreshPlanList assigns the real values.
            list.add(new DeliveryPlanItem(0, 0, productName,
                    item.deviceQuantity, item.giftbagQuantity, date, true));
        }
        return list;
    }

    /** 构建待发货条目：status 为0 的配送条目，时间优先取预估发货时间 */
    public final List<DeliveryPlanItem> buildPendingPlanItems() {
        List<DeliveryPlanItem> list = new ArrayList<>();
        if (orderInfo == null || orderInfo.items == null || orderInfo.items.isEmpty()) {
            return list;
        }
        String productName = mCtx.packageName != null ? mCtx.packageName : "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (DeliveryRecord item : orderInfo.items) {
            // Only status 0 rows are treated as pending.
            if (item.status != 0) continue;
            Date date = null;
            // Pending rows reverse the preference: predicted date first, actual send date as the
            // fallback.
            String source = (item.predictSendDate != null && !item.predictSendDate.isEmpty())
                    ? item.predictSendDate : item.sendDate;
            if (source != null && !source.isEmpty()) {
                try {
                    if (source.length() > 10) source = source.substring(0, 10);
                    date = sdf.parse(source);
                } catch (Exception ignored) {
                }
            }
            // Same placeholder zeros as the sent rows, flagged not sent.
            list.add(new DeliveryPlanItem(0, 0, productName,
                    item.deviceQuantity, item.giftbagQuantity, date, false));
        }
        return list;
    }

    // 按需提交时若先调用了更新配送计划，则置为 true：
    // 更新成功后再发起配送申请
    public boolean updatePending = false;

    // ============ ViewModel 事件订阅 ============

    public final void observeViewModel() {
        // Every observer is bound to the view lifecycle, so callbacks stop when the view is
        // destroyed.
        deliveryViewModel.getInfoResult().observe(getViewLifecycleOwner(), this::applyOrderInfo);

        deliveryViewModel.getApplySuccess().observe(getViewLifecycleOwner(), success -> {
            // Boolean.TRUE.equals treats a null or false emission as no event.
            if (Boolean.TRUE.equals(success)) {
                showApplySuccess();
            }
        });
        deliveryViewModel.getCreateSuccess().observe(getViewLifecycleOwner(), success -> {
            if (Boolean.TRUE.equals(success)) {
                showChangeSuccess();
            }
        });
        deliveryViewModel.getUpdateSuccess().observe(getViewLifecycleOwner(), success -> {
            if (Boolean.TRUE.equals(success)) {
                // The flag separates the on-demand two-step path (update, then apply) from a plain
                // plan change.
                if (updatePending) {
                    updatePending = false;
                    // 更新配送计划成功后，再发起配送申请
                    deliveryViewModel.applyDelivery(mCtx.buildApplyDeliveryRequest(mDeviceQuantity, mGiftSendType));
                } else {
                    showChangeSuccess();
                }
            }
        });
        deliveryViewModel.getFailMessage().observe(getViewLifecycleOwner(), msg -> {
            // 请求失败：解除节流、恢复按钮
            submitting = false;
            updatePending = false;
            setConfirmEnabled(true);
            showMessage(msg);
        });
        deliveryViewModel.getErrorEvent().observe(getViewLifecycleOwner(), isError -> {
            if (Boolean.TRUE.equals(isError)) {
                // 网络异常：解除节流、恢复按钮
                submitting = false;
                updatePending = false;
                setConfirmEnabled(true);
                showMessage(R.string.delivery_plan_network_error);
            }
        });
    }

    /**
     * 启用 / 禁用"确定"按钮。
     *
     * <p>提交时调用 {@code setConfirmEnabled(false)}，成功后弹窗关闭；
     * 失败 / 网络异常时由对应观察者调用 {@code setConfirmEnabled(true)} 恢复。
     */
    public final void setConfirmEnabled(boolean enabled) {
        DialogDeliveryActionBinding binding = getViewBinding();
        if (binding != null) {
            // Without a view there is no button; the flags still change elsewhere.
            binding.buttonConfirm.setEnabled(enabled);
        }
    }

    // ============ 订单信息回填 ============

    public final void applyOrderInfo(OrderDeliveryInfo info) {
        // A null response is ignored and any previous orderInfo is kept.
        if (info == null) return;
        // Stored before the binding check, so later refreshes use the server counts even if no
        // view exists now.
        this.orderInfo = info;

        DialogDeliveryActionBinding binding = getViewBinding();
        // Without a view, the remote sendType and consignee fields below are not updated.
        if (binding == null) return;

        // 保存远程 sendType
        remoteSendType = info.sendType;
        // 保存远程收件人信息（用于判断地址是否变更）
        consigneeName = info.consigneeName != null ? info.consigneeName : "";
        consigneeTel = info.consigneeTel != null ? info.consigneeTel : "";
        consigneeArea = info.consigneeArea != null ? info.consigneeArea : "";
        consigneeAddress = info.consigneeAddress != null ? info.consigneeAddress : "";

        // CGM 范围提示
        if (info.remainingDevice > 0) {
            // Example: remaining 2 uses the single-value text with 2; remaining 6 uses the range
            // text from 2 to 6.
            binding.textviewCgmRange.setText(info.remainingDevice <= MIN_QTY
                    ? getString(R.string.delivery_plan_per_period_range_single, info.remainingDevice)
                    : getString(R.string.delivery_plan_per_period_range, MIN_QTY, info.remainingDevice));
            binding.layoutRegular.textviewPerPeriodRange.setText(info.remainingDevice <= MIN_QTY
                    ? getString(R.string.delivery_plan_per_period_range_single, info.remainingDevice)
                    : getString(R.string.delivery_plan_per_period_range, MIN_QTY, info.remainingDevice));
        }

        // 礼包总数
        binding.textviewOdGiftCount.setText(getString(R.string.delivery_action_gift_total, info.remainingGiftbag));
        binding.layoutRegular.textviewGiftCount.setText(
                getString(R.string.delivery_plan_gift_total, info.remainingGiftbag));

        // 服务端记录的每次发送数量（正值时覆盖，并按剩余数校正）
        if (info.sendPerCount > 0) {
            mDeviceQuantity = clampDeviceQuantity(info.sendPerCount);
            mPerPeriodCount  = clampDeviceQuantity(info.sendPerCount);
            refreshDeviceCountViews();
            refreshPerPeriodViews();
        }

        // 礼包类型回填
        if (info.giftBagSendType == 1) {
            mGiftSendType = 1;
        } else {
            mGiftSendType = 2;
        }
        // Runs the same refresh order as refreshSendModeViews, so a completed gift state hides the
        // hints just shown.
        refreshGiftTypeViews();
        refreshGiftViews();

        // 服务端下次发货日期 → 按期模式首次发送日期，并重设日历范围
        if (info.nextSendDate != null && !info.nextSendDate.isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = sdf.parse(info.nextSendDate);
                if (date != null) {
                    mFirstSendDate = date;
                    binding.layoutRegular.textviewSendDateValue.setText(formatSendDate(mFirstSendDate));
                    minSendDate = mFirstSendDate;
                    maxSendDate = DateUtil.getDateDelayYear(minSendDate, 1);
                    DeliveryCalendar calendar = binding.layoutRegular.deliverycalendarRegular;
                    calendar.setSelectableRange(minSendDate, maxSendDate);
                    calendar.setFirstSendDate(mFirstSendDate);
                    calendar.setDisplayRange(minSendDate, maxSendDate);
                }
            } catch (Exception e) {
                Logger.e("AbsDeliveryDialog", "parse nextSendDate err", e);
            }
        }

        // 在地址列表中选中与远端收件人匹配的地址
        if (mAddressSection != null) {
            // Matches using the raw name and phone from the response, not the normalised copies
            // above.
            mAddressSection.selectMatchingAddress(info.consigneeName, info.consigneeTel);
        }

        // Redrawn last so marks and timeline reflect the quantities, gift type and date set above.
        updateCalendarSelection();
        refreshPlanList();
    }

    // ============ 提交 ============

    public final void submitDelivery() {
        // 重复提交保护
        if (submitting) return;

        // 没有可用的收货地址时，阻断提交并提示用户添加
        if (mAddressSection != null && mAddressSection.getSelectedAddress() == null) {
            // Returning before the lock below leaves submitting false, so the user can add an
            // address and try again.
            showMessage("请添加收货地址");
            return;
        }

        // 请求投递前加锁并禁用按钮
        submitting = true;
        // Disabled before any request is sent, so repeated taps cannot start a second request.
        setConfirmEnabled(false);

        // Any value other than 2 takes the regular branch.
        if (mSendType == 2) {
            ShippingAddressInfoBean addrBean = mAddressSection != null ? mAddressSection.getSelectedAddress() : null;
            // Example: if the server plan is regular (1), or the chosen address differs from the
            // stored consignee, the plan is updated first.
            if (remoteSendType != 1 && !isAddressChanged(addrBean)) {
                // 远程不是按期模式 && 地址未变更：直接申请配送
                deliveryViewModel.applyDelivery(mCtx.buildApplyDeliveryRequest(mDeviceQuantity, mGiftSendType));
            } else {
                // 远程为按期模式 / 地址变更过：先更新配送计划，成功后再申请配送
                submitUpdatePlan(addrBean);
            }
            // 成功后由观察者关闭弹窗，失败时由观察者解除节流并恢复按钮
        } else {
            // 按期模式由子类实现具体走哪个接口；提交当前选中的地址
            ShippingAddressInfoBean addrBean = mAddressSection != null
                    ? mAddressSection.getSelectedAddress() : null;
            // submitting stays true here. Only the fail and network-error observers clear it, and
            // a success dismisses the dialog.
            submitRegular(DateUtil.formatYMD(mFirstSendDate), mPerPeriodCount, mGiftSendType, addrBean);
        }
    }

    // ============ 更新配送计划 ============

    /** 使用更新配送接口（切换为立即按需并带上收货地址） */
    public final void submitUpdatePlan(ShippingAddressInfoBean addrBean) {
        // Always switches the plan to on-demand (2) using the on-demand quantity, not the
        // per-period count.
        UpdateDeliveryPlanRequest req = new UpdateDeliveryPlanRequest();
        req.orderCode = mCtx.orderCode;
        req.sendType = 2;
        req.sendPerCount = mDeviceQuantity;
        req.giftbagSendType = mGiftSendType;
        // With no address, the consignee fields on the request are left unset.
        if (addrBean != null) {
            req.consigneeName = addrBean.getName();
            req.consigneeTel = addrBean.getTel();
            req.consigneeArea = addrBean.getArea();
            req.consigneeAddress = addrBean.getAddress();
        }
        deliveryViewModel.updateDeliveryPlan(req);
        // The flag must be true by the time the update-success observer fires; otherwise that
        // observer shows the change-success dialog and never applies for delivery. It is cleared
        // on the success path, on a fail message and on a network error.
        updatePending = true;
    }

    // ============ 成功提示 ============

    // 立即按需申请成功弹窗，展示本次配送数量
    public final void showApplySuccess() {
        // 优先用接口返回的剩余礼包数，缺失时退回到入口传入值
        int remainingGiftbag = orderInfo != null ? orderInfo.remainingGiftbag : mCtx.remainingGiftbag;
        // 随配送领取 → ceil(N/2)，不超过剩余数；一次性领取 → 剩余全量
        int giftTotal = mGiftSendType == 1
                ? remainingGiftbag
                : Math.min((mDeviceQuantity + 1) / 2, remainingGiftbag);
        // With no gift bags left, the gift row is omitted even for the one-time type.
        boolean exhausted = remainingGiftbag <= 0;
        List<DeliverySuccessDialog.Row> rows = new ArrayList<>();
        rows.add(new DeliverySuccessDialog.Row(getString(R.string.delivery_success_row_cgm),
                getString(R.string.delivery_success_value_box, mDeviceQuantity)));
        if (!exhausted) {
            rows.add(new DeliverySuccessDialog.Row(getString(R.string.delivery_success_row_gift),
                    getString(R.string.delivery_success_value_gift, giftTotal)));
        }
        // Dismissed first; the success dialog goes on the activity's fragment manager because this
        // fragment is being removed.
        dismiss();
        DeliverySuccessDialog.show(requireActivity().getSupportFragmentManager(),
                getString(R.string.delivery_success_apply_title),
                getString(R.string.delivery_success_apply_subtitle),
                null,
                rows);
        // 通知外部刷新配送信息页面
        notifySuccess();
    }

    // 按期模式变更成功弹窗：展示首次发送日期、每期数量与礼包数
    public final void showChangeSuccess() {
        // 优先用接口返回的剩余礼包数，缺失时退回到入口传入值
        int remainingGiftbag = orderInfo != null ? orderInfo.remainingGiftbag : mCtx.remainingGiftbag;
        // Example: a per-period count of 5 gives (5 + 1) / 2 = 3; with 2 bags remaining, the gift
        // row shows 2.
        int plannedPeriods = (mPerPeriodCount + 1) / 2;
        // 一次性领取：取剩余全量；随配送领取：每期 ceil(N/2)，不超过剩余数
        int giftTotal = mGiftSendType == 1
                ? remainingGiftbag
                : Math.min(plannedPeriods, remainingGiftbag);
        boolean exhausted = remainingGiftbag <= 0;
        List<DeliverySuccessDialog.Row> rows = new ArrayList<>();
        // The date row always uses the local mFirstSendDate, which applyOrderInfo may have
        // replaced with the server's next send date.
        rows.add(new DeliverySuccessDialog.Row(getString(R.string.delivery_success_row_date),
                getString(R.string.delivery_success_value_date,
                        DateUtil.getYear(mFirstSendDate),
                        DateUtil.getMonth(mFirstSendDate),
                        DateUtil.getDay(mFirstSendDate))));
        rows.add(new DeliverySuccessDialog.Row(getString(R.string.delivery_success_row_cgm),
                getString(R.string.delivery_success_value_box, mPerPeriodCount)));
        if (!exhausted) {
            rows.add(new DeliverySuccessDialog.Row(getString(R.string.delivery_success_row_gift),
                    getString(R.string.delivery_success_value_gift, giftTotal)));
        }
        // As in showApplySuccess, dismiss happens before the success dialog is shown and the
        // listener is notified.
        dismiss();
        DeliverySuccessDialog.show(requireActivity().getSupportFragmentManager(),
                getString(R.string.delivery_success_change_title), null,
                getString(R.string.delivery_success_change_hint),
                rows);
        // 通知外部刷新配送信息页面
        notifySuccess();
    }

    @Override
    @NonNull
    public String toString() {
        // Returns a fixed label with no field values.
        return "AbsDeliveryDialog";
    }

    // ============ 生命周期 ============

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists, and again on each restart.
        adjustWindowHeight();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // deliveryViewModel and mAddressSection are set only by initView; when it dismisses for a
        // missing context they stay null and nothing below runs.
        super.onViewCreated(view, savedInstanceState);
        // ViewModel 与地址模块都已就绪才继续
        if (deliveryViewModel == null || mAddressSection == null) return;
        // 观察地址列表，再触发加载
        mAddressSection.observe(getViewLifecycleOwner());
        mAddressSection.load();
        // Observers are registered before the query is issued, so the response reaches
        // applyOrderInfo.
        observeViewModel();
        // Without a non-empty order code, no query runs and the dialog keeps its mCtx-based
        // values.
        if (mCtx != null && mCtx.orderCode != null && !mCtx.orderCode.isEmpty()) {
            deliveryViewModel.queryDeliveryInfo(mCtx.orderCode);
        }
    }

    /**
     * 设置配送上下文（剩余设备 / 剩余礼包 / 订单号 / 套餐名称），由调用方提供
     * @param ctx 配送业务上下文
     */
    public void setDeliveryContext(DeliveryContext ctx) {
        // Must be set before initView runs; a null context there dismisses the dialog.
        this.mCtx = ctx;

    }

    /**
     * 设置监听器
     * @param listener OnSuccessListener
     */
    public void setOnSuccessListener(OnSuccessListener listener) {
        // Replaces any earlier listener; passing null disables the callback.
        this.successListener = listener;
    }

    /**
     * 获取 DeliveryViewModel
     * @return DeliveryDialogViewModel
     */
    public DeliveryDialogViewModel getDeliveryViewModel() {
        // Null until initView has run.
        return deliveryViewModel;
    }

    // ============ 视图创建 / 初始化 ============

    @Override
    public DialogDeliveryActionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container; the dialog framework places the returned root view.
        return DialogDeliveryActionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogDeliveryActionBinding binding) {
        // 上下文为空时关闭弹窗
        if (mCtx == null) {
            Logger.e("AbsDeliveryDialog",
                    "DeliveryContext is null, dismiss");
            // Nothing else is initialised, so every later step that needs the view model or
            // address section does nothing.
            dismiss();
            return;
        }

        // 实例化 ViewModel
        deliveryViewModel = new DeliveryDialogViewModel(requireActivity().getApplication());

        // 初始值
        mSendType = defaultSendType();
        // Both counters start from the same default, so the on-demand and regular values match
        // until one is changed or the server overrides them.
        mGiftSendType = defaultGiftSendType();
        mDeviceQuantity = defaultDeviceQuantity();
        mPerPeriodCount = defaultDeviceQuantity();

        // 首次发送日期：今天+两天
        mFirstSendDate = DateUtil.getDateDelayDay(new Date(), 2);

        // The title is set once from the subclass resource.
        binding.textviewTitle.setText(resolveTitle());

        // 初始化配送地址模块
        StoreEditAddressViewModel addrVm = new StoreEditAddressViewModel(requireActivity().getApplication());
        // The address section needs the binding and the child fragment manager, so it can only be
        // built once the view exists.
        mAddressSection = new DeliveryAddressSection(binding, addrVm, requireContext(), getChildFragmentManager());

        // 配送方式折叠面板点击
        binding.layoutSendMode.setOnClickListener(v -> toggleSendModeOptions());

        // 面板选项点击
        binding.textviewOptionOnDemand.setOnClickListener(v -> selectOnDemandMode());
        binding.textviewOptionRegular.setOnClickListener(v -> selectRegularMode());

        // 按需 CGM 数量增减
        binding.imageviewCgmPlus.setOnClickListener(v -> increaseDeviceQuantity());
        binding.imageviewCgmMinus.setOnClickListener(v -> decreaseDeviceQuantity());

        // 按剩余可领取数量显示可选范围
        binding.textviewCgmRange.setText(mCtx.remainingDevice <= MIN_QTY
                    ? getString(R.string.delivery_plan_per_period_range_single, mCtx.remainingDevice)
                    : getString(R.string.delivery_plan_per_period_range, MIN_QTY, mCtx.remainingDevice));


        // 礼包随配送发 / 一次性领取，按需模式下点击直接切换
        binding.textviewGiftWithGoods.setOnClickListener(v -> selectGiftSendType(2));
        binding.textviewGiftOnce.setOnClickListener(v -> selectGiftSendType(1));
        // 按需-礼包总数
        binding.textviewOdGiftCount.setText(getString(R.string.delivery_action_gift_total, mCtx.remainingGiftbag));

        // 按期-礼包随配送发 / 一次性领取
        binding.layoutRegular.textviewGiftSendWithGoods.setOnClickListener(v -> selectGiftSendType(2));
        binding.layoutRegular.textviewGiftSendOnce.setOnClickListener(v -> selectGiftSendType(1));
        // 按期-礼包总数
        binding.layoutRegular.textviewGiftCount.setText(getString(R.string.delivery_plan_gift_total, mCtx.remainingGiftbag));

        // 按期-每次发货设备数量增减
        binding.layoutRegular.imagebuttonPlus.setOnClickListener(v -> increasePerPeriodCount());
        binding.layoutRegular.imagebuttonMinus.setOnClickListener(v -> decreasePerPeriodCount());
        // 按期下数量范围
        binding.layoutRegular.textviewPerPeriodRange.setText(mCtx.remainingDevice <= MIN_QTY
                    ? getString(R.string.delivery_plan_per_period_range_single, mCtx.remainingDevice)
                    : getString(R.string.delivery_plan_per_period_range, MIN_QTY, mCtx.remainingDevice));

        // 初始化日历和时间轴
        setupCalendar(binding);
        // Created after setupCalendar, so that call only marks the calendar and does not try to
        // draw the timeline.
        mPlanAdapter = new DeliveryPlanItemAdapter();
        binding.layoutRegular.recyclerviewDeliveryPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.layoutRegular.recyclerviewDeliveryPlan.setAdapter(mPlanAdapter);
        binding.layoutRegular.recyclerviewDeliveryPlan.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 列表中的最后一个Item不需要设置底部留白；
                outRect.bottom = (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
                        ? 0
                        : DensityUtil.dip2px(getContext(), 16f);
            }
        });

        // 按钮："确定"、"取消"和右上角"×"
        binding.buttonConfirm.setOnClickListener(v -> submitDelivery());
        // Cancel and close dismiss without notifying the success listener.
        binding.buttonCancel.setOnClickListener(v -> dismiss());
        binding.imageviewClose.setOnClickListener(v -> dismiss());

        // 初始化配送模式 title 状态
        refreshSendModeLabel();
        // 初始化配送模式折叠面板
        binding.layoutSendModeOptions.setVisibility(View.GONE);
        // The arrow starts at 0° rotation, matching the hidden options panel.
        binding.imageviewSendModeArrow.setImageResource(R.drawable.ic_arrow_right_5);

        // 初始化面板标签
        refreshDeviceCountViews();
        // Same ordering reason as refreshSendModeViews: gift type styles come before the
        // gift-complete pass that can hide hints.
        refreshPerPeriodViews();
        refreshGiftTypeViews();
        refreshGiftViews();
        refreshSendModeViews();
        refreshSendModeTabs();
    }

    /**
     * 默认礼包发送方式
     * @return 2：随配送领取
     */
    public final int defaultGiftSendType() {
        // 2 means gifts go with each shipment, the same meaning refreshGiftTypeViews and
        // selectGiftSendType use.
        return 2;
    }
}
