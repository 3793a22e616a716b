/*
 * Shows the result of a glucose and/or uric acid meter reading in a bottom dialog, lets the user
 * tag the glucose reading with a measuring point, and saves both readings before closing.
 * setMeasureData stores the raw device data, and loadMeasureData hands it to GluUaResultViewModel.
 * The data comes back as DTOs through LiveData observers, which stamp the shared groupId and
 * redraw through refresh. Closing, finishing or starting AI analysis all save through
 * viewModel.updateData. Only the save result broadcasts NEW_DATA and dismisses the dialog, which
 * then reports 0 to the caller's listener.
 */
package com.norvefen.cgm.view.normal.dialog.gluua;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.bluetooth.le.device.gls.UrineData;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.remote.response.report.GluUaAiReportResponse;
import com.norvefen.cgm.databinding.DialogGluUaResultBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.smartdevice.GluUaAiAnalysis;
import com.norvefen.cgm.vm.GluUaResultViewModel;

import java.util.Date;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * 血糖或血尿酸独立测量计算结果
 */
public class GluUaResultDialog extends BaseBottomDialogFragment<DialogGluUaResultBinding> {

    /**
     * Assigned in initViewModel, which runs from onViewCreated, so it is null before the view
     * exists; loadMeasureData, updateData and the click handlers all call into it.
     */
    public GluUaResultViewModel viewModel;
    /** 测量数据*/
    public GlucoseData glucoseData;
    /** 测量数据*/
    public UrineData urineData;
    /**
     * Glucose DTO built by the view model from glucoseData; null means no glucose reading and
     * makes refresh show the glucose no-data state. setMeasurePoint overwrites its
     * measuring_point_id, and updateData saves it.
     */
    public BloodSugarMeasureDto bloodSugarMeasure;
    /**
     * Uric acid DTO built from urineData; null makes refresh show the uric acid no-data state.
     */
    public UricacidMeasureDto uricacidMeasure;
    /** 用户设置*/
    public Setting setting;
    /**
     * Shared id given to the glucose and uric acid records of this measurement.
     */
    public String groupId = java.util.UUID.randomUUID().toString();
    /**
     * Invoked with 0 from onDismiss; may be null, in which case nothing is reported.
     */
    public Consumer<Integer> resultListener;

    /**
     * goto show result dialog
     */
    public static GluUaResultDialog show(FragmentManager fm, GlucoseData glucoseData,
            UrineData urineData, Consumer<Integer> consumer) {
        GluUaResultDialog dlg = new GluUaResultDialog();

        // The listener and data are set before the transaction, so they are already in place when
        // onViewCreated runs loadMeasureData.
        dlg.setResultListener(consumer);
        dlg.setMeasureData(glucoseData, urineData);

        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dlg, GluUaResultDialog.class.getSimpleName());
            // After the host has saved its state, commit() would throw IllegalStateException, so
            // commitAllowingStateLoss is used in that case instead.
            if (!fm.isStateSaved()) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // A failure is only logged and the dialog is still returned, possibly never attached,
            // in which case onDismiss and the result listener may never run.
            Logger.e("GluUaResultDialog", "Failed to show dialog", e);
        }
        return dlg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 leaves the theme choice to DialogFragment's default for STYLE_NORMAL.
        setStyle(DialogFragment.STYLE_NORMAL, 0);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, whatever caused it, and always passes 0.
        if (resultListener != null){
            resultListener.accept(0);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the Dialog exists by then; with it not cancelable, back presses
        // and outside taps cannot close it, so it closes through dismiss() calls such as the one
        // after a save.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        // Scoped to this fragment, so the view model and its LiveData live as long as the dialog.
        viewModel = new ViewModelProvider(this).get(GluUaResultViewModel.class);
        // A null emission is ignored and the previous reading stays on screen; each non-null DTO
        // gets this dialog's groupId so the saved glucose and uric acid records share it.
        viewModel.getBloodSugarMeasureDto().observe(this, it -> {
            if (it == null) {
                return;
            }

            bloodSugarMeasure = it;
            bloodSugarMeasure.Groupid = groupId;

            refresh();
            // The settings carry the hypo- and hyperglycemia limits that refresh needs to grade
            // the value, so the settings observer redraws again once they arrive.
            viewModel.getSetting();
        });
        viewModel.getUserSetting().observe(this, it -> {
            setting = it;
            refresh();
        });
        viewModel.getUricacidMeasureDto().observe(this, it -> {
            if (it == null) {
                return;
            }

            uricacidMeasure = it;
            uricacidMeasure.Groupid = groupId;

            refresh();
            // The answer arrives through the getUaLevel LiveData observed below, which restyles
            // the uric acid badge.
            viewModel.getUaLevel(it);
        });
        viewModel.getUaLevel().observe(this, it -> {
            // Codes 1, 2 and 3 map to the in-range, low and high labels with their background
            // drawables; any other code leaves the badge as it was.
            switch (it) {
                case 1:
                    getViewBinding().textviewUaLevel.setText(R.string.reach_the_standard);
                    getViewBinding().textviewUaLevel.setBackgroundResource(R.drawable.bg_7bcb0c_4);
                    break;
                case 2:
                    getViewBinding().textviewUaLevel.setText(R.string.on_the_low_side);
                    getViewBinding().textviewUaLevel.setBackgroundResource(R.drawable.bg_f53b3b_4);
                    break;
                case 3:
                    getViewBinding().textviewUaLevel.setText(R.string.on_the_high_side);
                    getViewBinding().textviewUaLevel.setBackgroundResource(R.drawable.bg_ffcc00_4);
                    break;
            }
        });
        // Fires when a save completes, whatever value it carries; the broadcast tells other
        // listeners new data exists, then dismiss leads to onDismiss and the result listener.
        viewModel.getUpdateResult().observe(this, it -> {
            MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.NEW_DATA));
            dismiss();
        });

        // Called after every observer is registered, so each DTO requested from the raw data
        // reaches its observer.
        loadMeasureData();
    }

    @Override
    public DialogGluUaResultBinding createViewBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogGluUaResultBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogGluUaResultBinding viewBinding) {
        super.initView(viewBinding);
        // Each chip writes its measuring point constant through setMeasurePoint, which also moves
        // the selection to that chip.
        viewBinding.layoutMeasurePoint.textviewLimosis.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_FASTING));
        viewBinding.layoutMeasurePoint.textviewBreakfast.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_AFTER_BREAKFAST));
        viewBinding.layoutMeasurePoint.textviewBeforeLunch.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_BEFORE_LUNCH));
        viewBinding.layoutMeasurePoint.textviewAfterLunch.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_AFTER_LUNCH));
        viewBinding.layoutMeasurePoint.textviewBeforeDinner.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_BEFORE_DINNER));
        viewBinding.layoutMeasurePoint.textviewAfterDinner.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_AFTER_DINNER));
        viewBinding.layoutMeasurePoint.textviewBeforeSleep.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_BEFORE_SLEEP));
        viewBinding.layoutMeasurePoint.textviewZero.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_0));
        viewBinding.layoutMeasurePoint.textviewThree.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_3));
        viewBinding.layoutMeasurePoint.textviewRandom.setOnClickListener(v -> setMeasurePoint(BloodSugarMeasureDto.MEASURING_POINT_RANDOM));
        // The close icon saves as well; the dialog stays open until the save result arrives and
        // dismisses it.
        viewBinding.imageviewClose.setOnClickListener(v -> viewModel.updateData(bloodSugarMeasure, uricacidMeasure));
        viewBinding.textviewFinishMeasure.setOnClickListener(v -> viewModel.updateData(bloodSugarMeasure, uricacidMeasure));
        viewBinding.textviewAiAnalysis.setOnClickListener(v -> {
            final AiAnalysisDialog.OnAnalysisListener listener = new AiAnalysisDialog.OnAnalysisListener() {
                // Taken when the click builds the listener, so the later callbacks use a context
                // obtained while the fragment was attached.
                final Context context = requireContext();

                @Override
                public void onAnalysisSuccess(GluUaAiReportResponse resp) {
                    // The glucose device address is preferred, and the uric acid one is used only
                    // when there is no glucose DTO; a null or empty address means no report screen
                    // is opened.
                    String macAddr;
                    if (getBloodSugarMeasure(GluUaResultDialog.this) != null) {
                        macAddr = getBloodSugarMeasure(GluUaResultDialog.this).MacAddr;
                    } else if (getUricacidMeasure(GluUaResultDialog.this) != null) {
                        macAddr = getUricacidMeasure(GluUaResultDialog.this).MacAddr;
                    } else {
                        macAddr = null;
                    }
                    if (!TextUtils.isEmpty(macAddr)) {
                        GluUaAiAnalysis.start(context, resp, macAddr);
                    }
                }

                @Override
                public void onAnalysisFail() {
                    new ToastUtil(context).showToast("AI分析报告生成失败", 0,
                            0, R.drawable.toast_black);
                }
            };
            // The analysis dialog is shown on the activity's fragment manager, so it does not
            // depend on this dialog, which the save on the next line will dismiss.
            AiAnalysisDialog.show(requireActivity().getSupportFragmentManager(), bloodSugarMeasure, uricacidMeasure, listener);
            viewModel.updateData(bloodSugarMeasure, uricacidMeasure);
        });

        // The toggle listener gets both the dialog and the binding, so it can act on this dialog's
        // fields and views.
        viewBinding.textviewMeasurePointValue.setOnClickListener(new MeasurePointToggleListener(this, viewBinding));
    }

    /**
     * Each branch sets the visibility of every view in its half, so a later call fully reverses
     * whatever an earlier call showed or hid.
     */
    public void refresh() {
        if (bloodSugarMeasure != null) {
            final Date date = new Date(bloodSugarMeasure.MeasureTime);
            getViewBinding().imageviewGluMeasurePoint.setVisibility(View.VISIBLE);
            getViewBinding().textviewMeasurePoint.setVisibility(View.VISIBLE);
            getViewBinding().textviewMeasurePointValue.setVisibility(View.VISIBLE);
            getViewBinding().imageviewArrow.setVisibility(View.VISIBLE);
            getViewBinding().textviewGluNoData.setVisibility(View.GONE);
            getViewBinding().textviewGluMeasureTime.setVisibility(View.VISIBLE);
            getViewBinding().textviewGluResult.setVisibility(View.VISIBLE);
            getViewBinding().textviewGluUnit.setVisibility(View.VISIBLE);
            getViewBinding().textviewGluLevel.setVisibility(View.VISIBLE);
            getViewBinding().textviewGluMeasureTime.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", date));
            // Unit "1" is formatted through FormatUtil and labelled mmol/L, and unit "0" shows the
            // stored string as mg/dL; any other unit leaves the previous result and unit text.
            if (TextUtils.equals(bloodSugarMeasure.Unit, "1")) {
                getViewBinding().textviewGluResult.setText(FormatUtil.formatBgGlucose(getContext(),
                        bloodSugarMeasure.Value));
                getViewBinding().textviewGluUnit.setText(R.string.mmol);
            } else if (TextUtils.equals(bloodSugarMeasure.Unit, "0")) {
                getViewBinding().textviewGluResult.setText(bloodSugarMeasure.Value);
                getViewBinding().textviewGluUnit.setText(R.string.mg_dl);
            }
            // Grading needs both the settings and a value; otherwise the level badge keeps its
            // current text. A Value that is not numeric makes Float.parseFloat throw
            // NumberFormatException.
            if (setting != null && !TextUtils.isEmpty(bloodSugarMeasure.Value)) {
                float raw = Float.parseFloat(bloodSugarMeasure.Value);
                // The limits are in mmol/L, so a mg/dL value is converted before comparing.
                if (TextUtils.equals(bloodSugarMeasure.Unit, "0")) {
                    raw = raw / 18f;
                }
                // Example: Value "126" with unit "0" gives 126 / 18 = 7.0, passed to
                // Tool.getDecimal with 1; with limits of 3.9 and 10.0 it is in range. A value
                // equal to a limit also counts as in range, since both tests are strict.
                float bg = Tool.getDecimal(raw, 1);
                if (bg < setting.limit_hypoglycemia_mm) {
                    getViewBinding().textviewGluLevel.setBackgroundResource(R.drawable.bg_f53b3b_4);
                    getViewBinding().textviewGluLevel.setText(R.string.on_the_low_side);
                } else if (bg > setting.limit_hyperglycemia_mm) {
                    getViewBinding().textviewGluLevel.setBackgroundResource(R.drawable.bg_ffcc00_4);
                    getViewBinding().textviewGluLevel.setText(R.string.on_the_high_side);
                } else {
                    getViewBinding().textviewGluLevel.setBackgroundResource(R.drawable.bg_7bcb0c_4);
                    getViewBinding().textviewGluLevel.setText(R.string.reach_the_standard);
                }
            }
            // setMeasurePoint also sets this text; re-applying the stored point keeps the chip
            // selection matching the DTO after every redraw.
            getViewBinding().textviewMeasurePointValue.setText(bloodSugarMeasure.getMeasurePointText());
            setMeasurePoint(bloodSugarMeasure.measuring_point_id);
        }else {
            getViewBinding().imageviewGluMeasurePoint.setVisibility(View.INVISIBLE);
            getViewBinding().textviewMeasurePoint.setVisibility(View.INVISIBLE);
            getViewBinding().textviewMeasurePointValue.setVisibility(View.GONE);
            getViewBinding().imageviewArrow.setVisibility(View.GONE);
            getViewBinding().textviewGluNoData.setVisibility(View.VISIBLE);
            getViewBinding().textviewGluMeasureTime.setVisibility(View.GONE);
            getViewBinding().textviewGluResult.setVisibility(View.GONE);
            getViewBinding().textviewGluUnit.setVisibility(View.GONE);
            getViewBinding().textviewGluLevel.setVisibility(View.GONE);
        }

        if (uricacidMeasure != null) {
            final Date date = new Date(uricacidMeasure.MeasureTime);
            getViewBinding().textviewUaNoData.setVisibility(View.GONE);
            getViewBinding().textviewUaMeasureTime.setVisibility(View.VISIBLE);
            getViewBinding().textviewUaResult.setVisibility(View.VISIBLE);
            getViewBinding().textviewUaLevel.setVisibility(View.VISIBLE);
            getViewBinding().textviewUaUnit.setVisibility(View.VISIBLE);
            getViewBinding().textviewUaMeasureTime.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", date));
            getViewBinding().textviewUaResult.setText(FormatUtil.formatUaData(getContext(), uricacidMeasure.Value, uricacidMeasure.ModelName));
            // Requested on every refresh, including ones caused by a glucose or settings update,
            // so the uric acid badge is recomputed each time.
            viewModel.getUaLevel(uricacidMeasure);
        } else {
            getViewBinding().textviewUaNoData.setVisibility(View.VISIBLE);
            getViewBinding().textviewUaMeasureTime.setVisibility(View.GONE);
            getViewBinding().textviewUaResult.setVisibility(View.GONE);
            getViewBinding().textviewUaLevel.setVisibility(View.GONE);
            getViewBinding().textviewUaUnit.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the point first, then clears all ten chips and selects only the matching one; an id
     * outside the listed constants leaves no chip selected. It reads bloodSugarMeasure, and
     * refresh calls it only when that field is set.
     */
    public final void setMeasurePoint(int value) {
        bloodSugarMeasure.measuring_point_id = value;
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
        getViewBinding().textviewMeasurePointValue.setText(bloodSugarMeasure.getMeasurePointText());
        switch (bloodSugarMeasure.measuring_point_id) {
            case BloodSugarMeasureDto.MEASURING_POINT_0:
                getViewBinding().layoutMeasurePoint.textviewZero.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_3:
                getViewBinding().layoutMeasurePoint.textviewThree.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_FASTING:
                getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_AFTER_BREAKFAST:
                getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_BEFORE_LUNCH:
                getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_AFTER_LUNCH:
                getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_BEFORE_DINNER:
                getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_AFTER_DINNER:
                getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_BEFORE_SLEEP:
                getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(true);
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_RANDOM:
                getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(true);
                break;
        }
    }

    /**
     * These accessors read the field when called, so the AI callback sees the DTO that is current
     * when the analysis finishes, not when the button was pressed.
     */
    public static BloodSugarMeasureDto getBloodSugarMeasure(GluUaResultDialog dialog) {
        return dialog.bloodSugarMeasure;
    }

    public static UricacidMeasureDto getUricacidMeasure(GluUaResultDialog dialog) {
        return dialog.uricacidMeasure;
    }

    /**
     * For readings that arrive while the dialog is open: they are merged in, then every stored
     * reading is re-requested, so data kept from earlier is reloaded too. It needs viewModel, so
     * it only works after onViewCreated.
     */
    public void updateData(GlucoseData glucoseData, UrineData urineData) {
        setMeasureData(glucoseData, urineData);
        loadMeasureData();
    }

    /**
     * Only the readings that are present are sent; the DTOs come back later through the observers
     * registered in initViewModel.
     */
    public final void loadMeasureData() {
        if (glucoseData != null) {
            viewModel.getBloodSugarMeasureData(glucoseData);
        }
        if (urineData != null) {
            viewModel.getUaMeasureData(urineData);
        }
    }

    /**
     * A null argument never clears a stored reading. Example: show with only glucose, then
     * updateData(null, urine), and both readings are kept.
     */
    public final void setMeasureData(GlucoseData glucoseData, UrineData urineData) {
        if (glucoseData != null) {
            this.glucoseData = glucoseData;
        }
        if (urineData != null) {
            this.urineData = urineData;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the dismissal callback.
     */
    public final void setResultListener(Consumer<Integer> listener) {
        this.resultListener = listener;
    }
}
