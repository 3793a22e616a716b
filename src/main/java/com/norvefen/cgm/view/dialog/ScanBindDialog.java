/*
 * Bottom dialog that shows a QR code built from the current user's profile. initView wires the
 * close button and calls initViewModel, which observes the user LiveData, serializes name, phone,
 * gender, diabetes type and birthday to JSON, encrypts that string with EncryptUtil and has
 * QrCoderViewModel draw it with a logo into the image view. refreshUser is requested after the
 * observer is attached, and each user it delivers redraws the code.
 */
package com.norvefen.cgm.view.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogScanBindBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.QrCoderViewModel;
import com.norvefen.cgm.vm.UserViewModel;

/**
 * 扫码绑定弹窗
 */
public class ScanBindDialog extends BaseBottomDialogFragment<DialogScanBindBinding> {

    public QrCoderViewModel qrCoderViewModel;
    public UserViewModel userViewModel;

    public static ScanBindDialog showDialog(FragmentManager fm) {
        ScanBindDialog dialog = new ScanBindDialog();
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, ScanBindDialog.class.getSimpleName());
            // commit throws once the manager has saved its state, so that case uses
            // commitAllowingStateLoss, accepting that the dialog may be lost on restore. Any
            // failure is only logged, and the dialog is still returned even if it was never added.
            if (!fm.isStateSaved()) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("ScanBindDialog", "Failed to show dialog", e);
        }
        return dialog;
    }

    public final void initViewModel() {
        // Both ViewModels are scoped to this dialog, not to its activity.
        qrCoderViewModel = new ViewModelProvider(this).get(QrCoderViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getUserLiveData().observe(this, user -> {
            // Skips null users and emissions that arrive after the view binding is gone.
            if (user == null || getViewBinding() == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // Null fields become empty strings so every key is always present in the JSON.
            jsonObject.put("name", user.RealName == null ? "" : user.RealName);
            jsonObject.put("phone", user.phone == null ? "" : user.phone);
            jsonObject.put("gender", String.valueOf(user.gender));
            jsonObject.put("diabetesType", user.DiabetesType == null ? "" : user.DiabetesType);
            jsonObject.put("birthday", user.birthday == null ? "" : DateUtil.formatYMD(user.birthday));
            String content = EncryptUtil.encryptDES(jsonObject.toString());
            // The QR content is the encrypted string, not the raw JSON.
            Bitmap bitmap = qrCoderViewModel.getQrIcon(getContext(), content, BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcode_logo));
            getViewBinding().ivQrcode.setImageBitmap(bitmap);
        });
        userViewModel.refreshUser();
    }

    @Override
    public DialogScanBindBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogScanBindBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogScanBindBinding binding) {
        super.initView(binding);
        binding.ivClose.setOnClickListener(v -> dismiss());
        initViewModel();
    }

}
