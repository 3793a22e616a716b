/*
 * Lets the user set low and high glucose target limits in mmol/L on two number pickers, and a
 * diabetes type, then saves them. The pickers hold integer tenths shown as decimals, and
 * onValueChange keeps low below high by scrolling the other picker. Loading is chained through
 * LiveData: a settings emission sets the pickers and requests the diabetes-type list, the list
 * arriving triggers a user refresh, and the user's type code selects the matching type name.
 * Confirming saves the limits locally, requests a widget update and a remote user update, and
 * closes once that update emits or fails; resume and pause bracket page tracking under one page
 * name.
 */
package com.norvefen.cgm.view.care.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.ActivityGlucoseCriteriaCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingTypeDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.cgm.vm.UserViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GlucoseCriteriaCareActivity extends ToolbarActivity implements
        NumberPickerView.OnValueChangeListener, SettingTypeDialog.OnTypeSelectListener {
    public static final JoinPoint.StaticPart ON_RESUME_PART;

    public ActivityGlucoseCriteriaCareBinding binding;

    public SettingViewModel settingViewModel;
    public UserViewModel userViewModel;

    public NumberPickerView hypoglycemiaPicker;
    public NumberPickerView hyperglycemiaPicker;

    /**
     * Starts empty and is replaced whole by the list observer; the type dialog does nothing while
     * it is empty, and a user emission that arrives before the list matches no type.
     */
    public List<DiabetesTypeResponse> diabetesTypes = new ArrayList<>();
    /**
     * Null until the user's type is matched or picked. While null, confirmCriteria saves the limits
     * but not the type.
     */
    public String diabetesCode;

    static {
        Factory factory = new Factory("GlucoseCriteriaCareActivity.java", GlucoseCriteriaCareActivity.class);
        ON_RESUME_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.settings.GlucoseCriteriaCareActivity",
                "", "", "", "void"), 59);
    }

    /**
     * Innermost resume step, reached through TrackResumeClosure: the base onResume first, then
     * page tracking begins under the same name onPause ends.
     */
    public static final void trackResume(GlucoseCriteriaCareActivity activity, JoinPoint point) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "高低限目标页");
    }

    /**
     * Middle resume layer; unlike the rapid-drop screen's version it catches Throwable itself and
     * rethrows it unchecked, so it declares nothing.
     */
    public static final void guardedTrackResume(GlucoseCriteriaCareActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {activity, point};
            aspect.aroundSingleClick(new TrackResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final float readPickerValue(NumberPickerView picker) {
        // Parses the displayed text, not the int value: picker value 56 reads as "5.6" and returns
        // 5.6.
        return Float.parseFloat(picker.getContentByCurrValue());
    }

    public final void confirmCriteria() {
        // Only low strictly above high is rejected; equal limits pass. On rejection nothing is
        // saved and the screen stays open.
        if (readPickerValue(hypoglycemiaPicker) > readPickerValue(hyperglycemiaPicker)) {
            showMessage("血糖低限目标不能小于血糖高限目标");
            return;
        }
        // With no diabetes code, the limits are still saved and the screen closes; only the type
        // is left as it was.
        if (diabetesCode != null) {
            userViewModel.updateDiabetesType(diabetesCode, false);
        }
        saveCriteria(true);
    }

    /**
     * The local save and widget update happen at once; the activity stays open until the remote
     * update emits or errors, and both paths close it when asked.
     */
    public final void saveCriteria(boolean closeAfterSave) {
        // The pickers hold mmol/L.
        settingViewModel.saveCriteriaMmol(readPickerValue(hypoglycemiaPicker), readPickerValue(hyperglycemiaPicker));
        MessageSender.getInstance().sendWidgetUpdate();
        userViewModel.updateRemoteUser()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(updated -> {
                    // A false result is only logged; the local limits are already saved.
                    if (!updated) {
                        Logger.i("GlucoseCriteriaActivity", "saveDiabetesType: remote sync failed, local saved");
                    }
                    if (closeAfterSave) {
                        finish();
                    }
                }, throwable -> {
                    Logger.e("GlucoseCriteriaActivity", "saveDiabetesType: ", throwable);
                    if (closeAfterSave) {
                        finish();
                    }
                });
    }

    public final void selectValue(NumberPickerView picker, float value, boolean smooth) {
        // Converts mmol/L to picker tenths by truncation toward zero, e.g. 10.0 becomes 100.
        int pickerValue = (int) (value * 10);
        try {
            if (smooth) {
                picker.smoothScrollToValue(pickerValue);
            } else {
                picker.setValue(pickerValue);
            }
        } catch (Exception e) {
            Logger.e("GlucoseCriteriaActivity", "selectValue fail: ", e);
        }
    }

    /**
     * Each limit is applied only when the type supplies a non-empty value; the jump is immediate,
     * without scrolling.
     */
    public final void applyDiabetesLimits(DiabetesTypeResponse data) {
        if (!TextUtils.isEmpty(data.BloodLowLine)) {
            selectValue(hypoglycemiaPicker, Float.parseFloat(data.BloodLowLine), false);
        }
        if (!TextUtils.isEmpty(data.BloodHighLine)) {
            selectValue(hyperglycemiaPicker, Float.parseFloat(data.BloodHighLine), false);
        }
    }

    /**
     * Builds one label per value, min to max inclusive, as tenths: 17 shows "1.7", 250 shows
     * "25.0".
     */
    public final void initPickerRange(NumberPickerView picker, int min, int max) {
        List<String> displayedValues = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            int v = i / 10;
            int d = i % 10;
            displayedValues.add(v + "." + d);
        }
        picker.setDisplayedValues(displayedValues.toArray(new String[]{}));
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    @Override
    public void initView() {
        binding = ActivityGlucoseCriteriaCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 血糖值达到警告的参考值
        hypoglycemiaPicker = binding.pickerHypoglycemia;
        hyperglycemiaPicker = binding.pickerHyperglycemia;
        // Low covers 1.7–24.9 and high 1.8–25.0, one tenth apart, so the nudges in onValueChange
        // always stay in range.
        initPickerRange(hypoglycemiaPicker, 17, 249);
        initPickerRange(hyperglycemiaPicker, 18, 250);
        // Defaults show until the first settings emission replaces them.
        selectValue(hypoglycemiaPicker, Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT, false);
        selectValue(hyperglycemiaPicker, Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT, false);
        hypoglycemiaPicker.setOnValueChangedListener(this);
        hyperglycemiaPicker.setOnValueChangedListener(this);
        binding.buttonCancel.setOnClickListener(v -> finish());
        binding.buttonOk.setOnClickListener(v -> confirmCriteria());
        binding.constraintLayoutType.setOnClickListener(v -> {
            // Names are listed in list order, with the current code passed so the dialog can mark
            // it.
            if (!diabetesTypes.isEmpty()) {
                String[] diabetesTypeNames = new String[diabetesTypes.size()];
                for (int i = 0; i < diabetesTypes.size(); i++) {
                    diabetesTypeNames[i] = diabetesTypes.get(i).DiabetesName;
                }
                SettingTypeDialog.show(getSupportFragmentManager(), diabetesTypeNames, diabetesCode, this::onTypeSelect);
            }
        });
    }

    @Override
    public void onTypeSelect(String pickName) {
        for (DiabetesTypeResponse d : diabetesTypes) {
            if (TextUtils.equals(pickName, d.DiabetesCode)) {
                this.diabetesCode = d.DiabetesCode;
                binding.labelDiabetesMellitus.setText(d.DiabetesName);
                applyDiabetesLimits(d);
                showMessage(String.format(getString(R.string.diabetes_type_change_tip), d.DiabetesName));
                break;
            }
        }
    }

    /**
     * 初始化 ViewModel
     */
    public final void initViewModel() {
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // First link of the loading chain: each settings emission resets both pickers to the
        // stored limits and requests the type list again.
        settingViewModel.getUserSetting().observe(this, setting -> {
            selectValue(hypoglycemiaPicker, setting.limit_hypoglycemia_mm, false);
            selectValue(hyperglycemiaPicker, setting.limit_hyperglycemia_mm, false);
            userViewModel.getDiabetesType();
        });
        userViewModel.getDiabetesTypeList().observe(this, list -> {
            diabetesTypes = list;
            // The user is refreshed only after the list is stored, so the user observer can match
            // the type against it.
            userViewModel.refreshUser();
        });
        userViewModel.getUserLiveData().observe(this, user -> {
            if (user != null && !TextUtils.isEmpty(user.DiabetesType)) {
                // No break, so the last matching entry wins; a code matching nothing leaves the
                // current selection as it was.
                for (DiabetesTypeResponse d : diabetesTypes) {
                    if (user.DiabetesType.equals(d.DiabetesCode)) {
                        this.diabetesCode = d.DiabetesCode;
                        binding.labelDiabetesMellitus.setText(d.DiabetesName);
                    }
                }
            }
        });
        // Starts both loads; each settings emission also requests the type list again.
        userViewModel.getDiabetesType();
        settingViewModel.getSetting();
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
        // For example, low moved to 60 while high is 60 scrolls high to (60 + 1) / 10 = 6.1, i.e.
        // 61; high moved to 18 with low at 18 scrolls low to 1.7.
        switch (picker.getId()) {
            case R.id.picker_hypoglycemia:
                if (newValue >= hyperglycemiaPicker.getValue()) {
                    selectValue(hyperglycemiaPicker, (float) ((newValue * 1.0 + 1) / 10), true);
                }
                break;
            case R.id.picker_hyperglycemia:
                if (newValue <= hypoglycemiaPicker.getValue()) {
                    selectValue(hypoglycemiaPicker, (float) ((newValue * 1.0 - 1) / 10), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getTitleId() {
        return R.string.title_glucose_criteria;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends page tracking under the name trackResume began with.
        TrackingUtil.onPageEnd(GlucoseCriteriaCareActivity.this, "高低限目标页");
    }

    // Runs through the system-click and single-click advice before resuming
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_RESUME_PART, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // Outer resume layer: system-click advice runs GuardedTrackResumeClosure, which adds
            // single-click advice around TrackResumeClosure.
            aspect.aroundSystemClick(new GuardedTrackResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the advice leave a method that declares none.
            throw rethrow(throwable);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GlucoseCriteriaCareActivity.class);
        context.startActivity(intent);
    }

    /**
     * T is erased, so the original throwable is thrown unwrapped; the return type only allows
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static trackResume access to the base onResume without re-entering the advice
     * chain.
     */
    private void superOnResume() {
        super.onResume();
    }
}
