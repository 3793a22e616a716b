/*
 * Bottom sheet that collects a weight plan's start date, start weight, end date and target weight,
 * either blank for a new plan or prefilled from an existing one. show() passes the plan, the
 * member id and the listener through static fields, which onCreate copies into the instance. Each
 * picker opens a child dialog whose callback stores the value and calls updateFields to redraw the
 * four rows. Picking a start date also asks ScaleViewModel for that day's last weight to prefill
 * the start weight. savePlan validates all four values, builds a ScalePlanReq and calls onSave;
 * endPlan calls onEndPlan, and both then dismiss the dialog.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanReq;
import com.norvefen.cgm.data.model.remote.response.scale.ScalePlanResp;
import com.norvefen.cgm.databinding.DialogScalePlanBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.ScaleViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 体重计划设定/编辑弹窗
 */
public class ScalePlanDialog extends BaseBottomDialogFragment<DialogScalePlanBinding> {

    /**
     * Supplied to show(); both callbacks run just before the dialog dismisses itself.
     */
    public interface OnPlanActionListener {
        /** 新增（editing=false）保存 ScalePlanReq；编辑（editing=true）保存时 req.uid 为原计划 id */
        void onSave(ScalePlanReq request, boolean editing);
        /** 结束计划（仅编辑模式） */
        void onEndPlan(String uid, String memberId);
    }

    /** 编辑模式下预填的计划，由静态字段传入 */
    public static ScalePlanResp editingPlan;
    /** 打开弹窗时传入的成员 id，由静态字段传入 */
    public static String pendingMemberId;
    /**
     * These three statics hand data from show() to onCreate. Only actionListener is reset, in
     * onDestroy, so each show() must pass all three.
     */
    public static OnPlanActionListener actionListener;

    /**
     * Sets all three statics before the dialog is shown, so that onCreate, which runs later, reads
     * the values for this call. A null plan opens add mode.
     */
    public static ScalePlanDialog show(FragmentManager fm,
                                       ScalePlanResp editingPlan,
                                       String memberId,
                                       OnPlanActionListener listener) {
        ScalePlanDialog dialog = new ScalePlanDialog();
        ScalePlanDialog.editingPlan = editingPlan;
        ScalePlanDialog.pendingMemberId = memberId;
        ScalePlanDialog.actionListener = listener;
        dialog.show(fm, ScalePlanDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Copied from pendingMemberId in onCreate; an empty id stops the last-weight query.
     */
    public String memberId;
    /** 是否处于编辑已有计划模式（影响底部「结束计划」显示、数据预填与保存请求） */
    public boolean editing;

    /**
     * The four picked values. Null means not yet chosen, which updateFields draws as a hint and
     * savePlan rejects.
     */
    public Date startDate;
    public Date endDate;
    public Integer startWeight;
    public Integer targetWeight;

    /**
     * Scoped to the host activity, so this dialog shares the activity's ScaleViewModel instance.
     */
    public ScaleViewModel viewModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the recreated dialog still needs the listener, so it is
        // cleared only when the activity is detached or really finishing.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            actionListener = null;
        }
    }

    @Override
    public DialogScalePlanBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogScalePlanBinding.inflate(inflater, container, false);
    }

    @Override
    public int getDialogBackground() {
        return R.drawable.bg_dialog_bottom_f7f8fa;
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = pendingMemberId;
        viewModel = new ViewModelProvider(requireActivity()).get(ScaleViewModel.class);
        editing = editingPlan != null;
        if (editing) {
            // Plan dates are yyyy-MM-dd strings, the same pattern that formatIsoDate writes back
            // on save.
            startDate = DateUtil.stringToDate(editingPlan.startDate, "yyyy-MM-dd");
            endDate = DateUtil.stringToDate(editingPlan.endDate, "yyyy-MM-dd");
            // 已过期的终止日期留空，让用户重选
            if (endDate != null && endDate.before(todayStart())) {
                endDate = null;
            }
            // Stored weights are rounded to whole kilograms for the integer fields; for example,
            // "65.6" becomes 66.
            startWeight = parseWeight(editingPlan.startWeight);
            targetWeight = parseWeight(editingPlan.targetWeight);
        }
    }

    @Override
    public void initView(DialogScalePlanBinding binding) {
        // The title and the end-plan button both depend on whether an existing plan is being
        // edited.
        binding.textviewTitle.setText(editing ? R.string.edit_plan : R.string.set_plan);
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        binding.textviewEndPlan.setVisibility(editing ? View.VISIBLE : View.GONE);

        // Draws the prefilled values, or placeholder hints when a new plan is being added.
        updateFields(binding);

        // 起始日期
        View.OnClickListener startDateClick = v -> pickStartDate(binding);
        // The label, the value and the arrow all open the same picker.
        binding.textviewStartDateLabel.setOnClickListener(startDateClick);
        binding.textviewStartDate.setOnClickListener(startDateClick);
        binding.imageviewStartDateArrow.setOnClickListener(startDateClick);

        // 起始体重
        View.OnClickListener startWeightClick = v -> pickStartWeight(binding);
        binding.textviewStartWeightLabel.setOnClickListener(startWeightClick);
        binding.textviewStartWeight.setOnClickListener(startWeightClick);
        binding.imageviewStartWeightArrow.setOnClickListener(startWeightClick);

        // 终止日期
        View.OnClickListener endDateClick = v -> pickEndDate(binding);
        binding.textviewEndDateLabel.setOnClickListener(endDateClick);
        binding.textviewEndDate.setOnClickListener(endDateClick);
        binding.imageviewEndDateArrow.setOnClickListener(endDateClick);

        // 目标体重
        View.OnClickListener targetWeightClick = v -> pickTargetWeight(binding);
        binding.textviewTargetWeightLabel.setOnClickListener(targetWeightClick);
        binding.textviewTargetWeight.setOnClickListener(targetWeightClick);
        binding.imageviewTargetWeightArrow.setOnClickListener(targetWeightClick);

        binding.textviewSave.setOnClickListener(v -> savePlan());
        binding.textviewEndPlan.setOnClickListener(v -> endPlan());
    }

    /** 更新日期/体重显示文本与选填态颜色 */
    public final void updateFields(DialogScalePlanBinding binding) {
        binding.textviewStartDate.setText(startDate == null
                ? getString(R.string.plan_select_hint) : formatDate(startDate));
        binding.textviewEndDate.setText(endDate == null
                ? getString(R.string.plan_select_hint) : formatDate(endDate));
        binding.textviewStartWeight.setText(startWeight == null
                ? getString(R.string.plan_select_hint) : formatWeight(startWeight));
        binding.textviewTargetWeight.setText(targetWeight == null
                ? getString(R.string.plan_select_hint) : formatWeight(targetWeight));

        int selectedColor = getResources().getColor(R.color.dark_blue_text);
        int placeholderColor = getResources().getColor(R.color.unselected);
        binding.textviewStartDate.setTextColor(startDate == null ? placeholderColor : selectedColor);
        binding.textviewEndDate.setTextColor(endDate == null ? placeholderColor : selectedColor);
        binding.textviewStartWeight.setTextColor(startWeight == null ? placeholderColor : selectedColor);
        binding.textviewTargetWeight.setTextColor(targetWeight == null ? placeholderColor : selectedColor);
    }

    /**
     * 起始日期：最晚可选今天；选定后清理不再合法的终止日期，并查询当天最后一次体重。
     */
    public final void pickStartDate(DialogScalePlanBinding binding) {
        Date maxDate = new Date();
        // The picker opens on the current start date, or on now when none is set. It has no lower
        // bound and cannot go past now.
        Date selected = startDate == null ? maxDate : startDate;

        PlanDatePickerDialog.show(getChildFragmentManager(), null, maxDate, selected, date -> {
            startDate = date;
            // 清理不满足新起始日期的结束日期 / 由用户在下次打开终止日期弹窗重选
            if (endDate != null && !isValidEndDate(endDate)) {
                endDate = null;
            }
            updateFields(binding);
            // Fetches the new day's last weight, which may overwrite a start weight the user
            // picked earlier.
            loadLastWeight(date, binding);
        });
    }

    /**
     * 选择起始体重
     */
    public final void pickStartWeight(DialogScalePlanBinding binding) {
        // An unset weight opens the picker at 0.
        int weight = startWeight != null ? startWeight : 0;
        PlanWeightPickerDialog.show(getChildFragmentManager(), weight, value -> {
            startWeight = value;
            updateFields(binding);
        });
    }

    public final void pickTargetWeight(DialogScalePlanBinding binding) {
        int weight = targetWeight != null ? targetWeight : 0;
        PlanWeightPickerDialog.show(getChildFragmentManager(), weight, value -> {
            targetWeight = value;
            updateFields(binding);
        });
    }

    /**
     * 终止日期：不早于起始日期次日与今日中较晚者，不晚于起始日期后一年。
     */
    public final void pickEndDate(DialogScalePlanBinding binding) {
        // The end date range depends on the start date, so the start date must be picked first.
        if (startDate == null) {
            showMessage(R.string.plan_tip_select_start_date);
            return;
        }
        Date startNext = nextDay(startDate);
        Date today = todayStart();
        // If the start date is today, the lower bound is tomorrow. If it is ten days ago, start
        // plus one day is nine days ago, so today's midnight becomes the lower bound.
        Date minDate = maxDate(startNext, today);
        // 上限为起始日期后一年，且不早于下限
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(startDate);
        maxCal.add(Calendar.YEAR, 1);
        // If the start date is more than a year ago, start plus one year falls before today. The
        // upper bound is then raised to the lower bound, leaving only that one day to pick.
        Date maxDate = maxDate(maxCal.getTime(), minDate);
        // Opens on the current end date if it is still valid, otherwise on the lower bound.
        Date selected = endDate != null && isValidEndDate(endDate) ? endDate : minDate;

        PlanDatePickerDialog.show(getChildFragmentManager(), minDate, maxDate, selected, date -> {
            endDate = date;
            updateFields(binding);
        });
    }

    /**
     * 查询起始日期当天最后一次体重，大于 0 时作为起始体重；
     * 返回时对比起始日期，防止快速切换下旧日期覆盖新日期体重。
     */
    public final void loadLastWeight(Date date, DialogScalePlanBinding binding) {
        if (viewModel == null || date == null || TextUtils.isEmpty(memberId)) return;
        // The observer skips the value already stored. SingleLiveEvent wraps each observer, so
        // removeObserver(this) finds nothing; an earlier query's observer is removed here instead,
        // or it would take the one delivery of the new response.
        final Ret<Float> stale = viewModel.getDayLastWeight().getValue();
        viewModel.getDayLastWeight().removeObservers(getViewLifecycleOwner());
        viewModel.getDayLastWeight().observe(getViewLifecycleOwner(), new Observer<Ret<Float>>() {
            @Override
            public void onChanged(Ret<Float> ret) {
                // LiveData gives a new observer its current value at once. That value is the
                // earlier response captured as stale, so it is ignored by identity.
                if (stale != null && ret == stale) return;
                // Detaches after the first new response, so each query is answered once.
                viewModel.getDayLastWeight().removeObserver(this);
                // The view may already be gone when the response arrives.
                if (getViewBinding() == null) return;
                // Drops the answer if the start date changed while the query was running; dates
                // are compared to the exact millisecond.
                if (startDate == null || startDate.getTime() != date.getTime()) return;
                // A failed or empty response counts as 0 and leaves the start weight unchanged; a
                // value of 64.6 is stored as 65.
                float value = ret != null && ret.success && ret.data != null ? ret.data : 0f;
                if (value > 0f) {
                    startWeight = Math.round(value);
                    updateFields(binding);
                }
            }
        });
        // The query is sent only after the observer is attached, so its response is not missed.
        viewModel.queryLastWeightOnDate(memberId, date);
    }

    public final void savePlan() {
        // The checks run in this fixed order and stop at the first missing value, so each tap
        // shows only one tip.
        if (startWeight == null) {
            showMessage(R.string.plan_tip_select_start_weight);
            return;
        }
        if (startDate == null) {
            showMessage(R.string.plan_tip_select_start_date);
            return;
        }
        if (targetWeight == null) {
            showMessage(R.string.plan_tip_select_target_weight);
            return;
        }
        if (endDate == null) {
            showMessage(R.string.plan_tip_select_end_date);
            return;
        }
        // 起始体重与目标体重为同一值时不允许保存
        if (startWeight.intValue() == targetWeight.intValue()) {
            showMessage(R.string.plan_tip_weight_duplicate);
            return;
        }
        ScalePlanReq req = new ScalePlanReq();
        // 编辑模式携带原计划 uid；新增模式 uid 为空
        req.uid = editing ? editingPlan.uid : null;
        req.memberId = memberId;
        // Dates are sent as yyyy-MM-dd, whatever the display format is.
        req.startDate = formatIsoDate(startDate);
        req.endDate = formatIsoDate(endDate);
        // A weight of 65 becomes "65.0". Locale.US keeps the separator a dot in every locale.
        req.startWeight = String.format(Locale.US, "%.1f", (float) startWeight);
        req.targetWeight = String.format(Locale.US, "%.1f", (float) targetWeight);
        // Without a listener the plan is not passed on, but the dialog still closes.
        if (actionListener != null) {
            actionListener.onSave(req, editing);
        }
        dismiss();
    }

    public final void endPlan() {
        // The callback fires only when a plan is being edited and a listener is set; the dialog
        // closes either way.
        if (actionListener != null && editingPlan != null) {
            actionListener.onEndPlan(editingPlan.uid, memberId);
        }
        dismiss();
    }

    public final String formatDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar months start at 0, so 1 is added before the year, month and day go into the
        // display pattern.
        return String.format(getString(R.string.plan_date_display_format),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    public final String formatIsoDate(Date date) {
        return DateUtil.formatCustomPattern("yyyy-MM-dd", date);
    }

    public final String formatWeight(int kg) {
        // The weight is inserted as a string into the kilogram display pattern.
        return String.format(getString(R.string.plan_weight_kg_format), String.valueOf(kg));
    }

    /** 给定日期的下一天 */
    public static Date nextDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Keeps the input's time of day, and adding to the day of month rolls over the end of a
        // month or year.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /** 今日 0 点 */
    public static Date todayStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /** 解析体重字符串并四舍五入为整数；空或解析失败返回 null */
    public final Integer parseWeight(String weight) {
        if (TextUtils.isEmpty(weight)) return null;
        try {
            return Math.round(Float.parseFloat(weight));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns the later of the two dates; on a tie, a is returned.
     */
    public static Date maxDate(Date a, Date b) {
        return a.before(b) ? b : a;
    }

    /** 结束日期是否合法：在起始日期之后、不早于今日、且距起始日期不超过一年 */
    public final boolean isValidEndDate(Date date) {
        if (startDate == null || date == null) return false;
        java.util.Calendar maxEnd = java.util.Calendar.getInstance();
        maxEnd.setTime(startDate);
        maxEnd.add(java.util.Calendar.YEAR, 1);
        // The end date must be strictly after the start date, on or after today's midnight, and no
        // later than exactly one year after the start date; exactly one year still counts.
        return date.after(startDate) && !date.before(todayStart()) && !date.after(maxEnd.getTime());
    }
}
