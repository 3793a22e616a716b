/*
 * Shows the user's card with name, phone, a round avatar and a QR code built from the profile.
 * initView inflates the layout and then calls initViewModel, which registers a User observer
 * before asking UserViewModel to refresh. Each non-null User fills the labels and loads the avatar
 * with Glide. It then packs name, phone, gender, diabetes type and birthday into JSON, encrypts
 * that text with EncryptUtil.encryptDES, and passes it with a logo bitmap to
 * QrCoderViewModel.getQrIcon to get the image.
 */
package com.norvefen.cgm.view.care.settings;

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
import com.norvefen.cgm.databinding.ActivityMyQrCodeCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.QrCoderViewModel;
import com.norvefen.cgm.vm.UserViewModel;

/**
 * 二维码
 */
public class QrCodeCareActivity extends ToolbarActivity {
    public ActivityMyQrCodeCareBinding binding;
    public UserViewModel userViewModel;
    public QrCoderViewModel qrCoderViewModel;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,QrCodeCareActivity.class));
    }

    @Override
    public void initView() {
        binding = ActivityMyQrCodeCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViewModel runs after the binding is set, because the observer writes straight into
        // it.
        initViewModel();
    }

    public final void initViewModel(){
        qrCoderViewModel = new ViewModelProvider(this).get(QrCoderViewModel.class);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getUserLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // A null User leaves every view as it was.
                if(user != null) {
                    if(!TextUtils.isEmpty(user.RealName)) {
                        binding.textviewName.setText(user.RealName);
                    }else{
                        // A missing real name shows a fixed default name, and a missing phone
                        // clears the label instead of keeping old text.
                        binding.textviewName.setText("安耐糖");
                    }
                    if (!TextUtils.isEmpty(user.phone)) {
                        binding.textviewPhone.setText(user.phone);
                    }else{
                        binding.textviewPhone.setText("");
                    }
                    Glide.with(QrCodeCareActivity.this)
                            .load(user.avatarUrl)
                            .placeholder(R.drawable.ic_user_profilephoto)
                            .transform(new CircleCrop())
                            .into(binding.imageviewProfilephoto);
                    // Null fields become empty strings, so all five keys are always present.
                    // Gender is written in its string form and birthday is formatted by
                    // DateUtil.formatYMD.
                    JSONObject userJson = new JSONObject();
                    userJson.put("name", user.RealName==null?"":user.RealName);
                    userJson.put("phone", user.phone==null?"": user.phone);
                    userJson.put("gender", String.valueOf(user.gender));
                    userJson.put("diabetesType", user.DiabetesType == null?"": user.DiabetesType);
                    userJson.put("birthday", user.birthday==null?"": DateUtil.formatYMD(user.birthday));

                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcode_logo);
                    // The QR content passed in is the encrypted string, not the readable JSON.
                    Bitmap qrCode = qrCoderViewModel.getQrIcon(QrCodeCareActivity.this, EncryptUtil.encryptDES(userJson.toString()), logo);
                    binding.imageviewQrCode.setImageBitmap(qrCode);
                }
            }
        });
        // Requests a fresh User after the observer is registered, so the result reaches onChanged.
        userViewModel.refreshUser();
    }
}
