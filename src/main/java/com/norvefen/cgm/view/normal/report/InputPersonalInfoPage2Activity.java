/*
 * Builds and runs the second page of a personal-information questionnaire: seventeen questions are
 * generated from static descriptor arrays into radio groups, checkbox groups and text fields. Each
 * view restores its saved answer from SharedPreferences under a tag derived from its key. Every
 * later change goes through ReportReaderUtils.setPersonalInfo into the shared applyForBean, and a
 * progress counter is refreshed. On commit the answers are validated (sub-items first, then each
 * question in order) and the bean is sent through the view model. A successful reply shows a
 * success dialog, and dismissing it opens the management-plan screen and closes both questionnaire
 * pages.
 */
package com.norvefen.cgm.view.normal.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ReportReaderUtils;
import com.norvefen.cgm.data.model.remote.request.report.InputReportApplyForBean;
import com.norvefen.cgm.databinding.ActivityInputPersonalPage2Binding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.SharedPreferencesUtil;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.normal.report.dialog.AbsReportSelItemDialog;
import com.norvefen.cgm.view.normal.report.dialog.InputPersonalInfoSuccessDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelPregnancyTimeDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelWeightDialog;
import com.norvefen.cgm.vm.report.InputPersonInfoPage2ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The questionnaire views are created in code at runtime, so the layout binding only supplies the
 * empty containers and text fields for each numbered question.
 */
public class InputPersonalInfoPage2Activity extends AbsReportReaderActivity {

    public InputPersonInfoPage2ViewModel viewModel;
    public ActivityInputPersonalPage2Binding binding = null;
    /**
     * Launches this page with the bean filled in by the first page; the extra key must stay
     * "applyForBean" because initView reads it back under that name.
     */
    public static void start(Context context, InputReportApplyForBean applyForBean) {
        Intent intent = new Intent(context, InputPersonalInfoPage2Activity.class);
        intent.putExtra("applyForBean", applyForBean);
        context.startActivity(intent);
    }

    /**
     * Single-choice descriptor: index 0 is a string resource id, index 1 the preference and bean
     * key, index 2 the option labels; an option's position in the array becomes its button id and
     * the index that is saved.
     */
    public final static Object[] fastingBloodSugarOptions = {
            R.string.input_tag2_question1,
            "lastFastingBloodSugar2",
            new String[]{"≤3.9", "3.9~6.1", "6.1~7.0", "7.0~11.1", "≥11.1", "不清楚"}
    };

    public final static Object[] afterBloodSugarOptions = {
            R.string.input_tag2_question2,
            "lastAfterBloodSugar2",
            new String[]{"＜7.8", "7.8~11.1", "11.1~13.9", "≥13.9", "不清楚"}
    };

    public final static Object[] lastBpOptions = {
            R.string.input_tag2_question3,
            "lastBP2",
            new String[]{"是", "否", "不清楚"}
    };

    public final static Object[] workAndRestOptions = {
            R.string.input_tag2_question4,
            "workAndRest",
            new String[]{"规律作息", "常晚睡，甚至熬夜", "睡眠不足6小时", "失眠"}
    };

    public final static Object[] smokingOptions = {
            R.string.input_tag2_question5,
            "smoking",
            new String[]{"吸烟", "不吸烟", "已戒烟"}
    };

    public final static Object[] drinkingOptions = {
            R.string.input_tag2_question6,
            "drinking",
            new String[]{"饮酒", "不饮酒"}
    };

    public final static Object[] exercisesPerWeekOptions = {
            R.string.input_tag2_question8,
            "exercisesPerWeek",
            new String[]{"不运动", "1~2次", "3次以上"}
    };

    public final static Object[] physicalActivityOptions = {
            R.string.input_tag2_question9,
            "physicalActivityLevel",
            new String[]{"轻体力活动（坐着为主，办公职员、银行柜台等）"
                    , "中体力活动（站着为主，老师、医生、销售等）",
                    "重体力活动（运动员、建筑工人、快递员等）"}
    };

    // A nested array is an option with sub-items: label, stride, then groups of (title, hint, key, dialog class)
    public final static Object[] diabetesTypeOptions = {
            R.string.input_tag2_question10,
            "diabetesType",
            new Object[]{
                    "1型糖尿病",
                    "2型糖尿病",
                    new Object[]{"妊娠糖尿病",
                            4,
                            "请选择孕前体重（kg）",
                            "请选择孕前体重",
                            "pregnancyWeight",
                            SelWeightDialog.class,
                            "请选择当前孕期",
                            "请选择当前孕期",
                            "pregnancyTime",
                            SelPregnancyTimeDialog.class
                    },
                    "特殊类型糖尿病",
                    "不清楚"}
    };

    public final static Object[] diseaseCourseOptions = {
            R.string.input_tag2_question11,
            "diseaseCourse",
            new String[]{
                    "≤1",
                    "1~3",
                    "3~10",
                    "10~20",
                    "≥20",
                    "不清楚"
            }
    };
    /**
     * Multiple-choice descriptor: after the resource id and key comes the largest number of boxes
     * that may be ticked, then the labels; Integer.MAX_VALUE means in practice no limit.
     */
    public final static Object[] bloodSugarControlOptions = {
            R.string.input_tag2_question12,
            "bloodSugarControl",
            Integer.MAX_VALUE,
            new String[]{
                    "空腹血糖高",
                    "餐后血糖高",
                    "整体血糖波动大",
                    "频繁低血糖",
                    "不清楚"
            }
    };

    public final static Object[] bloodSugarTreatmentOptions = {
            R.string.input_tag2_question13,
            "bloodSugarTreatment",
            Integer.MAX_VALUE,
            new String[]{
                    "无",
                    "饮食治疗",
                    "运动治疗",
                    "口服降糖药",
                    "注射胰岛素",
                    "中药治疗"
            }
    };

    public final static Object[] chronicComplicationsOptions = {
            R.string.input_tag2_question15,
            "chronicComplications",
            Integer.MAX_VALUE,
            new String[]{
                    "糖尿病视网膜病变",
                    "糖尿病神经性病变",
                    "糖尿病足",
                    "心血管疾病",
                    "下肢血管疾病",
                    "糖尿病肾病",
                    "无",
                    "不清楚"
            }
    };

    public final static Object[] acuteComplicationsOptions = {
            R.string.input_tag2_question16,
            "acuteComplications",
            Integer.MAX_VALUE,
            new String[]{
                    "酮症酸中毒",
                    "高血糖高渗性昏迷",
                    "急性感染（泌尿系统感染、呼吸道感染、消化系统感染等）",
                    "乳酸型酸中毒",
                    "无",
                    "不清楚",
            }
    };

    /**
     * Here at most three of the seven boxes may be ticked; a fourth tick is undone by the listener
     * in addCheckBox.
     */
    public final static Object[] desiredOptions = {
            R.string.input_tag2_question17,
            "desired",
            3,
            new String[]{
                    "个性化血糖管理方案",
                    "一对一血糖管理服务",
                    "专业血糖知识分享",
                    "专家血糖管理课程",
                    "专科医生在线咨询",
                    "糖友交流群",
                    "控糖食品",
            }
    };

    /**
     * One entry per question, in question order, so list index i is question i+1; validateAnswers
     * counts answers from this list and uses the index for its "complete question N" toast.
     */
    public final List<View> questionViews = new ArrayList<>();
    /**
     * Value text views of every sub-item row; checkSonItemsFilled scans these for empty values
     * while their row group is visible.
     */
    public final List<View> selectTextViews = new ArrayList<>();
    /**
     * Filled in from the launching intent and mutated by every answer listener before being
     * submitted.
     */
    public InputReportApplyForBean applyForBean;

    @Override
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    public void initView() {
        super.initView();
        binding = ActivityInputPersonalPage2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(InputPersonInfoPage2ViewModel.class);

        binding.incPageTitle.ivPage1Title.setBackgroundResource(R.drawable.report_reader_page_1);
        binding.incPageTitle.ivPage2Title.setBackgroundResource(R.drawable.report_reader_page_2);
        binding.incPageTitle.ivLine.setBackgroundResource(R.drawable.report_reader_line_sel);
        // Page one is shown as fully answered by putting its question count on both sides of the
        // slash.
        binding.incPageTitle.tvPage1Process.setText(InputPersonalInfoPage1Activity.INPUT_COUNT + "/" + InputPersonalInfoPage1Activity.INPUT_COUNT);

        binding.tvCommit.setOnClickListener(v -> {
            Logger.i("InputPersonalInfoPage2Activity", "click tvCommit");

            // Validation with error toasts runs before submitting; it stops at the first empty
            // visible sub-item or unanswered question.
            if (!this.validateAnswers(true)) {
                return;
            }
            Logger.i("InputPersonalInfoPage2Activity", "commit : " + new Gson().toJson(applyForBean));
            viewModel.healthReportApplyFor(applyForBean);
        });

        // The apply result arrives asynchronously; a null or unsuccessful result is only logged,
        // so the user stays on this page.
        viewModel.getApplyRes().observe(this, ret -> {
            if (ret != null && ret.success) {
                InputPersonalInfoSuccessDialog dialog = new InputPersonalInfoSuccessDialog(this);
                dialog.show();
                // Navigation happens on dismiss rather than on show, so the user sees the success
                // dialog before both pages close.
                dialog.setOnDismissListener(dialog1 -> {
                    BgManagerPlanActivity.start(this);
                    try {
                        finish();
                        // Page one is closed through its static reference, which may be null if
                        // that activity is already gone.
                        if (InputPersonalInfoPage1Activity.inputPersonalInfoPage1Activity != null) {
                            InputPersonalInfoPage1Activity.inputPersonalInfoPage1Activity.finish();
                        }
                    } catch (Exception e) {
                        Logger.e("InputPersonalInfoPage2Activity", "finish", e);
                    }
                });
            } else {
                Logger.e("InputPersonalInfoPage2Activity", " vm.getApplyRes().observe err : " + ret);
            }
        });

        // A missing extra makes getSerializableExtra return null without throwing, so the fallback
        // bean is created only when the read or cast throws.
        try {
            applyForBean = (InputReportApplyForBean) getIntent().getSerializableExtra("applyForBean");
            Logger.i("InputPersonalInfoPage2Activity", "applyForBean from last : " + applyForBean);
        } catch (Exception e) {
            Logger.e("InputPersonalInfoPage2Activity", "applyForBean err");
            applyForBean = new InputReportApplyForBean();
        }

        // Questions must be built after applyForBean is set, because restoring saved answers fires
        // the listeners that write into it.
        initQuestions();
        refreshProgressView();
    }

    /**
     * Runs validation without toasts purely for its side effect of updating the answered-count
     * text.
     */
    public final void refreshProgressView() {
        validateAnswers(false);
    }

    @SuppressLint({"ResourceType", "SetTextI18n"})
    public final boolean validateAnswers(boolean showError) {
        int totalQuestions = questionViews.size();
        int answeredCount = 0;
        int firstUnanswered = -1;

        // Sub-item values are checked before the main questions, so an empty sub-item returns
        // early and the progress text is not updated on that path.
        if (!checkSonItemsFilled(showError)) {
            return false;
        }

        for (int i = 0; i < totalQuestions; i++) {
            View questionView = questionViews.get(i);
            boolean isAnswered = false;

            // RadioGroup is itself a LinearLayout, so it must be tested before the LinearLayout
            // branch or single-choice questions would be scanned for CheckBoxes.
            if (questionView instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) questionView;
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    if (radioGroup.getChildAt(j) instanceof RadioButton) {
                        if (((RadioButton) radioGroup.getChildAt(j)).isChecked()) {
                            isAnswered = true;
                            break;
                        }
                    }
                }
                if (isAnswered) {
                    answeredCount++;
                } else if (firstUnanswered < 0) {
                    firstUnanswered = i;
                }
            } else if (questionView instanceof EditText) {
                // A text question counts as answered as soon as it holds at least one character.
                if (((EditText) questionView).getText().length() > 0) {
                    answeredCount++;
                } else if (firstUnanswered < 0) {
                    firstUnanswered = i;
                }
            } else if (questionView instanceof LinearLayout) {
                int childCount = ((LinearLayout) questionView).getChildCount();
                for (int j = 0; j < childCount; j++) {
                    if (((LinearLayout) questionView).getChildAt(j) instanceof CheckBox) {
                        if (((CheckBox) ((LinearLayout) questionView).getChildAt(j)).isChecked()) {
                            isAnswered = true;
                            break;
                        }
                    }
                }
                if (isAnswered) {
                    answeredCount++;
                } else if (firstUnanswered < 0) {
                    firstUnanswered = i;
                }
            }
        }

        // The denominator is fixed at 17, matching the seventeen views initQuestions adds to
        // questionViews.
        binding.incPageTitle.tvPage2Process.setText(answeredCount + "/17");

        // firstUnanswered is zero-based, so index 6 (the first text field) produces a toast about
        // question 7.
        if (showError && firstUnanswered >= 0) {
            new ToastUtil(this).showToast("请完成第" + (firstUnanswered+1)+"题");
            return false;
        }

        return firstUnanswered < 0;
    }

    /**
     * Returns true straight away when toasts are off, so the silent progress refresh never depends
     * on sub-item values.
     */
    public final boolean checkSonItemsFilled(boolean showToast) {
        if (!showToast) {
            return true;
        }

        for (View item: selectTextViews) {
            if (!(item instanceof TextView)) {
                continue;
            }
            TextView tv = (TextView) item;
            // The text view sits in a row that sits in the sub-item group, so the grandparent is
            // the group whose visibility follows its radio button; rows of unselected options are
            // skipped.
            if (((View)tv.getParent().getParent()).getVisibility() != View.VISIBLE) {
                continue;
            }
            // The hint of the first empty visible value is shown as the toast, telling the user
            // which item to pick.
            if (TextUtils.isEmpty(tv.getText().toString())) {
                new ToastUtil(this).showToast(tv.getHint().toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one single-choice question from a descriptor, restores its saved index (−1 when none)
     * and registers the group in questionViews.
     */
    public final void addRadioGroup(RadioGroup rgView, Object[] item) {
        int start = 0;
        String key = (String) item[1];
        try {
            // A failed preference read is logged and leaves start at 0, so the first option gets
            // selected.
            start = SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(key), -1);
        } catch (Exception e) {
            Logger.e("InputPersonalInfoPage2Activity", "getSharedPreferences " + key, e);
        }
        // A plain String array gives only simple options; an Object array may mix simple labels
        // with nested arrays that add a hidden sub-item group.
        if (item[2] instanceof String[]) {
            String[] array = (String[]) item[2];

            for (int i = 0 ; i < array.length; i++) {
                addRadioButton(rgView, array[i], i, key);
            }
        } else if (item[2] instanceof Object[]) {
            Object[] array = (Object[]) item[2];

            for (int i = 0 ; i < array.length; i++) {
                if (array[i] instanceof String) {
                    addRadioButton(rgView, String.valueOf(array[i]), i, key);
                } else if(array[i] instanceof Object[]) {
                    Object[] temp = (Object[]) array[i];
                    // The nested option's id is its position among the options, not among the
                    // group's children: in the diabetes-type question the option after the nested
                    // one gets id 3 even though the inserted sub-item group makes it the fifth
                    // child.
                    RadioButton btn = addRadioButton(rgView, String.valueOf(temp[0]), i, key);
                    // The second element is the stride between sub-item groups; it must be 4
                    // because each group is read as four consecutive entries.
                    int son_index_add = (int)temp[1];
                    LinearLayout son = createSonLayout();
                    // With the diabetes-type entry of length 10 and stride 4, j takes the values 2
                    // and 6, producing two sub-item rows: weight and pregnancy time.
                    for (int j = 2; j < temp.length; j += son_index_add) {
                        String title = String.valueOf(temp[j]);
                        String message = String.valueOf(temp[j + 1]);
                        String mKey = String.valueOf(temp[j + 2]);
                        Logger.i("InputPersonalInfoPage2Activity", "add : " + title +" : " + message);
                        addSonItem(title, message, mKey, temp[j + 3], son);
                    }
                    // The tag links the button to its sub-item group, so the button's listener can
                    // show the group when checked and hide it when unchecked.
                    btn.setTag(R.string.son_sel_item, son);
                    rgView.addView(son);
                    // The group starts hidden; it becomes visible only when its option is checked,
                    // including when a saved index is restored below.
                    son.setVisibility(View.GONE);
                }
            }
        }  else {
            Logger.i("InputPersonalInfoPage2Activity", "item[2] : " + item[2].getClass() + " , " + item[2]);
        }

        // Checking happens after all buttons and listeners exist, so restoring a saved answer also
        // writes it into applyForBean and reveals any sub-items.
        if (start >= 0) {
            rgView.check(start);
        }

        questionViews.add(rgView);
    }

    /**
     * Builds one multiple-choice question from a descriptor and registers its container in
     * questionViews.
     */
    public final void addCheckBoxGroup(LinearLayout llView, Object[] item) {
        int index = 0;
        String[] array = (String[]) item[3];
        String key = (String) item[1];
        // The limit is read through its string form, so it may be stored as any object whose text
        // is an integer.
        int max = Integer.parseInt(String.valueOf(item[2]));
        // Saved choices look like "0;2;"; the leading semicolon makes every index bounded on both
        // sides, so ";0;2;" is searched for ";idx;".
        String checked = ";"+SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(key), "");

        for (; index < array.length; index++) {
            addCheckBox(llView, array[index], index, key, max, checked, array);
        }

        questionViews.add(llView);
    }

    /**
     * Each box is tagged and identified by its option index; the listener enforces the tick limit
     * and stores the ticked indexes.
     */
    public final void addCheckBox(LinearLayout llView, String value, int idx, String key, int max, String checked, String[] array) {
        CheckBox checkBox = new CheckBox(InputPersonalInfoPage2Activity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40));
        layoutParams.setMargins(0, DensityUtil.dip2px(this, 12), 0, 0);
        checkBox.setBackgroundResource(R.drawable.rectangle_report_sel_item);
        checkBox.setButtonDrawable(R.color.transparent);
        Drawable checkedDrawable = getDrawable(R.drawable.btn_report_radio);
        checkedDrawable.setBounds(0,0,DensityUtil.dip2px(this, 20),DensityUtil.dip2px(this, 20));
        checkBox.setCompoundDrawables(null, null, checkedDrawable, null);
        checkBox.setPadding(DensityUtil.dip2px(this, 18), 0, DensityUtil.dip2px(this, 18), 0);
        checkBox.setTextColor(getColor(R.color.dark_blue_text));
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setText(value);
        checkBox.setId(idx);
        checkBox.setSaveEnabled(false);
        checkBox.setTag(idx);

        llView.addView(checkBox);

        // The listener is attached before the restoring setChecked call below, so restored ticks
        // also update the bean and the progress text.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                int ret = 0;
                for (int i = 0; i < llView.getChildCount(); i++) {
                    if (llView.getChildAt(i) instanceof CheckBox) {
                        if (((CheckBox)llView.getChildAt(i)).isChecked()) {
                            ret++;
                        }
                    }
                }
                // Ticked boxes are counted after this one changed: with a limit of 3 and three
                // already ticked, the fourth makes the count 4 and is undone.
                if (ret > max) {
                    new ToastUtil(this).showToast("最多选" + max + "项");
                    // Unticking re-enters this listener with isChecked false, and that nested call
                    // refreshes progress and stores the remaining choices, so this call can return
                    // at once.
                    buttonView.setChecked(false);
                    return;
                }
            }
            refreshProgressView();

            // The stored value lists the tags of the ticked boxes, each followed by a semicolon;
            // ticking options 0 and 2 gives "0;2;", the same form that is parsed when restoring.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < llView.getChildCount(); i++) {
                if (llView.getChildAt(i) instanceof CheckBox) {
                    if (((CheckBox)llView.getChildAt(i)).isChecked()) {
                        sb.append(llView.getChildAt(i).getTag()).append(";");
                    }
                }
            }
            ReportReaderUtils.setPersonalInfo(this, key, sb.toString(), array, applyForBean);
            Logger.v("InputPersonalInfoPage2Activity", key + "===" + checked + " , " + idx +" , " + Arrays.toString(array));
        });
        // Within ";0;12;" the box with index 2 stays unticked because ";2;" does not occur, while
        // index 12 is ticked.
        checkBox.setChecked(checked.contains(";" + idx + ";"));
    }

    /**
     * Creates one styled option button whose id is its option index, adds it to the group and
     * returns it, so the caller can attach a sub-item group.
     */
    public final RadioButton addRadioButton(RadioGroup rgView, String value, int idx, String key) {
        RadioButton radioButton = new RadioButton(InputPersonalInfoPage2Activity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40));
        layoutParams.setMargins(0, DensityUtil.dip2px(this, 12), 0, 0);
        radioButton.setBackgroundResource(R.drawable.rectangle_report_sel_item);
        radioButton.setButtonDrawable(R.color.transparent);
        Drawable checkedDrawable = getDrawable(R.drawable.btn_report_radio);
        checkedDrawable.setBounds(0,0,DensityUtil.dip2px(this, 20),DensityUtil.dip2px(this, 20));
        radioButton.setCompoundDrawables(null, null, checkedDrawable, null);
        radioButton.setPadding(DensityUtil.dip2px(this, 18), 0, DensityUtil.dip2px(this, 18), 0);
        radioButton.setTextColor(getColor(R.color.dark_blue_text));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        radioButton.setText(value);
        // This id is what RadioGroup.check receives when a saved index is restored, so it must
        // equal the option's position in the descriptor array.
        radioButton.setId(idx);
        radioButton.setSaveEnabled(false);
        radioButton.setLayoutParams(layoutParams);

        // Each selection change fires this twice, once for the old and once for the new button;
        // only the checked call stores the index and label.
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            refreshProgressView();
            if (isChecked) {
                ReportReaderUtils.setPersonalInfo(this, key, idx, value, applyForBean);
            }
            // Only buttons built from a nested descriptor carry this tag; for them the sub-item
            // group's visibility follows the check state.
            if (radioButton.getTag(R.string.son_sel_item) != null) {
                View v = (View) radioButton.getTag(R.string.son_sel_item);
                if (isChecked) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        });
        rgView.addView(radioButton);
        return radioButton;
    }

    /**
     * Builds one sub-item row (title, value text that opens a picker, arrow icon), adds it to the
     * given group and registers the value text for validation.
     */
    public final void addSonItem(String value, String hint, String key, Object clickOrClass, LinearLayout son) {
        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setPadding(DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 16));
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView tv = new TextView(this);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setText(value);
            tv.setTextColor(getColor(R.color.dark_blue_text));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ll.addView(tv);
        }
        {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.weight = 1;
            params1.setMargins(0, 0, 8, 0);
            tv.setLayoutParams(params1);
            tv.setGravity(Gravity.END);
            tv.setHint(hint);
            tv.setPadding(0, 0, 8, 0);
            tv.setTextColor(getColor(R.color.dark_blue_text));
            tv.setHintTextColor(getColor(R.color.dark_blue_text_50));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The key is kept on the view so showSelectDialog can store the picked value without
            // another parameter.
            tv.setTag(R.string.son_sel_item_tag, key);

            // A ready listener is attached directly; a class is used only if it extends
            // AbsReportSelItemDialog, so any other object leaves the value text with no click
            // action.
            if (clickOrClass instanceof View.OnClickListener) {
                tv.setOnClickListener((View.OnClickListener) clickOrClass);
            } else if (clickOrClass instanceof Class<?>) {
                Class<?> temp = (Class<?>) clickOrClass;
                if (AbsReportSelItemDialog.class.isAssignableFrom(temp)) {
                    tv.setOnClickListener(v -> {
                        Logger.i("InputPersonalInfoPage2Activity", "click : " + tv.getHint());
                        //noinspection unchecked
                        showSelectDialog(tv, (Class<AbsReportSelItemDialog>) temp);
                    });
                }
            }
            ll.addView(tv);

            // Restored after the click handler is attached; a saved value is also written into
            // applyForBean.
            String saved = SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(key), "");
            tv.setText(saved);
            if (!TextUtils.isEmpty(saved)) {
                ReportReaderUtils.setPersonalInfo(this, key, saved, applyForBean);
            }
        }
        {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 14));
            iv.setLayoutParams(params);
            iv.setBackgroundResource(R.drawable.ic_arrow_grey_right);
            ll.addView(iv);
        }
        son.addView(ll);
        // Child 1 is the value text view, so the row's second child is what checkSonItemsFilled
        // inspects.
        selectTextViews.add(ll.getChildAt(1));
    }

    /**
     * Creates the vertical container that holds a nested option's sub-item rows inside the radio
     * group.
     */
    public final LinearLayout createSonLayout() {
        LinearLayout son = new LinearLayout(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        son.setOrientation(LinearLayout.VERTICAL);
        son.setGravity(Gravity.CENTER_VERTICAL);
        son.setLayoutParams(params2);
        return son;
    }

    /**
     * Opens a picker dialog of the given class, seeded with the current text, and copies the
     * chosen value into the text view and the bean.
     */
    public final <T extends AbsReportSelItemDialog> void showSelectDialog(TextView tv, Class<T> aClass) {
        // Both text fields lose focus so they stop holding input while the picker is open.
        AbsReportSelItemDialog selWeightDialog = AbsReportSelItemDialog.show(getSupportFragmentManager(), tv.getText().toString(), aClass);
        binding.etNotEat.clearFocus();
        binding.etOperationHistory.clearFocus();
        // A null selection is logged and ignored, leaving the previous value in place.
        selWeightDialog.setOnSelect(data -> {
            if (data == null) {
                Logger.e("InputPersonalInfoPage2Activity", "clickSelect data is null");
                return;
            }
            // The key for storage comes from the tag set in addSonItem, not from a parameter.
            tv.setText(String.valueOf(data));
            ReportReaderUtils.setPersonalInfo(this, String.valueOf(tv.getTag(R.string.son_sel_item_tag)), String.valueOf(data), applyForBean);
        });
    }

    /**
     * Wires a free-text question: a character counter, writing into the bean on every change, and
     * restoring the saved text.
     */
    public final void bindEditText(EditText editText, TextView textView, int maxLength, String key) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against maxLength, such as "12/30";
                // maxLength is used here only for display.
                textView.setText(s.length() + "/" + maxLength);
                // The key is read from the view's tag, which is why the tag is set before the text
                // below is restored.
                ReportReaderUtils.setPersonalInfo(InputPersonalInfoPage2Activity.this, editText.getTag().toString(), s.toString(), applyForBean);
                refreshProgressView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The tag must be in place before setText, since setText fires onTextChanged, which reads
        // it.
        editText.setTag(key);
        // Restoring the saved text also triggers the watcher, so the counter, the bean and the
        // progress text are filled in at startup.
        editText.setText(SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(editText.getTag()), ""));
        questionViews.add(editText);
    }

    /**
     * Adds the questions in on-screen order so each list position matches its question number; 7
     * and 14 are text fields, 12, 13 and 15 to 17 are multiple choice, and the rest single choice.
     */
    public final void initQuestions() {
        // Only the question list is reset here; sub-item value views keep accumulating in
        // selectTextViews if this is called again.
        questionViews.clear();

        addRadioGroup(binding.rgQuestion1, fastingBloodSugarOptions);

        // 第 2 题
        addRadioGroup(binding.rgQuestion2, afterBloodSugarOptions);

        // 第 3 题
        addRadioGroup(binding.rgQuestion3, lastBpOptions);

        // 第 4 题
        addRadioGroup(binding.rgQuestion4, workAndRestOptions);

        // 第 5 题
        addRadioGroup(binding.rgQuestion5, smokingOptions);

        // 第 6 题
        addRadioGroup(binding.rgQuestion6, drinkingOptions);

        // 第 7 题
        bindEditText(binding.etNotEat, binding.tvInputNotEatState, 30, "avoidFood");

        // 第 8 题
        addRadioGroup(binding.rgQuestion8, exercisesPerWeekOptions);

        // 第 9 题
        addRadioGroup(binding.rgQuestion9, physicalActivityOptions);

        // 第 10 题
        addRadioGroup(binding.rgQuestion10, diabetesTypeOptions);

        // 第 11 题
        addRadioGroup(binding.rgQuestion11, diseaseCourseOptions);

        // 第 12 题
        addCheckBoxGroup(binding.llQuestion12, bloodSugarControlOptions);

        // 第 13 题
        addCheckBoxGroup(binding.llQuestion13, bloodSugarTreatmentOptions);

        // 第 14 题
        bindEditText(binding.etOperationHistory, binding.tvOperationHistory, 30, "otherMedicalHistory");

        // 第 15 题
        addCheckBoxGroup(binding.llQuestion15, chronicComplicationsOptions);

        // 第 16 题
        addCheckBoxGroup(binding.llQuestion16, acuteComplicationsOptions);

        // 第 17 题
        addCheckBoxGroup(binding.llQuestion17, desiredOptions);
    }
}
