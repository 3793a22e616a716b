/*
 * Runs a three-step profile form: basic details, then a diabetes type, then tag choices for goals,
 * management methods and other health conditions, after which the user is saved through
 * FixInfoViewModel. The step field drives goNext and goBack, which swap the three layouts, the
 * progress bar, the title and the back, skip, ensure and complete buttons. onCreate requests the
 * diabetes type list, and its arrival triggers a lookup of the hospital-assigned type by the
 * user's phone. Saving is a chain of observers: saveUser, then a true user-save result calls
 * saveCriteria, then any settings-save result opens Home and finishes this screen.
 */
package com.norvefen.cgm.view.normal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.ActivityFixInfoBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.view.base.ErrorObserver;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.BloodSugarTagAdapter;
import com.norvefen.cgm.view.normal.adapter.GlycuresisTypeAdapter;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingBirthdayDialog;
import com.norvefen.cgm.view.widget.ruler.HorizontalRuler;
import com.norvefen.cgm.vm.FixInfoViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixInfo extends ToolbarActivity implements SettingBirthdayDialog.OnBirthdaySelectListener {

    /**
     * Holds the birthday: onCreate clears its time of day, initView sets 1 January 1980 as the
     * dialog's starting date, onBirthdaySelect overwrites it and saveBasicInfo reads it.
     */
    public Calendar calendar = Calendar.getInstance();
    public ActivityFixInfoBinding binding;
    public ConstraintLayout thirdLayout;
    public HorizontalRuler heightRuler;
    public HorizontalRuler weightRuler;
    public ProgressBar progressBar;
    public TextView birthdayText;
    public ConstraintLayout firstLayout;
    public RadioGroup genderGroup;
    public EditText nameEdit;
    public TextView skipText;
    public ImageView backText;
    public TextView ensureText;
    public ConstraintLayout secondLayout;
    public TextView completeText;
    public TextView weightValueText;
    public TextView heightValueText;
    public TextView titleText;
    /**
     * Filled by the view model's LiveData; if it is still empty when step two opens, goNext
     * replaces it with the local list from DiabetesTypeUtil.
     */
    public List<DiabetesTypeResponse> diabetesTypes = new ArrayList<>();
    public GlycuresisTypeAdapter glycuresisTypeAdapter;
    /**
     * The view model's own user object; saveTagSelections writes its three JSON fields directly
     * rather than through view model setters.
     */
    public User user;
    public FixInfoViewModel viewModel;

    // 用于跟踪当前步骤
    public int step = 1;
    /**
     * Stays empty until the hospital lookup answers, and is only handed to the adapter when step
     * two is entered, so a later answer takes effect on the next entry.
     */
    public String hospitalGlycuresisType = "";

    // 标签适配器
    public BloodSugarTagAdapter goalTagAdapter;
    /**
     * All three tag adapters are replaced each time step three is entered, so they are null until
     * then.
     */
    public BloodSugarTagAdapter actionTagAdapter;
    public BloodSugarTagAdapter healthTagAdapter;

    /**
     * Plain launch that keeps the caller on the back stack.
     */
    public static void start(Context context) {
        Intent extraIntent = new Intent(context, FixInfo.class);
        context.startActivity(extraIntent);
    }

    /**
     * Clears the existing task, so this screen becomes its root and back leaves the task.
     */
    public static void startClearTask(Context context) {
        Intent intent = new Intent(context, FixInfo.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    /**
     * The adapter and layout manager are built once, on the first entry to step two; later entries
     * only reset its data with the current list and hospital type.
     */
    public final void initGlycuresisAdapter(List<DiabetesTypeResponse> diabetesTypeList) {
        if(null == glycuresisTypeAdapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.gridrecyclerview.setLayoutManager(layoutManager);
            glycuresisTypeAdapter = new GlycuresisTypeAdapter(this::showMessage);
            binding.gridrecyclerview.setAdapter(glycuresisTypeAdapter);
        }

        glycuresisTypeAdapter.setData(diabetesTypeList, hospitalGlycuresisType);
    }

    /**
     * Reverses goNext one step at a time; step one does nothing, and no values already pushed to
     * the view model are cleared.
     */
    public final void goBack() {
        switch (step) {
            case 1:
                // 已经在第一步，不需要处理
                break;
            case 2:
                // 从第二步返回到第一步
                step = 1;
                // Progress follows the step: 33 for one, 66 for two, 100 for three.
                progressBar.setProgress(33);

                firstLayout.setVisibility(View.VISIBLE);
                secondLayout.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.GONE);

                // Back is hidden on step one because there is nothing before it, and skip becomes
                // clickable again.
                backText.setVisibility(View.GONE);
                skipText.setVisibility(View.VISIBLE);

                titleText.setText(R.string.fix_member_info);
                break;
            case 3:
                // 从第三步返回到第二步
                step = 2;
                progressBar.setProgress(66);

                firstLayout.setVisibility(View.GONE);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.GONE);

                // Leaving step three restores ensure as the forward button and hides complete.
                ensureText.setVisibility(View.VISIBLE);
                completeText.setVisibility(View.GONE);

                skipText.setVisibility(View.INVISIBLE);
                titleText.setText(R.string.fix_heath_info);
                break;
        }
    }

    /**
     * Step one copies the form into the view model and opens step two; step two needs a selected
     * type, stores its code and opens step three; step three has no case here because complete and
     * skip finish the flow.
     */
    public final void goNext() {
        switch (step) {
            case 1:
                // 保存第一步数据
                saveBasicInfo();
                // 从第一步进入到第二步
                step = 2;
                progressBar.setProgress(66);

                firstLayout.setVisibility(View.GONE);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.GONE);

                backText.setVisibility(View.VISIBLE);
                skipText.setVisibility(View.INVISIBLE);
                titleText.setText(R.string.fix_heath_info);


                // Fallback for when the server list has not arrived or arrived empty; a list
                // arriving later replaces the field but reaches the adapter only on the next entry
                // to step two.
                if (diabetesTypes.isEmpty()) {
                    this.diabetesTypes = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
                }

                initGlycuresisAdapter(diabetesTypes);
                break;
            case 2:
                // 验证第二步数据
                if (glycuresisTypeAdapter.getSelectType() == null) {
                    // Returns with step unchanged, so the user stays on step two.
                    showMessage("请选择糖尿病类型");
                    return;
                }
                viewModel.setDiabetesType(glycuresisTypeAdapter.getSelectType().DiabetesCode);
                // 从第二步进入到第三步
                step = 3;
                progressBar.setProgress(100);

                firstLayout.setVisibility(View.GONE);
                secondLayout.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.VISIBLE);

                ensureText.setVisibility(View.GONE);
                completeText.setVisibility(View.VISIBLE);

                // Skip reappears on step three, where it saves just like complete.
                skipText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.fix_heath_info);

                // Fresh adapters are created here, so tag selections made on an earlier visit to
                // step three are no longer read.
                initTagAdapters();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Every view field below comes from this binding, so none of them is usable before
        // initView runs.
        binding = ActivityFixInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        thirdLayout = binding.constraintlayoutThird;
        heightRuler = binding.rulerHeight;
        weightRuler = binding.rulerWeight;
        progressBar = binding.progressbar;
        birthdayText = binding.textviewSelectBirthday;
        firstLayout = binding.constraintlayoutFirst;
        genderGroup = binding.radiogroupGender;
        nameEdit = binding.editName;
        skipText = binding.textviewSkip;
        backText = binding.textviewBack;
        ensureText = binding.textviewEnsure;
        completeText = binding.textviewComplete;
        weightValueText = binding.textviewWeightValue;
        heightValueText = binding.textviewHeightValue;
        titleText = binding.textviewFixMemberInfo;
        secondLayout = binding.constraintlayoutSecondNew;

        heightRuler.setEnabled(false);
        weightRuler.setEnabled(false);
        completeText.setEnabled(true);

        // Only the dialog's starting date; birthdayText stays unset until a date is picked.
        calendar.set(1980, Calendar.JANUARY, 1);
        // Starting ruler positions are 160 for height and 60 for weight.
        heightRuler.postDelayed(() -> heightRuler.setCurScale(160), 200);
        weightRuler.postDelayed(() -> weightRuler.setCurScale(60), 200);
        // Keeps height within 100 to 220: a value of 230 scrolls back to 220 and returns without
        // updating the view model or label, which change only on an in-range value.
        heightRuler.setOnScrollListener(value -> {
            if (value > 220) {
                heightRuler.scrollToScale(220);
                return;
            }
            if (value < 100) {
                heightRuler.scrollToScale(100);
                return;
            }
            viewModel.setHeight(value);
            heightValueText.setText(value + "");
        });

        // Same clamping for weight, with a lower bound of 20 instead of 100.
        weightRuler.setOnScrollListener(value -> {
            if (value > 220) {
                weightRuler.scrollToScale(220);
                return;
            }
            if (value < 20) {
                weightRuler.scrollToScale(20);
                return;
            }
            viewModel.setWeight(value);
            weightValueText.setText(value + "");
        });

        birthdayText.setOnClickListener(v -> {
            // Opens the picker at the current calendar date; the choice comes back through
            // onBirthdaySelect.
            SettingBirthdayDialog.show(getSupportFragmentManager(), calendar.getTime(), this::onBirthdaySelect);
        });

        // On step three this repeats the complete button's save; on other steps it clears gender
        // to 0, birthday to null and name to empty before moving forward.
        skipText.setOnClickListener(v -> {
            // 根据当前步骤执行不同的操作
            if (step == 3) {
                // 在第三步，直接保存
                if (glycuresisTypeAdapter.getSelectType() == null) {
                    // Returns without saving when no diabetes type is selected.
                    showMessage("请选择糖尿病类型");
                    return;
                }

                // 保存标签数据
                saveTagSelections();

                viewModel.setDiabetesType(glycuresisTypeAdapter.getSelectType().DiabetesCode);
                // Starts the save chain whose results are handled by the observers in onCreate.
                viewModel.saveUser(true);
            } else {
                // 其他步骤继续跳过
                viewModel.setGender(0);
                viewModel.setBirthday(null);
                viewModel.setName("");
                goNext();
            }
        });

        backText.setOnClickListener(v -> goBack());

        ensureText.setOnClickListener(v -> goNext());

        // Finishes the flow on step three with the same checks and save as skip.
        completeText.setOnClickListener(v -> {
            if (glycuresisTypeAdapter.getSelectType() == null) {
                showMessage("请选择糖尿病类型");
                return;
            }

            // 保存标签数据
            saveTagSelections();

            viewModel.setDiabetesType(glycuresisTypeAdapter.getSelectType().DiabetesCode);
            viewModel.saveUser(true);
        });

        // 初始化步骤指示器
        progressBar.setProgress(33);

        // 初始显示状态
        firstLayout.setVisibility(View.VISIBLE);
        // The starting state matches step one, the same state goBack restores from step two.
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);

        ensureText.setVisibility(View.VISIBLE);
        completeText.setVisibility(View.GONE);

        backText.setVisibility(View.GONE); // 第一步不显示返回按钮
        skipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBirthdaySelect(Date date) {
        // Updating calendar makes the next dialog open at this date and gives saveBasicInfo the
        // value to store.
        calendar.setTime(date);
        // Filling birthdayText here is what lets saveBasicInfo treat non-empty text as a chosen
        // birthday.
        birthdayText.setTextColor(getColor(R.color.dark_blue_text));
        // A date of 5 March 1990 is shown as "1990.3.5".
        birthdayText.setText(DateUtil.formatCustomPattern("yyyy.M.d", date));
    }

    /**
     * 初始化标签适配器
     */
    public final void initTagAdapters() {
        // 我的目标数据
        List<BloodSugarTagAdapter.TagItem> goalItems = new ArrayList<>();
        // Each of the three groups ends with a catch-all entry; only the codes returned by
        // getSelectedCodeList are saved later.
        goalItems.add(new BloodSugarTagAdapter.TagItem("控制高血糖"));
        goalItems.add(new BloodSugarTagAdapter.TagItem("减少低血糖"));
        goalItems.add(new BloodSugarTagAdapter.TagItem("减重"));
        goalItems.add(new BloodSugarTagAdapter.TagItem("学习糖尿病知识"));
        goalItems.add(new BloodSugarTagAdapter.TagItem("掌握饮食技巧"));
        goalItems.add(new BloodSugarTagAdapter.TagItem("培养运动习惯"));
        goalItems.add(new BloodSugarTagAdapter.TagItem("其他"));

        // 我的管理方式数据
        List<BloodSugarTagAdapter.TagItem> actionItems = new ArrayList<>();
        actionItems.add(new BloodSugarTagAdapter.TagItem("饮食控制"));
        actionItems.add(new BloodSugarTagAdapter.TagItem("胰岛素治疗"));
        actionItems.add(new BloodSugarTagAdapter.TagItem("运动锻炼"));
        actionItems.add(new BloodSugarTagAdapter.TagItem("体重管理"));
        actionItems.add(new BloodSugarTagAdapter.TagItem("口服降糖药"));
        actionItems.add(new BloodSugarTagAdapter.TagItem("其他"));

        // 其他健康情况数据
        List<BloodSugarTagAdapter.TagItem> healthItems = new ArrayList<>();
        healthItems.add(new BloodSugarTagAdapter.TagItem("肥胖/超重"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("高尿酸"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("糖尿病足"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("脂肪肝"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("糖尿病肾病"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("糖尿病视网膜病变"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("血脂异常"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("心脑血管疾病"));
        healthItems.add(new BloodSugarTagAdapter.TagItem("其他"));

        // 创建并设置适配器
        goalTagAdapter = new BloodSugarTagAdapter(this, goalItems);
        goalTagAdapter.addTagsToFlexbox(binding.flexboxGoal);

        actionTagAdapter = new BloodSugarTagAdapter(this, actionItems);
        actionTagAdapter.addTagsToFlexbox(binding.flexboxAction);

        healthTagAdapter = new BloodSugarTagAdapter(this, healthItems);
        healthTagAdapter.addTagsToFlexbox(binding.flexboxHealth);
    }

    /**
     * Gender becomes 1 for the male button and 2 for any other checked button, and is left
     * unchanged when nothing is checked (-1); birthday is set only if a date was picked; name is
     * always set, possibly to "".
     */
    public final void saveBasicInfo() {
        if (genderGroup.getCheckedRadioButtonId() != -1) {
            viewModel.setGender(genderGroup.getCheckedRadioButtonId() == R.id.radiobutton_male ? 1 : 2);
        }
        if (!TextUtils.isEmpty(birthdayText.getText().toString().trim())) {
            viewModel.setBirthday(calendar.getTime());
        }
        viewModel.setName(nameEdit.getText().toString().trim());
    }

    /**
     * Each field is stored as {"SelectedOptions":[codes],"Other":""}, so selected codes "a" and
     * "b" give {"SelectedOptions":["a","b"],"Other":""}, and a null list gives an empty array; it
     * relies on initTagAdapters having run, which step three guarantees.
     */
    public final void saveTagSelections() {
        try {
            // 保存我的目标选择
            JSONObject goalJson = new JSONObject();
            {
                JSONArray goalArray = new JSONArray();
                List<String> goalCodes = goalTagAdapter.getSelectedCodeList();
                if (goalCodes != null) {
                    for (String code : goalCodes) {
                        goalArray.put(code);
                    }
                }
                goalJson.put("SelectedOptions", goalArray);
                goalJson.put("Other", "");
            }
            // 保存ListBloodglucoseManageObjectives字段
            user.listBloodglucoseManageObjectives = goalJson.toString();

            // 保存我的管理方式选择
            JSONObject actionJson = new JSONObject();
            {
                JSONArray actionArray = new JSONArray();
                List<String> actionCodes = actionTagAdapter.getSelectedCodeList();
                if (actionCodes != null) {
                    for (String code : actionCodes) {
                        actionArray.put(code);
                    }
                }
                actionJson.put("SelectedOptions", actionArray);
                actionJson.put("Other", "");
            }
            // 保存ListBloodglucoseManageMode字段
            user.listBloodglucoseManageMode = actionJson.toString();

            // 保存其他健康情况选择
            JSONObject healthJson = new JSONObject();
            {
                JSONArray healthArray = new JSONArray();
                List<String> healthCodes = healthTagAdapter.getSelectedCodeList();
                if (healthCodes != null) {
                    for (String code : healthCodes) {
                        healthArray.put(code);
                    }
                }
                healthJson.put("SelectedOptions", healthArray);
                healthJson.put("Other", "");
            }
            // 保存ListOtherHealthStatus字段
            user.listOtherHealthStatus = healthJson.toString();

        } catch (Exception e) {
            // Errors are printed and swallowed, so fields assigned before a failure are kept and
            // the save goes ahead.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding after the base class finishes its teardown.
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateUtil.clearHMS(calendar);
        // The provider returns the same view model across configuration changes, so user and the
        // LiveData below outlive a recreated activity.
        viewModel = new ViewModelProvider(this).get(FixInfoViewModel.class);
        user = viewModel.user;

        // The hospital type is requested only after the type list arrives, and again on every
        // later emission of the list.
        viewModel.getDiabetesTypeList().observe(this, diabetesTypeList -> {
            diabetesTypes = diabetesTypeList;
            viewModel.getHospitalPatientGlycuresisType(user.phone);
        });

        viewModel.getHospitalGlycuresisType().observe(this, glycuresisType -> {
            hospitalGlycuresisType = glycuresisType;
        });
        viewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this));

        viewModel.getUserSaveResult().observe(this, result -> {
            // Only a true result continues; the thresholds are parsed from the selected type's
            // strings, so "3.9" and "10.0" become 3.9f and 10.0f.
            if (result) {
                viewModel.saveCriteria(Float.parseFloat(glycuresisTypeAdapter.getSelectType().BloodLowLine), Float.parseFloat(glycuresisTypeAdapter.getSelectType().BloodHighLine));
            }
        });

        // Any settings-save result, whatever its value, opens Home and closes this screen.
        viewModel.getSettingSaveResult().observe(this, result -> {
            navigateHome();
            finish();
        });
        // Starts the first request; the rest of the loading follows from the observers above.
        viewModel.getDiabetesType();
    }

    /**
     * 跳转到首页
     */
    public final void navigateHome() {
        // Opens Home with the task cleared, leaving nothing of this flow on the back stack.
        Home.startClearTask(this, false);
    }
}
