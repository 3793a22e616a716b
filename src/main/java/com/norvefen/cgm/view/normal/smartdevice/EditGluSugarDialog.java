/*
 * Shows a bottom-sheet dialog for editing one stored blood glucose measurement. The static show
 * method adds it with a measure id, the view model loads the record, and bindData fills in the
 * time, value, unit, remarks and measuring point. The save button sends the edited record back
 * through the view model. The loaded record is shared state: the point buttons and the save click
 * change it in place, and a successful update passes that same object to the caller's callback
 * before the dialog closes.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.databinding.DialogEditGluSugarBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.GluUaResultViewModel;

import java.util.Date;
import java.util.function.Consumer;

public class EditGluSugarDialog extends BaseBottomDialogFragment<DialogEditGluSugarBinding> {
    /**
     * Set directly by show; onCreate falls back to the arguments bundle only when this is still
     * null, as after the system recreates the fragment.
     */
    public String measureId;
    //血糖实体
    public BloodSugarMeasureDto measureDto;
    public GluUaResultViewModel viewModel;
    /**
     * Kept only in memory and not in the bundle, so after recreation it is null and a successful
     * save just dismisses.
     */
    public Consumer<BloodSugarMeasureDto> saveCallback;

    public static void show(FragmentManager fragmentManager, String measureId,
                            Consumer<BloodSugarMeasureDto> callback) {
        final EditGluSugarDialog dialog = new EditGluSugarDialog();
        dialog.measureId = measureId;
        Bundle args = new Bundle();
        args.putString("measureId", measureId);
        dialog.setArguments(args);
        dialog.saveCallback = callback;
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, EditGluSugarDialog.class.getSimpleName());
            // Committing after the host saved its state throws IllegalStateException, so the
            // state-loss variant is used then; the dialog may then be dropped if the activity is
            // later restored.
            if (!fragmentManager.isStateSaved()) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("EditGluSugarDialog",
                    "Failed to show dialog", e);
        }
    }

    /**
     * Both observers are registered before the load request at the end, so the loaded record
     * reaches bindData and the save result reaches the callback.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GluUaResultViewModel.class);
        viewModel.getBloodSugarMeasureDto().observe(this, measureDto -> {
            this.measureDto = measureDto;
            bindData();
        });
        viewModel.getUpdateResult().observe(this, aBoolean -> {//保存结果
            if (aBoolean) {
                if (saveCallback != null) {
                    // The callback receives the same object that was edited here, including the
                    // remarks and point changes.
                    saveCallback.accept(measureDto);
                }
                dismiss();
            } else {
                showMessage(R.string.save_fail);
            }
        });
        viewModel.getBloodSugarMeasureData(measureId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the arguments survive recreation, so the id is read back from them when show did
        // not set the field.
        if (measureId == null && getArguments() != null) {
            measureId = getArguments().getString("measureId");
        }
        setStyle(STYLE_NORMAL,0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up once the view exists, because the record observer writes straight into the view
        // binding.
        initViewModel();
    }

    /**
     * Unit "1" is formatted by FormatUtil with an optional mmol label, and unit "0" shows the raw
     * value with mg/dL. Any other unit leaves the value and unit text as they were. A null record
     * does nothing.
     */
    public final void bindData(){
        if (measureDto != null) {
            // MeasureTime is taken as epoch milliseconds by the Date constructor.
            Date date = new Date(measureDto.MeasureTime);
            getViewBinding().textviewMeasureTime.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", date));
            if (TextUtils.equals(measureDto.Unit, "1")) {
                getViewBinding().textviewValue.setText(FormatUtil.formatBgGlucose(getContext(),measureDto.Value));
                // The unit label is left empty whenever shouldShowGlucoseUnit rejects the value.
                getViewBinding().textviewUnit.setText(FormatUtil.shouldShowGlucoseUnit(measureDto.Value)?getString(R.string.mmol):"");
            } else if (TextUtils.equals(measureDto.Unit, "0")) {
                getViewBinding().textviewValue.setText(measureDto.Value);
                getViewBinding().textviewUnit.setText("mg/dL");
            }
            // setText runs through the active filters, so a stored remark longer than 50
            // characters would otherwise be cut; the limit is restored only after the text is set.
            getViewBinding().edittextRemarks.setFilters(new InputFilter[]{});//清除过滤器
            // An empty stored remark leaves whatever text the field already holds.
            if(!TextUtils.isEmpty(measureDto.Remarks)){
                getViewBinding().edittextRemarks.setText(measureDto.Remarks);
            }
            getViewBinding().edittextRemarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});//重置过滤器
            //设置测量点
            if (measureDto.measuring_point_id == 0) {//避免无测量点数据的初始化显示
                // Zero means no point is stored; the default derived from the measure time is
                // written into the record itself, so a later save keeps it.
                measureDto.measuring_point_id = BloodSugarMeasureDto.getMeasurePoint(measureDto.MeasureTime);
            }
            setMeasurePoint(measureDto.measuring_point_id);
        }
    }

    /**
     * The record is updated even when the binding is gone. All ten buttons are cleared before at
     * most one is selected; a value outside 1 to 10, such as 0 or 11, leaves none selected.
     */
    public final void setMeasurePoint(int measurePoint) {
        if (measureDto != null)
            measureDto.measuring_point_id = measurePoint;
        DialogEditGluSugarBinding viewBinding = getViewBinding();
        if (viewBinding == null) return;
        viewBinding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewZero.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewThree.setSelected(false);
        viewBinding.layoutMeasurePoint.textviewRandom.setSelected(false);
        switch (measurePoint) {
            case 3://空腹
                viewBinding.layoutMeasurePoint.textviewLimosis.setSelected(true);
                break;
            case 4://早餐后
                viewBinding.layoutMeasurePoint.textviewBreakfast.setSelected(true);
                break;
            case 5://午餐前
                viewBinding.layoutMeasurePoint.textviewBeforeLunch.setSelected(true);
                break;
            case 6://午餐后
                viewBinding.layoutMeasurePoint.textviewAfterLunch.setSelected(true);
                break;
            case 7://晚餐前
                viewBinding.layoutMeasurePoint.textviewBeforeDinner.setSelected(true);
                break;
            case 8://晚餐后
                viewBinding.layoutMeasurePoint.textviewAfterDinner.setSelected(true);
                break;
            case 9://睡前
                viewBinding.layoutMeasurePoint.textviewBeforeSleep.setSelected(true);
                break;
            case 1://0点
                viewBinding.layoutMeasurePoint.textviewZero.setSelected(true);
                break;
            case 2://3点
                viewBinding.layoutMeasurePoint.textviewThree.setSelected(true);
                break;
            case 10://随机
                viewBinding.layoutMeasurePoint.textviewRandom.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public DialogEditGluSugarBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogEditGluSugarBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogEditGluSugarBinding binding) {
        super.initView(binding);
        // Closing does not save, but point changes already written into measureDto are not undone
        // on that object.
        binding.imageviewClose.setOnClickListener(view -> dismiss());
        //备注输入框字数显示
        binding.edittextRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要在此方法中实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要在此方法中实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 50 limit, for example 12 characters gives
                // "12/50"; a longer stored remark loaded by bindData can show above 50.
                binding.textviewWordCount.setText(s.length() + "/50");
            }
        });
        //设置测量点
        binding.layoutMeasurePoint.textviewLimosis.setOnClickListener(view -> setMeasurePoint(3));
        binding.layoutMeasurePoint.textviewBreakfast.setOnClickListener(view -> setMeasurePoint(4));
        binding.layoutMeasurePoint.textviewBeforeLunch.setOnClickListener(view -> setMeasurePoint(5));
        binding.layoutMeasurePoint.textviewAfterLunch.setOnClickListener(view -> setMeasurePoint(6));
        binding.layoutMeasurePoint.textviewBeforeDinner.setOnClickListener(view -> setMeasurePoint(7));
        binding.layoutMeasurePoint.textviewAfterDinner.setOnClickListener(view -> setMeasurePoint(8));
        binding.layoutMeasurePoint.textviewBeforeSleep.setOnClickListener(view -> setMeasurePoint(9));
        binding.layoutMeasurePoint.textviewZero.setOnClickListener(view -> setMeasurePoint(1));
        binding.layoutMeasurePoint.textviewThree.setOnClickListener(view -> setMeasurePoint(2));
        binding.layoutMeasurePoint.textviewRandom.setOnClickListener(view -> setMeasurePoint(10));
        // 设置保存点击事件
        binding.textviewSave.setOnClickListener(v -> {
            String remarks;
            // Before the record has loaded, a save tap does nothing.
            if (measureDto != null) {
                // Trimming happens before the length check, so 52 characters of which 2 are
                // trailing spaces still pass.
                remarks = binding.edittextRemarks.getText().toString().trim();
                if (remarks.length() > 50) {
                    showMessage("最多输入50字");
                    return;
                }
                measureDto.Remarks = remarks;
                // The outcome arrives through the update-result observer in initViewModel, which
                // runs the callback and dismisses, or shows the failure message.
                viewModel.updateData(measureDto,null);
            }
        });
    }
}
