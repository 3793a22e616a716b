/*
 * Shows a bottom sheet, which the user cannot dismiss by back press or outside touch, asking the
 * user to confirm linking to a doctor's outpatient service. It shows the doctor from the
 * "doctor_info" argument above the user's name, gender, phone, birthday and diabetes type. The
 * user and the list of diabetes types arrive through UserViewModel observers that fill those rows.
 * Tapping a row opens a child picker, and the picker's callback updates the row, passes the change
 * to UserViewModel and saves it remotely at once. Confirm checks the rows, shows a loading dialog
 * and calls accreditOutpatient, and the bind result observer then reports to the listener and
 * closes the sheet. Close and cancel report cancelBindDoctor instead.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.hosToOut.DoctorInfoResp;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.DialogDoctorBindBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingBirthdayDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingGenderDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingTypeDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.cgm.vm.TransformHosToOutViewModel;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorBindDialog extends BaseBottomDialogFragment<DialogDoctorBindBinding>
        implements SettingBirthdayDialog.OnBirthdaySelectListener, SettingGenderDialog.OnGenderSelectListener,
        SettingTypeDialog.OnTypeSelectListener {
    /**
     * Read from the "doctor_info" argument in initView; when null, the doctor name, department and
     * avatar views keep their layout content.
     */
    public DoctorInfoResp doctorInfo;
    public UserViewModel userViewModel;
    public TransformHosToOutViewModel transformViewModel;
    public SettingViewModel settingViewModel;
    /**
     * Held only in this field, set by show() before the dialog is added; every use checks it for
     * null.
     */
    public OnBindDoctorListener listener;
    public LoadingDialog loadingDialog;
    //用户信息
    public User user;
    //糖尿病类型
    public List<DiabetesTypeResponse> diabetesTypeList = new ArrayList<>();

    @Override
    public int getDialogBackground() {
        return R.drawable.bg_dialog_bottom_f7f8fa;
    }

    public final void setListener(OnBindDoctorListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogDoctorBindBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDoctorBindBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogDoctorBindBinding binding) {
        super.initView(binding);
        // Back press and outside touches cannot close the sheet, so it ends only through close,
        // cancel or the bind result, and close and cancel both notify the listener first.
        setCancelable(false);
        loadingDialog = new LoadingDialog(requireContext());
        // getArguments() must be non-null here, which holds when the dialog is created through
        // show().
        doctorInfo = (DoctorInfoResp) getArguments().getSerializable("doctor_info");
        // Registers the observers and starts the user and diabetes-type loads; the rows below are
        // filled later, when those values arrive.
        initViewModel();
        if (doctorInfo != null) {
            binding.tvDoctorName.setText(doctorInfo.loginName);
            // Example: hospital "A" and outpatient "B" show as "A · B".
            binding.tvDoctorDept.setText(String.format("%s · %s", doctorInfo.hospitalName, doctorInfo.outpatientName));
            if (!TextUtils.isEmpty(doctorInfo.avatarUrl)) {
                Glide.with(this)
                        .load(doctorInfo.avatarUrl)
                        .transform(new CircleCrop())
                        .into(binding.ivDoctorAvatar);
            }
        }
        binding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancelBindDoctor();
            }
            dismiss();
        });
        binding.textCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancelBindDoctor();
            }
            dismiss();
        });
        // Submits only when every row has a value; the request's result is handled by the bind
        // observer in initViewModel, which also closes the sheet.
        binding.textConfirm.setOnClickListener(v -> {
            if (!validateInput(binding)) {
                return;
            }
            loadingDialog.showProgressDialog(R.string.binding_1);
            transformViewModel.accreditOutpatient(doctorInfo);
        });
        binding.itemName.setOnClickListener(v -> {
            // Opens a text input prefilled with the shown name; the accepted text replaces it,
            // resets the label colour that validateInput may have turned red, and is saved at
            // once.
            CommonInputDialog.show(
                    getChildFragmentManager(),
                    getString(R.string.input_name),
                    binding.tvNameValue.getText().toString(),
                    16,
                    text -> {
                        binding.tvNameValue.setText(text);
                        binding.tvNameLabel.setTextColor(getResources().getColor(R.color.black));
                        // updateName gets the previous name from the loaded user, or an empty
                        // string if no user has arrived yet.
                        String oldName = user != null ? user.name : "";
                        userViewModel.updateName(oldName, text);
                        saveUserInfo();
                    });
        });
        binding.itemGender.setOnClickListener(v -> {
            SettingGenderDialog.show(getChildFragmentManager(), this::onGenderSelect);
        });
        binding.itemBirthday.setOnClickListener(v -> {
            SettingBirthdayDialog.show(getChildFragmentManager(), null, this::onBirthdaySelect);
        });
        binding.itemDiabetesType.setOnClickListener(v -> {
            // Does nothing until the type list has loaded; the picker gets the names in list order
            // and the user's current code as the preselection.
            if (!diabetesTypeList.isEmpty()) {
                String[] types = new String[diabetesTypeList.size()];
                for (int i = 0; i < diabetesTypeList.size(); i++) {
                    types[i] = diabetesTypeList.get(i).DiabetesName;
                }
                String selectedType = user != null ? user.DiabetesType : null;
                SettingTypeDialog.show(getChildFragmentManager(), types, selectedType, this::onTypeSelect);
            }
        });
    }

    public final void initViewModel() {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        transformViewModel = new ViewModelProvider(this).get(TransformHosToOutViewModel.class);
        // Each emission replaces user and refreshes the rows; a null user, or no view binding yet,
        // skips the update.
        userViewModel.getUserLiveData().observe(this, u -> {
            if (u == null || getViewBinding() == null) {
                return;
            }
            user = u;
            DialogDoctorBindBinding binding = getViewBinding();
            // RealName wins over name; if both are empty the row keeps its previous text.
            if (!TextUtils.isEmpty(u.RealName)) {
                binding.tvNameValue.setText(u.RealName);
            } else if (!TextUtils.isEmpty(u.name)) {
                binding.tvNameValue.setText(u.name);
            }
            //性别
            if (u.gender != 0) {
                // A gender of 0 leaves the row untouched, so validateInput stops on gender until
                // one is picked; other values look up the resource named gender_<n>, e.g.
                // gender_2.
                binding.tvGenderValue.setText(ResourceUtil.getStringId(requireContext(), "gender_" + u.gender));
            }
            //电话
            if (!TextUtils.isEmpty(u.phone)) {
                binding.tvPhoneValue.setText(u.phone);
            }
            //生日
            Date birthday = u.birthday;
            if (birthday != null) {
                binding.tvBirthdayValue.setText(DateUtil.formatYMD(birthday));
                binding.tvBirthdayValue.setTextColor(getResources().getColor(R.color.black));
            } else {
                // This placeholder is the same string validateInput treats as no birthday.
                binding.tvBirthdayValue.setText(R.string.unset);
                binding.tvBirthdayValue.setTextColor(getResources().getColor(R.color.color_666666));
            }
            //糖尿病类型
            if (!TextUtils.isEmpty(u.DiabetesType)) {
                // Turns the stored code into a display name using diabetesTypeList; if the list
                // has not loaded yet, the row stays as it was and the list observer below fills
                // it.
                for (DiabetesTypeResponse item : diabetesTypeList) {
                    if (u.DiabetesType.equals(item.DiabetesCode)) {
                        binding.tvDiabetesTypeValue.setText(item.DiabetesName);
                    }
                }
            }
        });
        //糖尿病类型
        userViewModel.getDiabetesTypeList().observe(this, list -> {
            if (list != null) {
                diabetesTypeList = list;
                // Repeats the code-to-name lookup for when the user arrived before the list, so
                // the name appears whichever of the two values comes last.
                if (userViewModel.getUserLiveData().getValue() != null) {
                    String diabetesType = userViewModel.getUserLiveData().getValue().DiabetesType;
                    //糖尿病类型
                    if (!TextUtils.isEmpty(diabetesType) && getViewBinding() != null) {
                        for (DiabetesTypeResponse item : diabetesTypeList) {
                            if (diabetesType.equals(item.DiabetesCode)) {
                                getViewBinding().tvDiabetesTypeValue.setText(item.DiabetesName);
                            }
                        }
                    }
                }
            }

        });
        transformViewModel.getBindDoctor().observe(this, ret -> {
            // Runs for success and failure alike: the loading dialog closes, the raw result goes
            // to the listener, and the sheet is dismissed either way.
            loadingDialog.dismissProgressDialog();
            if (listener != null) {
                listener.onBindDoctorResult(ret);
            }
            dismiss();
        });
        // Both loads start only after the observers above are registered.
        userViewModel.refreshUser();
        userViewModel.getDiabetesType();
    }

    /**
     * Checks name, gender, birthday and diabetes type in that order and stops at the first empty
     * row, turning its label red and showing a message; labels of rows that passed go back to
     * black. Example: with name and gender filled but the birthday showing the unset placeholder,
     * it returns false at the birthday check and leaves the diabetes label untouched.
     */
    public final boolean validateInput(DialogDoctorBindBinding binding) {
        int color_f53b3b = getResources().getColor(R.color.color_F53B3B);
        int color_black = getResources().getColor(R.color.black);
        //验证姓名
        if (TextUtils.isEmpty(binding.tvNameValue.getText())) {
            binding.tvNameLabel.setTextColor(color_f53b3b);
            showMessage("请输入姓名");
            return false;
        } else {
            binding.tvNameLabel.setTextColor(color_black);
        }

        //验证性别
        if (TextUtils.isEmpty(binding.tvGenderValue.getText())) {
            binding.tvGenderLabel.setTextColor(color_f53b3b);
            showMessage("请选择性别");
            return false;
        } else {
            binding.tvGenderLabel.setTextColor(color_black);
        }

        //验证出生日期
        if (TextUtils.isEmpty(binding.tvBirthdayValue.getText())
                || getString(R.string.unset).equals(binding.tvBirthdayValue.getText().toString())) {
            binding.tvBirthdayLabel.setTextColor(color_f53b3b);
            showMessage("请选择出生日期");
            return false;
        } else {
            binding.tvBirthdayLabel.setTextColor(color_black);
        }

        //验证糖尿病类型
        if (TextUtils.isEmpty(binding.tvDiabetesTypeValue.getText())) {
            binding.tvDiabetesTypeLabel.setTextColor(color_f53b3b);
            showMessage("请选择糖尿病类型");
            return false;
        } else {
            binding.tvDiabetesTypeLabel.setTextColor(color_black);
        }
        return true;
    }

    @Override
    public void onGenderSelect(Integer gender) {
        // Uses the same gender_<n> resource lookup as the user observer; the row updates before
        // the change goes to the view model and is saved remotely.
        binding.tvGenderValue.setText(ResourceUtil.getStringId(requireContext(), "gender_" + gender));
        binding.tvGenderLabel.setTextColor(getResources().getColor(R.color.black));
        userViewModel.updateGender(gender);
        saveUserInfo();
    }

    @Override
    public void onTypeSelect(String code) {
        // Picking the type the user already has returns here, so no save or criteria change
        // happens.
        if (user != null && TextUtils.equals(user.DiabetesType, code)) {
            return;
        }
        userViewModel.updateDiabetesType(code, true);
        for (DiabetesTypeResponse item : diabetesTypeList) {
            if (item.DiabetesCode.equals(code)) {
                binding.tvDiabetesTypeValue.setText(item.DiabetesName);
                binding.tvDiabetesTypeLabel.setTextColor(getResources().getColor(R.color.black));
                if (settingViewModel != null) {
                    // The matching type's low and high lines are passed to saveCriteria as floats,
                    // and parseFloat throws if either is not numeric; the loop stops at the first
                    // entry whose code matches.
                    settingViewModel.saveCriteria(
                            Float.parseFloat(item.BloodLowLine),
                            Float.parseFloat(item.BloodHighLine)
                    );
                }
                break;
            }
        }
        // Saves even when no list entry matched the code, in which case only the view model update
        // applies.
        saveUserInfo();
    }

    @Override
    public void onBirthdaySelect(Date birthday) {
        binding.tvBirthdayValue.setText(DateUtil.formatYMD(birthday));
        binding.tvBirthdayLabel.setTextColor(getResources().getColor(R.color.black));
        userViewModel.updateBirthday(birthday);
        saveUserInfo();
    }

    public final void saveUserInfo() {
        // Each picker change starts its own remote save; AutoDispose ties the subscription to this
        // fragment's lifecycle, and a false result or an error both show save_fail without
        // reverting the row.
        userViewModel.updateRemoteUser().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    if (!ret)
                        showMessage(R.string.save_fail);
                }, e -> {
                    Logger.e("DoctorBindDialog", "saveUser: ", e);
                    showMessage(R.string.save_fail);
                });
    }

    public static DoctorBindDialog show(FragmentManager fm, DoctorInfoResp doctorInfo, OnBindDoctorListener listener) {
        // A dialog already under this tag is returned as is, so the new doctorInfo and listener
        // are not applied to it.
        Fragment f = fm.findFragmentByTag(DoctorBindDialog.class.getSimpleName());
        if (f != null) {
            return (DoctorBindDialog) f;
        }
        DoctorBindDialog dialog = new DoctorBindDialog();
        dialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor_info", doctorInfo);
        dialog.setArguments(bundle);
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, DoctorBindDialog.class.getSimpleName());
            // After state is saved, commit would throw, so commitAllowingStateLoss is used; that
            // addition can then be lost if the state is restored.
            if (!fm.isStateSaved()) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("DoctorBindDialog", "Failed to show dialog", e);
        }
        return dialog;
    }

    /**
     * onBindDoctorResult gets the bind result whatever its outcome; cancelBindDoctor comes from
     * the close and cancel buttons, each followed by dismiss.
     */
    public interface OnBindDoctorListener {
        void onBindDoctorResult(Ret<String> result);

        void cancelBindDoctor();
    }
}
