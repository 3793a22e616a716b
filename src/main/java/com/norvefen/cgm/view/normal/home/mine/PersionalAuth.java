/*
 * Runs personal real-name verification. The user enters a name and certificate number, picks a
 * certificate type and taps authenticate. The entries go to AliyunViewModel to start a face
 * verification. The reply either closes the screen when the person is already authenticated, or
 * yields a certifyId that launches the ZIM face check. When that check returns code 1000, the
 * encrypted name and number, the card type and the certifyId are submitted, and a Success status
 * closes the screen. Clicks pass through SystemClickAspect by way of PersionalAuth$AjcClosure1
 * before onClickAdvice dispatches them.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.aliyun.FinancialAuthenticateDescribeFaceVerifyRequest;
import com.norvefen.cgm.data.model.remote.response.aliyun.AliyunFinancialRealPersonAuthResponse;
import com.norvefen.cgm.databinding.ActivityPersionalAuthBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.AuthDialog;
import com.norvefen.cgm.view.normal.dialog.wallet.CertificateTypeDialog;
import com.norvefen.cgm.vm.aliyun.AliyunViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人实名认证
 */
public class PersionalAuth extends ToolbarActivity implements View.OnClickListener, CertificateTypeDialog.OnTypeSelectedListener {

    private static final String TAG = "PersionalAuth";

    /**
     * Describes the onClick method-execution join point. The static initializer sets it before any
     * click can build a JoinPoint from it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public AliyunViewModel viewModel;

    public ActivityPersionalAuthBinding binding;
    /**
     * certName and certNo are taken from the inputs on each authenticate tap and are reused
     * unchanged by submitFaceVerify.
     */
    public String certName;
    public String certNo;
    /**
     * Cleared on each authenticate tap and filled from the init reply. startZimVerify will not
     * launch the face check while it is empty.
     */
    public String certifyId;

    /**
     * Stays null until a type is picked in CertificateTypeDialog, and is sent as it stands.
     */
    public String cardType;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersionalAuth.java", PersionalAuth.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.PersionalAuth",
                        "android.view.View", "view", "", "void"), 149);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersionalAuth.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityPersionalAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewTypeValue.setOnClickListener(this);
        binding.textviewAuth.setOnClickListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.persional_auth;
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(AliyunViewModel.class);

        viewModel.getAliyunFinancialRealPersonAuthResult().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                AliyunFinancialRealPersonAuthResponse response = ret.data;
                // An account that is already authenticated skips the face check entirely.
                if (!TextUtils.isEmpty(response.EnumNorvefenResultStatus)
                        && "AlreadySuccessAuthenticated".equals(response.EnumNorvefenResultStatus)) {
                    Logger.i(TAG, "认证已经通过");
                    finish();
                    return;
                }
                // A reply without InitFaceVerifyResponse or its Body ends quietly, with no message
                // and no certifyId.
                if (null == response.InitFaceVerifyResponse || null == response.InitFaceVerifyResponse.Body) {
                    return;
                }
                if (null != response.InitFaceVerifyResponse.Body) {
                    certifyId = response.InitFaceVerifyResponse.Body.ResultObject.getCertifyId();
                    startZimVerify();
                }
            } else {
                // Any failed init call is reported as a wrong name or number, whatever the cause.
                Logger.i(TAG, "认证失败");
                showMessage("姓名或证件号码错误，请重新输入");
            }

        });

        viewModel.getFinancialAuthenticateDescribeFaceVerifyResult().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                // A successful call with any status other than Success leaves the screen open and
                // shows nothing.
                if (!TextUtils.isEmpty(ret.data.EnumNorvefenResultStatus)
                        && "Success".equals(ret.data.EnumNorvefenResultStatus)) {
                    showSuccessToast(getString(R.string.auth_success));
                    finish();
                }
            } else {
                AuthDialog.showDialog(getSupportFragmentManager(), "认证失败", "实名认证未通过，请重新验证");
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers are registered at creation, so replies to requests started from click
        // handlers are delivered.
        initViewModel();
    }


    // 点击处理经 SystemClickAspect 包裹后执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The state order must match the casts in PersionalAuth$AjcClosure1.run: activity,
            // view, join point.
            aspect.aroundSystemClick(new PersionalAuth$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns, so this throw only ends the catch block. Checked throwables
            // propagate unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClickAdvice(PersionalAuth auth, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.textview_auth) {
            // certifyId is cleared first so a failed init cannot leave the previous attempt's id
            // for startZimVerify or submitFaceVerify.
            auth.certifyId = null;
            auth.certName = auth.binding.edittextName.getText().toString().trim();
            auth.certNo = auth.binding.edittextCertificateCode.getText().toString().trim();
            auth.initFaceVerify(auth.certName, auth.certNo);
        } else if (id == R.id.textview_type_value) {
            // This activity is the listener, so the chosen type comes back through onTypeSelected.
            CertificateTypeDialog.showDialog(auth.getSupportFragmentManager(), auth);
        }
    }

    @Override
    public void onTypeSelected(int checkedId) {
        // Positions 0, 1 and 2 map to the mainland ID card, the Hong Kong/Macau permit and the
        // Taiwan permit. Any other value leaves cardType and the label unchanged.
        if (checkedId == 0) {
            cardType = "ChineseMainlandResidentIDCard";
            binding.textviewTypeValue.setText(R.string.resident_id_card);
        } else if (checkedId == 1) {
            cardType = "ResidencePermitForHongKongandMacauResidents";
            binding.textviewTypeValue.setText(R.string.hk_mo_resident_id_card);
        } else if (checkedId == 2) {
            cardType = "TaiwanResidentResidencePermit";
            binding.textviewTypeValue.setText(R.string.tw_resident_id_card);
        }

    }


    /**
     * 初始化人脸验证
     */
    public final void initFaceVerify(String name, String certNo) {
        // The name is checked before the number, so only the first missing field is reported.
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            showMessage("请输入身份证号");
            return;
        }
        viewModel.financialAuthenticateInitFaceVerify(name, certNo);
    }

    /**
     * 提交人脸验证
     */
    public final void submitFaceVerify() {
        FinancialAuthenticateDescribeFaceVerifyRequest request = new FinancialAuthenticateDescribeFaceVerifyRequest();
        // Name and number are AES-encrypted before submission. The card type and certifyId are
        // sent as plain values.
        request.CertName = EncryptUtil.encryptAES(certName);
        request.CertNo = EncryptUtil.encryptAES(certNo);
        request.EnumCardType = cardType;
        request.CertifyId = certifyId;


        viewModel.financialAuthenticateDescribeFaceVerifyRequest(request);
    }

    public final void showSuccessToast(String msg) {
        showMessage(msg, R.drawable.ic_toast_success);
    }

    /**
     * 开启人脸认证
     */
    public final void startZimVerify() {
        if (TextUtils.isEmpty(certifyId)) {
            Logger.i(TAG, "认证初始化失败");
            showMessage("姓名或证件号码错误，请重新输入");
            return;
        }
        HashMap<String, String> extParams = new HashMap<>();
        // The option is passed as the string "false", not a boolean.
        extParams.put("ext_params_key_use_video", "false");
        ZIMFacadeBuilder.create(this)
                .verify(certifyId, true, extParams, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse response) {
                        // Only code 1000 counts as success. A null response or any other code
                        // shows the failure dialog and submits nothing.
                        if (null == response || 1000 != response.code) {
                            Logger.i(TAG, null == response ? "认证失败 response: null"
                                    : "认证失败 code: " + response.code + " reason: " + response.reason);
                            AuthDialog.showDialog(getSupportFragmentManager(), "认证失败", "实名认证未通过，请重新验证");
                        } else {
                            Logger.i(TAG, "认证成功 code: " + response.code + " reason: " + response.reason);
                            startFaceVerify(PersionalAuth.this);
                        }
                        // The callback returns true on both outcomes.
                        return true;
                    }
                });
    }

    public static void startFaceVerify(PersionalAuth auth) {
        // Submitting the result reads certName, certNo, cardType and certifyId, all set earlier in
        // the same attempt.
        auth.submitFaceVerify();
    }

    @Override
    public boolean needSilentNfc() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
