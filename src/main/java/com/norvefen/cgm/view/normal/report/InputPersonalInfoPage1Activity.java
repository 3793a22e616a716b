/*
 * The page holds eight answers: two typed fields and six picker rows. Each answer is restored from
 * SharedPreferences, written into applyForBean through ReportReaderUtils.setPersonalInfo, and
 * followed by a refresh of the "n/8" progress label. Next counts the non-blank answers shown on
 * screen and passes applyForBean to page 2 only when all eight are filled. A static field points
 * at the live instance from onCreate until onDestroy. onResume runs its real body only after
 * passing through the system-click and single-click aspects.
 */
package com.norvefen.cgm.view.normal.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ReportReaderUtils;
import com.norvefen.cgm.data.model.remote.request.report.InputReportApplyForBean;
import com.norvefen.cgm.databinding.ActivityInputPersonalPage1Binding;
import com.norvefen.cgm.utils.SharedPreferencesUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.report.dialog.AbsReportSelItemDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelBirthdayDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelHighDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelNationalityDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelSexDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelWaistLineDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelWeightDialog;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Page 1 of the questionnaire for the glucose management plan: name, sex, birthday, nationality,
 * job, height, waistline and weight. Answers are kept locally (shown again next time) and written
 * into the application, which Next hands to page 2 once all INPUT_COUNT answers are in.
 */
public class InputPersonalInfoPage1Activity extends ToolbarActivity {
    /**
     * This must equal the number of views in the countAnswers array, which is 8, or Next could
     * never pass or would pass too early.
     */
    public static final int INPUT_COUNT = 8;

    /**
     * Lets page 2 close this page once the application is sent.
     */
    public static InputPersonalInfoPage1Activity inputPersonalInfoPage1Activity;

    /**
     * Built once in the static initializer to describe the execution of onResume, and used to make
     * a join point on every resume.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;

    static {
        Factory factory = new Factory("InputPersonalInfoPage1Activity.java", InputPersonalInfoPage1Activity.class);
        onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume",
                "com.norvefen.cgm.view.normal.report.InputPersonalInfoPage1Activity", "", "", "", "void"), 80);
    }

    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, InputPersonalInfoPage1Activity.class));
    }

    public ActivityInputPersonalPage1Binding binding;
    public InputReportApplyForBean applyForBean = new InputReportApplyForBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the newest instance is kept here.
        inputPersonalInfoPage1Activity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check stops an older instance that is destroyed late from clearing the reference to
        // a newer one.
        if (inputPersonalInfoPage1Activity == this) {
            inputPersonalInfoPage1Activity = null;
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityInputPersonalPage1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.incPageTitle.ivPage1Title.setBackgroundResource(R.drawable.report_reader_page_1);
        binding.incPageTitle.ivPage2Title.setBackgroundResource(R.drawable.report_reader_page_2);
        // Each key names the preference tag and the field set in applyForBean. Picker rows store
        // their shown text under the key plus "_text".
        bindEditText(binding.etInputName, "realName");
        bindEditText(binding.etInputJob, "job");
        bindSelect(binding.tvInputSex, "gender", SelSexDialog.class);
        bindSelect(binding.tvInputBirthday, "birthDate", SelBirthdayDialog.class);
        bindSelect(binding.tvInputNationality, "nation", SelNationalityDialog.class);
        bindSelect(binding.tvInputHigh, "height", SelHighDialog.class);
        bindSelect(binding.tvInputWaistline, "waistline", SelWaistLineDialog.class);
        bindSelect(binding.tvInputWeight, "weight", SelWeightDialog.class);
        binding.tvNext.setOnClickListener(v -> {
            // The count comes from what the views show, so with 7 filled answers Next only shows
            // the message and stays on this page.
            if (countAnswers() < INPUT_COUNT) {
                showMessage("请完善个人信息");
                return;
            }
            TrackingUtil.onEvent(this, "填写个人信息_下一步");
            InputPersonalInfoPage2Activity.start(this, applyForBean);
        });
        // Run once after binding so the label already counts the restored answers, for example
        // "3/8".
        refreshProgress();
    }

    /**
     * Restores the saved text; every change is saved and counted.
     */
    public final void bindEditText(EditText editText, String key) {
        editText.setText(SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(key), ""));
        // Setting the restored value right away fills applyForBean even if the user never edits
        // this field.
        ReportReaderUtils.setPersonalInfo(this, key, editText.getText().toString(), applyForBean);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed before it is stored, so trailing spaces never reach the
                // application.
                ReportReaderUtils.setPersonalInfo(InputPersonalInfoPage1Activity.this, key, s.toString().trim(), applyForBean);
                refreshProgress();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The row opens its picker; sex is stored as its option index (0 男, 1 女), the others as the
     * picked text.
     */
    public final <T extends AbsReportSelItemDialog> void bindSelect(TextView textView, String key, Class<T> dialogClass) {
        String saved = SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(key + "_text"), "");
        textView.setText(saved);
        // An empty saved value leaves applyForBean unchanged for this key.
        if (!TextUtils.isEmpty(saved)) {
            saveSelection(key, saved);
        }
        textView.setOnClickListener(v -> {
            // Focus is taken from both text fields before the picker opens.
            binding.etInputName.clearFocus();
            binding.etInputJob.clearFocus();
            // The picker receives the current text as its starting selection.
            AbsReportSelItemDialog dialog = AbsReportSelItemDialog.show(getSupportFragmentManager(), textView.getText().toString(), dialogClass);
            dialog.setOnSelect(data -> {
                // A null pick stores nothing and leaves the row and the progress as they were.
                if (data == null) {
                    return;
                }
                String text = String.valueOf(data);
                textView.setText(text);
                // The stored display text stays as picked: "女" is saved so the row shows it next
                // time, while saveSelection puts "1" into the application.
                SharedPreferencesUtil.setEditor(this, ReportReaderUtils.getSharedPreferenceTag(key + "_text"), text);
                saveSelection(key, text);
                refreshProgress();
            });
        });
    }

    public final void saveSelection(String key, String text) {
        if ("gender".equals(key)) {
            // Any text other than "女", including "男", becomes "0".
            ReportReaderUtils.setPersonalInfo(this, key, "女".equals(text) ? "1" : "0", applyForBean);
        } else {
            ReportReaderUtils.setPersonalInfo(this, key, text, applyForBean);
        }
    }

    public final int countAnswers() {
        int count = 0;
        TextView[] answers = {binding.etInputName, binding.tvInputSex, binding.tvInputBirthday, binding.tvInputNationality,
                binding.etInputJob, binding.tvInputHigh, binding.tvInputWaistline, binding.tvInputWeight};
        for (TextView answer : answers) {
            // Text that is only whitespace counts as unanswered.
            if (!TextUtils.isEmpty(answer.getText().toString().trim())) {
                count++;
            }
        }
        return count;
    }

    public final void refreshProgress() {
        int count = countAnswers();
        binding.incPageTitle.tvPage1Process.setText(count + "/" + INPUT_COUNT);
    }

    // The resume body runs inside the system-click aspect, then the single-click aspect
    @Override
    public void onResume() {
        try {
            // The join point carries this activity as both this and the target, with no arguments.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect.aspectOf().aroundSystemClick(new InputPersonalInfoPage1Activity$AjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow passes on any Throwable from the aspects unchanged, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static final void aroundBody2(InputPersonalInfoPage1Activity activity, JoinPoint joinPoint) throws Throwable {
        // The activity and join point are handed on to SingleClickAspect in a closure that holds
        // them in that order.
        SingleClickAspect.aspectOf().aroundSingleClick(new InputPersonalInfoPage1Activity$AjcClosure1(new Object[]{activity, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * This is the actual body of the resume: first the Activity's own onResume, then the start of
     * page tracking.
     */
    public static final void aroundBody0(InputPersonalInfoPage1Activity activity, JoinPoint joinPoint) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "填写个人信息页1");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that aroundBody0 began, using the same page name, so each begin
        // is paired with an end.
        TrackingUtil.onPageEnd(this, "填写个人信息页1");
    }

    /**
     * This works the same way as rethrow$ in WeChatAuth: the call never returns, and its return
     * type only lets the caller write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static method cannot call super, so aroundBody0 reaches the Activity's onResume through
     * this instance method.
     */
    private void superOnResume() {
        super.onResume();
    }
}
