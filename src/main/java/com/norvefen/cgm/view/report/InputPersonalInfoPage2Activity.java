/*
 * Builds, restores and checks the second page of a personal-information form, then submits it.
 * Static Object arrays describe each question; initItems turns them into RadioButtons, CheckBoxes,
 * EditTexts and hidden sub-item rows, and restores earlier answers from SharedPreferences. Every
 * answer change is passed to ReportReaderUtils.setPersonalInfo together with the shared
 * applyForBean, which page one supplies through the Intent. checkInputItems walks inputViews in
 * question order to update the progress text and, on commit, to report the first unanswered
 * question. A successful apply result from the view model shows a success dialog; dismissing it
 * opens the plan page and finishes both form pages.
 */
package com.norvefen.cgm.view.report;

import com.norvefen.cgm.view.normal.report.InputPersonalInfoPage1Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.bean.report.request.InputReportApplyForBean;
import com.norvefen.cgm.constant.ReportReaderUtils;
import com.norvefen.cgm.databinding.ActivityInputPersonalPage2Binding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.SharedPreferencesUtil;
import com.norvefen.cgm.view.report.dialog.AbsReportSelItemDialog;
import com.norvefen.cgm.view.normal.report.dialog.InputPersonalInfoSuccessDialog;
import com.norvefen.cgm.view.report.dialog.SelPregnancyTimeDialog;
import com.norvefen.cgm.view.report.dialog.SelWaistLineDialog;
import com.norvefen.cgm.view.report.dialog.SelWeightDialog;
import com.norvefen.cgm.vm.report.InputPersonInfoPage2ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息录入第二页
 */
public class InputPersonalInfoPage2Activity extends AbsReportReaderActivity {
    private static final String TAG = "InputPersonalInfoPage2Activity";
    private ActivityInputPersonalPage2Binding binding = null;
    /**
     * Denominator of the progress text. initItems registers exactly 17 entries in inputViews, one
     * per question, so position i in that list is question i + 1.
     */
    private final static int INPUT_COUNT = 17;       // 要填写的内容总数

    // ===============================================================自定义选项======================================================================
    private final static Object[] SELECT_ITEM_1 = new Object[] {
            R.string.input_tag2_question1,                     // 标题的内容
            "lastFastingBloodSugar2",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"≤3.9", "3.9~6.1", "6.1~7.0", "7.0~11.1", "≥11.1", "不清楚"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_2 = new Object[] {
            R.string.input_tag2_question2,                     // 标题的内容
            "lastAfterBloodSugar2",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"＜7.8", "7.8~11.1", "11.1~13.9", "≥13.9", "不清楚"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_3 = new Object[] {
            R.string.input_tag2_question3,                     // 标题的内容
            "lastBP2",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"是", "否", "不清楚"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_4 = new Object[] {
            R.string.input_tag2_question4,                     // 标题的内容
            "workAndRest",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"规律作息", "常晚睡，甚至熬夜", "睡眠不足6小时", "失眠"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_5 = new Object[] {
            R.string.input_tag2_question5,                     // 标题的内容
            "smoking",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"吸烟", "不吸烟", "已戒烟"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_6 = new Object[] {
            R.string.input_tag2_question6,                     // 标题的内容
            "drinking",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"饮酒", "不饮酒"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_8 = new Object[] {
            R.string.input_tag2_question8,                     // 标题的内容
            "exercisesPerWeek",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"不运动", "1~2次", "3次以上"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_9 = new Object[] {
            R.string.input_tag2_question9,                     // 标题的内容
            "physicalActivityLevel",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"轻体力活动（坐着为主，办公职员、银行柜台等）",
                    "中体力活动（站着为主，老师、医生、销售等）",
                    "重体力活动（运动员、建筑工人、快递员等）"}      // 选项的内容
    };

    /**
     * The nested array for option 2 has length 10 with a step of 4, so addRadios reads rows at j =
     * 2 and j = 6. That gives two sub-item rows, pregnancyWeight and pregnancyTime, shown only
     * while this option is checked.
     */
    private final static Object[] SELECT_ITEM_10 = new Object[] {
            R.string.input_tag2_question10,                     // 标题的内容
            "diabetesType",                             // 保存在SharePreferences和传给后台的key值
            new Object[]{"1型糖尿病",                 // 如果选项只按顺序添加，可以直接用字符串作为选项内容
                    "2型糖尿病",
                    new Object[] {                       // 如果某选项附带子选项
                            "妊娠糖尿病",                 // 第一个为选项的主内容
                            4,                          // 第二个为一个整数，表示每个子项占用的元素个数
                            "请选择孕前体重（kg）",        // 第三个为子项中标题的内容
                            "请选择孕前体重",            // 第四个为子项中选项的hint内容
                            "pregnancyWeight",          // 第五个为子项中保存在SharePreferences和传给后台的key值
                            SelWeightDialog.class,      // 第六个为子项点击的回调，如果是实现了AbsReportSelItemDialog的Class，则根据传入信息生成并显示对话框，如为OnClickListener，则直接调用
                                                        // 后续还可添加子项，每个子项的元素个数需与第二个整数对应
                            "请选择当前孕期",
                            "请选择当前孕期",
                            "pregnancyTime",
                            SelPregnancyTimeDialog.class
                    },
                    "特殊类型糖尿病",
                    "不清楚"
            }      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_11 = new Object[] {
            R.string.input_tag2_question11,                     // 标题的内容
            "diseaseCourse",                             // 保存在SharePreferences和传给后台的key值
            new String[]{"≤1", "1~3", "3~10", "10~20", "≥20", "不清楚"}      // 选项的内容
    };

    /**
     * Multi-choice descriptor: [2] is the maximum number of checked boxes and [3] holds the option
     * texts. With Integer.MAX_VALUE the limit can never be exceeded.
     */
    private final static Object[] SELECT_ITEM_12 = new Object[] {
            R.string.input_tag2_question12,                     // 标题的内容
            "bloodSugarControl",                             // 保存在SharePreferences和传给后台的key值
            Integer.MAX_VALUE,                        // 允许选择的最大项数
            new String[]{"空腹血糖高", "餐后血糖高", "整体血糖波动大", "频繁低血糖", "不清楚"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_13 = new Object[] {
            R.string.input_tag2_question13,                     // 标题的内容
            "bloodSugarTreatment",                             // 保存在SharePreferences和传给后台的key值
            Integer.MAX_VALUE,                        // 允许选择的最大项数
            new String[]{"无", "饮食治疗", "运动治疗", "口服降糖药", "注射胰岛素", "中药治疗"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_15 = new Object[] {
            R.string.input_tag2_question15,                     // 标题的内容
            "chronicComplications",                             // 保存在SharePreferences和传给后台的key值
            Integer.MAX_VALUE,                        // 允许选择的最大项数
            new String[]{"糖尿病视网膜病变", "糖尿病神经性病变", "糖尿病足", "心血管疾病", "下肢血管疾病", "糖尿病肾病", "无", "不清楚"}      // 选项的内容
    };

    private final static Object[] SELECT_ITEM_16 = new Object[] {
            R.string.input_tag2_question16,                     // 标题的内容
            "acuteComplications",                             // 保存在SharePreferences和传给后台的key值
            Integer.MAX_VALUE,                        // 允许选择的最大项数
            new String[]{"酮症酸中毒", "高血糖高渗性昏迷", "急性感染（泌尿系统感染、呼吸道感染、消化系统感染等）", "乳酸型酸中毒", "无", "不清楚"}      // 选项的内容
    };

    /**
     * Limit of 3: checking a fourth box shows a toast, and the box is unchecked again in the
     * CheckBox listener.
     */
    private final static Object[] SELECT_ITEM_17 = new Object[] {
            R.string.input_tag2_question17,                     // 标题的内容
            "desired",                             // 保存在SharePreferences和传给后台的key值
            3,                        // 允许选择的最大项数
            new String[]{"个性化血糖管理方案", "一对一血糖管理服务", "专业血糖知识分享", "专家血糖管理课程", "专科医生在线咨询", "糖友交流群", "控糖食品"}      // 选项的内容
    };

    /**
     * One view per question in display order. Its type (RadioGroup, EditText or LinearLayout of
     * CheckBoxes) decides how checkInputItems judges the question answered.
     */
    private final List<View> inputViews = new ArrayList<>();
    /**
     * Value TextViews of the sub-item rows built by addSonItem. Only checkSpecialItems reads them,
     * and only when a toast is requested.
     */
    private final List<View> inputSpecialViews = new ArrayList<>();

    /**
     * Collects every answer through ReportReaderUtils.setPersonalInfo and is sent to the view
     * model on commit. It must be set before initItems, because restoring saved answers already
     * writes into it.
     */
    private InputReportApplyForBean applyForBean;

    private InputPersonInfoPage2ViewModel vm;

    @Override
    protected void initView() {
        super.initView();
        binding = ActivityInputPersonalPage2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vm = new ViewModelProvider(this).get(InputPersonInfoPage2ViewModel.class);
        binding.incPageTitle.ivPage1Title.setBackgroundResource(R.drawable.report_reader_page_1);
        binding.incPageTitle.ivPage2Title.setBackgroundResource(R.drawable.report_reader_page_2);
        binding.incPageTitle.ivLine.setBackgroundResource(R.drawable.report_reader_line_sel);
        // Page one is complete by the time this page opens, so its progress reads full, e.g. "n/n"
        // with n as page one's count.
        binding.incPageTitle.tvPage1Process.setText(InputPersonalInfoPage1Activity.INPUT_COUNT + "/"
                + InputPersonalInfoPage1Activity.INPUT_COUNT);

        // Submits only when every question and every visible sub-item is filled. Otherwise
        // checkInputItems(true) shows a toast naming what is missing.
        binding.tvCommit.setOnClickListener(v -> {
            Logger.i(TAG, "click tvCommit");
            if (checkInputItems(true)) {
                Logger.i(TAG , "commit : "+new Gson().toJson(applyForBean));
                vm.healthReportApplyFor(applyForBean);
            }
        });
        // A null or unsuccessful result is only logged, and the page stays open so the user can
        // retry.
        vm.getApplyRes().observe(this, ret -> {
            if (ret == null || !ret.success) {
                Logger.e(TAG, " vm.getApplyRes().observe err : " + ret);
                return;
            }
            InputPersonalInfoSuccessDialog dialog = new InputPersonalInfoSuccessDialog(this);
            dialog.show();
            // After the dialog closes, the next screen starts and both form pages are finished.
            // Page one is reached through its static reference, which may be null, and failures
            // are logged.
            dialog.setOnDismissListener(dialog1 -> {
                BgManagerPlanActivity.start(this);
                try {
                    finish();
                    if (InputPersonalInfoPage1Activity.inputPersonalInfoPage1Activity != null) {
                        InputPersonalInfoPage1Activity.inputPersonalInfoPage1Activity.finish();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "finish" , e);
                }
            });
        });
        try{
            // The bean comes from page one under the key used by start(). If the cast throws, a
            // fresh empty bean is used instead.
            applyForBean = (InputReportApplyForBean) getIntent().getSerializableExtra("applyForBean");
            Logger.i(TAG , "applyForBean from last : " + applyForBean);
        }catch (Exception e){
            Logger.e(TAG , "applyForBean err");
            applyForBean = new InputReportApplyForBean();
        }

        // Runs after applyForBean is set, because the listeners fired while restoring answers pass
        // it to setPersonalInfo.
        initItems();

        // Refreshes the progress text for the restored answers without showing a toast.
        checkInputItems();
    }

    private void initItems() {
        // The calls below must stay in question order, since checkInputItems maps each inputViews
        // position to a question number. Questions 7 and 14 are free-text fields.
        inputViews.clear();

        addRadios(binding.rgQuestion1, SELECT_ITEM_1);
        addRadios(binding.rgQuestion2, SELECT_ITEM_2);
        addRadios(binding.rgQuestion3, SELECT_ITEM_3);
        addRadios(binding.rgQuestion4, SELECT_ITEM_4);
        addRadios(binding.rgQuestion5, SELECT_ITEM_5);
        addRadios(binding.rgQuestion6, SELECT_ITEM_6);
        initEditText(binding.etNotEat, binding.tvInputNotEatState, 30, "avoidFood");
        addRadios(binding.rgQuestion8, SELECT_ITEM_8);
        addRadios(binding.rgQuestion9, SELECT_ITEM_9);
        addRadios(binding.rgQuestion10, SELECT_ITEM_10);
        addRadios(binding.rgQuestion11, SELECT_ITEM_11);
        addCheckBox(binding.llQuestion12, SELECT_ITEM_12);
        addCheckBox(binding.llQuestion13, SELECT_ITEM_13);
        initEditText(binding.etOperationHistory, binding.tvOperationHistory, 30, "otherMedicalHistory");
        addCheckBox(binding.llQuestion15, SELECT_ITEM_15);
        addCheckBox(binding.llQuestion16, SELECT_ITEM_16);
        addCheckBox(binding.llQuestion17, SELECT_ITEM_17);
    }

    private <T extends AbsReportSelItemDialog> void clickSelect(TextView tv, Class<T> clz) {
        // Opens a dialog of class clz, seeded with the row's current text. Focus is cleared from
        // both text fields so neither keeps the keyboard while the dialog is up.
        AbsReportSelItemDialog dialog = SelWaistLineDialog.show(getSupportFragmentManager(), tv.getText().toString(), clz);
        binding.etNotEat.clearFocus();
        binding.etOperationHistory.clearFocus();
        // A null selection is ignored. Otherwise the text is shown in the row and stored under the
        // key kept in the row's son_sel_item_tag.
        dialog.setOnSelect(data -> {
            if (data == null) {
                Logger.e(TAG, "clickSelect data is null");
                return;
            }
            tv.setText(String.valueOf(data));
            ReportReaderUtils.setPersonalInfo(this, String.valueOf(tv.getTag(R.string.son_sel_item_tag)), String.valueOf(data), applyForBean);
        });
    }

    private void initEditText(EditText edt, TextView tvState, int maxInput, String key) {
        // The watcher is added before setText so that restoring saved text runs onTextChanged.
        // That updates the counter, stores the value in applyForBean and refreshes progress.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 12 characters with maxInput 30 shows "12/30". Here maxInput only
                // feeds this counter text.
                tvState.setText(s.length() + "/" + maxInput);
                // Reads the key from the view's tag, which is set below before setText triggers
                // this callback.
                ReportReaderUtils.setPersonalInfo(InputPersonalInfoPage2Activity.this, edt.getTag().toString(), s.toString(), applyForBean);
                checkInputItems();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt.setTag(key);
        edt.setText(SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(edt.getTag()), ""));
        inputViews.add(edt);
    }

    /**
     * 为RadioGroup添加选项
     * @param radioGroup 被添加选项的RadioGroup
     * @param itemObj 选项对象的三个元素
     */
    private void addRadios(RadioGroup radioGroup, Object[] itemObj) {
        String key = (String) itemObj[1];
        int index = 0;

        try {
            // The default of -1 means nothing was saved. If the read throws, index keeps its
            // initial 0.
            index = SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(key), -1);
        } catch (Exception e) {
            Logger.e(TAG , "getSharedPreferences " + key , e);
        }

        // A String[] lists plain options. An Object[] may mix plain strings with nested arrays
        // that carry sub-item rows.
        if (itemObj[2] instanceof String[]) {
            String[] itemTitles = (String[]) itemObj[2];                       // 获取分组项的内容
            for (int i = 0; i < itemTitles.length; ++i) {
                addRadioButton(radioGroup, itemTitles[i], i, key);
            }
        } else if (itemObj[2] instanceof Object[]) {
            Object[] items = (Object[]) itemObj[2];
            for (int i = 0; i < items.length; ++i) {
                if (items[i] instanceof String) {
                    addRadioButton(radioGroup, String.valueOf(items[i]), i, key);
                } else if (items[i] instanceof Object[]) {
                    Object[] item = (Object[]) items[i];
                    // The option's id is still i, its position in items. The sub-layout views
                    // added to the group therefore do not shift option ids.
                    RadioButton rb = addRadioButton(radioGroup, String.valueOf(item[0]), i, key);
                    int itemStep = (int) item[1];
                    LinearLayout ll = addSonItemLayout();
                    // Each sub-item takes itemStep elements from j: title, hint, preference key
                    // and click handler. For example, with step 4 the rows start at j = 2 and j =
                    // 6.
                    for (int j = 2; j < item.length; j += itemStep) {
                        String itemTitle = String.valueOf(item[j]);
                        String itemHint = String.valueOf(item[j + 1]);
                        String localSharePrefTag = String.valueOf(item[j + 2]);
                        Logger.i(TAG , "add : " + itemTitle + " : " + itemHint);
                        addSonItem(itemTitle, itemHint, localSharePrefTag, item[j + 3], ll);
                    }
                    // Links the button to its sub-layout, so the button's check listener can show
                    // or hide it.
                    rb.setTag(R.string.son_sel_item, ll);
                    // The sub-layout sits inside the RadioGroup directly after its button and
                    // starts hidden. For this reason, code that walks the group's children filters
                    // for RadioButton.
                    radioGroup.addView(ll);
                    ll.setVisibility(View.GONE);
                }
            }
        } else {
            Logger.i(TAG, "item[2] : " + itemObj[2].getClass() + " , " + itemObj[2]);
        }

        if (index >= 0) {                                       // 恢复原来的选项
            // Checking by id fires the listeners added in addRadioButton. The restored choice is
            // therefore stored in applyForBean, and its sub-layout becomes visible if it has one.
            radioGroup.check(index);
        }

        // Added even when nothing is restored, so the list keeps one entry per question.
        inputViews.add(radioGroup);
    }

    private LinearLayout addSonItemLayout() {
        // Vertical container holding a choice's sub-item rows. Its visibility follows the owning
        // RadioButton's checked state.
        LinearLayout itemLayout = new LinearLayout(this);
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setLayoutParams(llLp);
        return itemLayout;
    }

    private void addSonItem(String title, String hint, String localSharePrefTag, Object clickListener, LinearLayout parent) {
        // Row layout: title on the left, value text stretched across the middle, arrow on the
        // right. The value view is tagged with its preference key and registered for
        // checkSpecialItems.
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rowLayout.setPadding(DensityUtil.dip2px(this, 18),
                DensityUtil.dip2px(this, 16),
                DensityUtil.dip2px(this, 18),
                DensityUtil.dip2px(this, 16));
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvTitle = new TextView(this);
        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvTitle.setText(title);
        tvTitle.setTextColor(getColor(R.color.dark_blue_text));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rowLayout.addView(tvTitle);

        final TextView tvHint = new TextView(this);
        // Weight 1 with zero width lets the value text fill the space between the title and the
        // arrow.
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tvLp.setMargins(0, 0, 8, 0);
        tvHint.setLayoutParams(tvLp);
        tvHint.setGravity(Gravity.END);
        tvHint.setHint(hint);
        tvHint.setPadding(0, 0, 8, 0);
        tvHint.setTextColor(getColor(R.color.dark_blue_text));
        tvHint.setHintTextColor(getColor(R.color.dark_blue_text_50));
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvHint.setTag(R.string.son_sel_item_tag, localSharePrefTag);
        // The handler may be a ready OnClickListener or an AbsReportSelItemDialog subclass, which
        // opens through clickSelect. Any other value leaves the row without a click action.
        if (clickListener instanceof View.OnClickListener) {
            tvHint.setOnClickListener((View.OnClickListener) clickListener);
        } else if (clickListener instanceof Class) {
            if (AbsReportSelItemDialog.class.isAssignableFrom((Class<?>)clickListener)) {
                Class<? extends AbsReportSelItemDialog> clz = (Class<? extends AbsReportSelItemDialog>) clickListener;
                tvHint.setOnClickListener(v -> {
                    Logger.i(TAG, "click : " + tvHint.getHint());
                    clickSelect(tvHint, clz);
                });
            }
        }
        rowLayout.addView(tvHint);

        // This displays the saved text and, when there is any, writes it into applyForBean.
        String content = SharedPreferencesUtil.getSharedPreferences(this, ReportReaderUtils.getSharedPreferenceTag(localSharePrefTag), "");
        tvHint.setText(content);
        if (!TextUtils.isEmpty(content)) {
            ReportReaderUtils.setPersonalInfo(this, localSharePrefTag, content, applyForBean);
        }

        ImageView ivArrow = new ImageView(this);
        ivArrow.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 14)));
        ivArrow.setBackgroundResource(R.drawable.ic_arrow_grey_right);
        rowLayout.addView(ivArrow);

        parent.addView(rowLayout);
        // checkSpecialItems reaches this view's grandparent, the sub-item layout, to decide
        // whether the row currently counts.
        inputSpecialViews.add(tvHint);
    }

    /**
     * 添加单个单选选项
     * @param radioGroup 被添加选项的RadioGroup
     * @param radioText 选项内容
     * @param index 选项序号，同时作为id
     * @param key 保存在SharePreferences和传给后台的key值
     * @return radiobutton
     */
    private RadioButton addRadioButton(RadioGroup radioGroup, String radioText, int index, String key){
        RadioButton rb = new RadioButton(this);                            // 创建一个RadioButton
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40));
        rlp.setMargins(0, DensityUtil.dip2px(this, 12), 0, 0);
        rb.setBackgroundResource(R.drawable.rectangle_report_sel_item);
        // The transparent button drawable hides the default indicator. The report indicator is
        // drawn on the right instead as a compound drawable.
        rb.setButtonDrawable(R.color.transparent);
        Drawable radioDrawable  = getDrawable(R.drawable.btn_report_radio);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first, here as
        // a 20 dp square.
        radioDrawable.setBounds(0,0,DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        rb.setCompoundDrawables(null, null, radioDrawable, null);
        rb.setPadding(DensityUtil.dip2px(this, 18), 0,DensityUtil.dip2px(this, 18), 0);
        rb.setTextColor(getColor(R.color.dark_blue_text));
        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rb.setText(radioText);
        // Using the option position as the id lets radioGroup.check(index) restore the saved
        // choice.
        rb.setId(index);

        rb.setLayoutParams(rlp);

        // Fires both for the newly checked button and for the one the group unchecks. Progress is
        // refreshed each time, but only the checked one is stored.
        rb.setOnCheckedChangeListener((btn, checked) -> {
            checkInputItems();
            if (checked) {
                ReportReaderUtils.setPersonalInfo(this, key, index, radioText, applyForBean);
            }
            if (rb.getTag(R.string.son_sel_item) != null) {
                View son = (View) rb.getTag(R.string.son_sel_item);
                if (checked) {
                    son.setVisibility(View.VISIBLE);
                } else {
                    son.setVisibility(View.GONE);
                }
            }
        });
        radioGroup.addView(rb);
        return rb;
    }

    /**
     * 处理复选框分组项（使用LinearLayout的形式，与RadioGroup类似）
     * @param checkBoxLayout 被添加选项的LinearLayout
     * @param itemObj 选项对象的四个元素
     */
    private void addCheckBox(LinearLayout checkBoxLayout, Object[] itemObj) {
        String[] itemTitles = (String[]) itemObj[3];                       // 获取分组项的内容
        String key = (String) itemObj[1];
        // Passing through String.valueOf lets an Integer element, as in the descriptors, be
        // parsed.
        int maxCheckCount = Integer.parseInt(String.valueOf(itemObj[2]));

        String localSharePrefTag = ReportReaderUtils.getSharedPreferenceTag(key);
        // The leading ";" ensures every saved id has a semicolon on both sides. For example, saved
        // "0;3;" becomes ";0;3;", so index 0 matches ";0;", and index 1 does not match inside
        // ";0;13;".
        String selectedIds = ";" + SharedPreferencesUtil.getSharedPreferences(this, localSharePrefTag, "");

        for (int i = 0; i < itemTitles.length; ++i) {
            addCheckBox(checkBoxLayout, itemTitles[i], i,  key, maxCheckCount, selectedIds, itemTitles);
        }

        inputViews.add(checkBoxLayout);
    }

    /**
     * 添加单个复选框选项
     * @param checkBoxLayout 被添加选项的LinearLayout
     * @param checkboxText 选项内容
     * @param index 选项序号，同时作为id和tag
     * @param key 保存在SharePreferences和传给后台的key值
     * @param maxCheckCount 允许选择的最大项数
     * @param selectedIds 已保存的选中序号，以";"分隔
     * @param itemTitles 分组中全部选项的内容
     */
    private void addCheckBox(LinearLayout checkBoxLayout, String checkboxText, int index, String key, int maxCheckCount, String selectedIds, String[] itemTitles){
        CheckBox cb = new CheckBox(this);                            // 创建一个CheckBox
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40));
        rlp.setMargins(0, DensityUtil.dip2px(this, 12), 0, 0);
        cb.setBackgroundResource(R.drawable.rectangle_report_sel_item);
        cb.setButtonDrawable(R.color.transparent);
        Drawable radioDrawable  = getDrawable(R.drawable.btn_report_radio);
        radioDrawable.setBounds(0,0,DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        cb.setCompoundDrawables(null, null, radioDrawable, null);
        cb.setPadding(DensityUtil.dip2px(this, 18), 0,DensityUtil.dip2px(this, 18), 0);
        cb.setTextColor(getColor(R.color.dark_blue_text));
        cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cb.setLayoutParams(rlp);
        cb.setText(checkboxText);
        cb.setId(index);

        // The tag holds the option index that is joined into the saved selection string.
        cb.setTag(index);

        // Added before the listener runs, so the counting loop below includes this box.
        checkBoxLayout.addView(cb);
        // On check, all checked boxes in the group are counted, including this one. Over the
        // limit, the box is unchecked and the method returns. That uncheck re-enters this listener
        // with checked false, which then refreshes progress and stores the remaining selection.
        cb.setOnCheckedChangeListener((btn, checked) -> {
            if (checked) {
                int cnt = checkBoxLayout.getChildCount();
                int checkCount = 0;
                for (int i = 0; i < cnt; ++i) {
                    if (checkBoxLayout.getChildAt(i) instanceof CheckBox) {
                        if (((CheckBox)checkBoxLayout.getChildAt(i)).isChecked()) {
                            ++checkCount;
                        }
                    }
                }
                if (checkCount > maxCheckCount) {
                    new ToastUtil(this).showToast("最多选" + maxCheckCount + "项");
                    btn.setChecked(false);
                    return;
                }
            }
            checkInputItems();

            // Joins the tags of the checked boxes in display order. For example, boxes 0 and 3
            // give "0;3;", the same format parsed when restoring.
            StringBuilder sb = new StringBuilder();
            int cnt = checkBoxLayout.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                if (checkBoxLayout.getChildAt(i) instanceof CheckBox) {
                    if (((CheckBox) checkBoxLayout.getChildAt(i)).isChecked()) {
                        sb.append(checkBoxLayout.getChildAt(i).getTag()).append(";");
                    }
                }
            }
            ReportReaderUtils.setPersonalInfo(this, key, sb.toString(), itemTitles, applyForBean);
            Logger.v(TAG , key + "===" + selectedIds + " , "+ index + " , " + Arrays.toString(itemTitles));
        });
        // Boxes start unchecked, so only a restored "true" fires the listener. That stores the
        // restored selection in applyForBean.
        cb.setChecked(selectedIds.contains(";" + index + ";"));
    }

    private void checkInputItems() {
        // Progress refresh without any toast, used by the change listeners.
        checkInputItems(false);
    }

    private boolean checkInputItems(boolean toast) {
        int cnt = inputViews.size();

        // Visible sub-item rows are checked first. Without a toast this always passes, so the
        // progress text is still updated.
        if (!checkSpecialItems(toast)) {
            return false;
        }

        // unFinishCount counts answered questions. unFinishPos keeps the index of the first
        // unanswered one, or -1 if there is none.
        int unFinishCount = 0;
        int unFinishPos = -1;
        for (int i = 0; i < cnt; ++i) {
            View view = inputViews.get(i);

            if (view instanceof RadioGroup) {
                boolean unCheck = true;
                RadioGroup rg = (RadioGroup) view;
                // The group's children include sub-item layouts, so only RadioButtons are tested.
                // A question counts as answered once any button is checked.
                for (int j = 0; j < rg.getChildCount(); ++j) {
                    if (rg.getChildAt(j) instanceof RadioButton) {
                        if (((RadioButton)rg.getChildAt(j)).isChecked()) {
                            ++unFinishCount;
                            unCheck = false;
                            break;
                        }
                    }
                }
                if (unCheck && unFinishPos < 0) {
                    unFinishPos = i;
                }
            } else if (view instanceof EditText) {
                EditText edt = (EditText) view;
                if (edt.getText().length() > 0) {
                    ++unFinishCount;
                } else if (unFinishPos < 0) {
                    unFinishPos = i;
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) view;
                boolean unCheck = true;
                for (int j = 0; j < ll.getChildCount(); ++j) {
                    if (ll.getChildAt(j) instanceof CheckBox) {
                        CheckBox cb = ((CheckBox) ll.getChildAt(j));
                        if (cb.isChecked()) {
                            unCheck = false;
                            ++unFinishCount;
                            break;
                        }
                    }
                }
                if (unCheck && unFinishPos < 0) {
                    unFinishPos = i;
                }
            }
        }
        // For example, 10 answered questions show "10/17".
        binding.incPageTitle.tvPage2Process.setText(unFinishCount + "/" + INPUT_COUNT);

        if (toast && unFinishPos >= 0){
            // For example, if inputViews position 6 (the first text field) is the first unanswered
            // question, the toast reads "请完成第7题".
            new ToastUtil(this).showToast("请完成第" + (unFinishPos + 1) + "题");
        }

        // True only when no question was found unanswered.
        return unFinishPos < 0;
    }

    private boolean checkSpecialItems(boolean toast) {
        // Sub-items are enforced only when committing. Ordinary refreshes skip them.
        if (!toast) {
            return true;
        }
        for (View view : inputSpecialViews) {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // The value view's parent is its row, and the row's parent is the sub-item layout,
                // which is visible only while its option is checked.
                if (((View) tv.getParent().getParent()).getVisibility() == View.VISIBLE) {
                    String value = tv.getText().toString();
                    if (TextUtils.isEmpty(value)) {
                        CharSequence hint = tv.getHint();
                        // The row's hint doubles as the message. For example, choosing the option
                        // with sub-items but leaving the first row empty shows "请选择孕前体重".
                        new ToastUtil(this).showToast(hint.toString());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static void start(Context context, InputReportApplyForBean applyForBean) {
        Intent intent = new Intent(context, InputPersonalInfoPage2Activity.class);
        // The bean travels under "applyForBean", the same key initView reads back with
        // getSerializableExtra.
        intent.putExtra("applyForBean", applyForBean);
        context.startActivity(intent);
    }
}
