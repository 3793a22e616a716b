/*
 * Shows the current user's card: name, phone, round avatar and a QR code built from the profile.
 * initView inflates the layout and then sets up the view models. The UserViewModel observer fills
 * every view on each non-null user it receives, and refreshUser is called once the observer is
 * attached. The QR payload is a JSON object of five profile fields; it is passed through
 * EncryptUtil.encryptDES and then handed, with a logo bitmap, to QrCoderViewModel.getQrIcon.
 */
package com.norvefen.cgm.view.normal.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.databinding.ActivityMyQrCodeBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.QrCoderViewModel;
import com.norvefen.cgm.vm.UserViewModel;

public class QrCodeActivity extends ToolbarActivity {
    public ActivityMyQrCodeBinding binding;
    public QrCoderViewModel qrCoderViewModel;
    public UserViewModel userViewModel;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QrCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = ActivityMyQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // View models are set up after binding exists, because the observer writes into binding
        // views.
        initViewModel();
    }

    /**
     * 初始化viewModel
     */
    public final void initViewModel() {
        // Created before the observer is attached, since each emission calls getQrIcon on it.
        qrCoderViewModel = new ViewModelProvider(this).get(QrCoderViewModel.class);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getUserLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User loginRegisterInfo) {
                // A null user is ignored and the views stay as they were.
                if (loginRegisterInfo != null) {
                    if (!TextUtils.isEmpty(loginRegisterInfo.RealName)) {
                        binding.textviewName.setText(loginRegisterInfo.RealName);      //姓名
                    } else {
                        // An empty or missing real name shows a fixed default name instead; an
                        // empty phone clears the field.
                        binding.textviewName.setText("安耐糖");
                    }

                    if (!TextUtils.isEmpty(loginRegisterInfo.phone)) {
                        binding.textviewPhone.setText(loginRegisterInfo.phone); //手机号
                    } else {
                        binding.textviewPhone.setText("");
                    }
                    //头像
                    Glide.with(QrCodeActivity.this)
                            .load(loginRegisterInfo.avatarUrl)
                            .placeholder(R.drawable.ic_user_profilephoto)
                            .transform(new CircleCrop())
                            .into(binding.imageviewProfilephoto);

                    //生成二维码
                    JSONObject jsonObject = new JSONObject();
                    // Null fields become empty strings, so every key is always present. Gender is
                    // turned into text with String.valueOf, and birthday goes through
                    // DateUtil.formatYMD.
                    jsonObject.put("name", loginRegisterInfo.RealName == null ? "" : loginRegisterInfo.RealName);
                    jsonObject.put("phone", loginRegisterInfo.phone == null ? "" : loginRegisterInfo.phone);
                    jsonObject.put("gender", String.valueOf(loginRegisterInfo.gender));
                    jsonObject.put("diabetesType", loginRegisterInfo.DiabetesType == null ? "" : loginRegisterInfo.DiabetesType);
                    jsonObject.put("birthday", loginRegisterInfo.birthday != null ? DateUtil.formatYMD(loginRegisterInfo.birthday) : "");

                    // The QR encodes the output of EncryptUtil.encryptDES, not the plain JSON
                    // text, and the logo is decoded from resources again on each emission.
                    Bitmap qrIcon = qrCoderViewModel.getQrIcon(QrCodeActivity.this, EncryptUtil.encryptDES(jsonObject.toString()), BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcode_logo));
                    binding.imageviewQrCode.setImageBitmap(qrIcon);
                }
            }
        });
        //load user
        userViewModel.refreshUser();

    }
}
