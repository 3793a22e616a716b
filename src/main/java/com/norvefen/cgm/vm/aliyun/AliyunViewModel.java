/*
 * Runs real-person face verification through backend calls. It builds an init request from the
 * face SDK's device meta info plus the AES-encrypted name and ID number, submits a face
 * verification description, and queries the user's auth result. Each of the three calls has its
 * own LiveData; they share only the repository, and the class enforces no order between them.
 * Requests subscribe on io and observe on the main thread, are disposed with this view model's
 * AutoDispose scope, and report failures as a Ret from newRet(false) with no message set.
 */
package com.norvefen.cgm.vm.aliyun;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alipay.face.api.ZIMFacade;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.aliyun.MetaInfo;
import com.norvefen.cgm.data.model.remote.request.aliyun.AliyunFinancialRealPersonAuthReq;
import com.norvefen.cgm.data.model.remote.request.aliyun.FinancialAuthenticateDescribeFaceVerifyRequest;
import com.norvefen.cgm.data.model.remote.response.aliyun.AliyunFinancialRealPersonAuthResponse;
import com.norvefen.cgm.data.model.remote.response.aliyun.AuthResultResp;
import com.norvefen.cgm.data.model.remote.response.aliyun.FinancialAuthenticateDescribeFaceVerifyResponse;
import com.norvefen.cgm.data.source.local.repository.aliyun.AliyunFinancialRealPersonAuthRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AliyunViewModel extends BaseViewModel {

    /*
     * 人脸认证初始化结果
     */
    public MutableLiveData<Ret<AliyunFinancialRealPersonAuthResponse>> aliyunFinancialRealPersonAuthResult;

    /*
     * 人脸检测结果，验证成功完成实人认证
     */
    public MutableLiveData<Ret<FinancialAuthenticateDescribeFaceVerifyResponse>> financialAuthenticateDescribeFaceVerifyResult;

    /*
     * 金融认证结果查询
     */
    public MutableLiveData<Ret<AuthResultResp>> authResult;
    /**
     * Created in the constructor together with the three LiveData fields, so all of them are
     * non-null once the view model exists.
     */
    public AliyunFinancialRealPersonAuthRepository aliyunFinancialRealPersonAuthRepository;


    public AliyunViewModel(@NonNull Application application) {
        super(application);
        aliyunFinancialRealPersonAuthResult = new MutableLiveData<>();
        financialAuthenticateDescribeFaceVerifyResult = new MutableLiveData<>();
        authResult = new MutableLiveData<>();
        aliyunFinancialRealPersonAuthRepository = new AliyunFinancialRealPersonAuthRepository();
    }

    /**
     * 提交刷脸认证信息
     */
    public void financialAuthenticateDescribeFaceVerifyRequest(FinancialAuthenticateDescribeFaceVerifyRequest financialAuthenticateDescribeFaceVerifyRequest) {
        // observeOn comes before subscribeOn here. subscribeOn applies upstream wherever it is
        // placed, so the request runs on io and both callbacks run on the main thread.
        aliyunFinancialRealPersonAuthRepository.financialAuthenticateDescribeFaceVerifyRequest(financialAuthenticateDescribeFaceVerifyRequest)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AliyunViewModel.this)).subscribe(ret -> {
            // The value is posted before it is logged. Even from the main thread, postValue
            // delivers to observers on a later main-loop pass.
            financialAuthenticateDescribeFaceVerifyResult.postValue(ret);
            Logger.i("AliyunViewModel", ret.toString());
        }, err -> {
            Logger.e("AliyunViewModel", "financialAuthenticateDescribeFaceVerifyRequest", err);
            // No msg is set on the failed Ret, so observers can tell only that the call failed.
            Ret<FinancialAuthenticateDescribeFaceVerifyResponse> ret = Ret.newRet(false);
            financialAuthenticateDescribeFaceVerifyResult.postValue(ret);
        });
    }

    /**
     * 获取阿里云人脸认证初始化参数
     */
    public void financialAuthenticateInitFaceVerify(String certName, String certNo) {
        // The SDK's meta info is parsed by fastjson into MetaInfo, and its eight fields are then
        // copied into the request.
        MetaInfo metaInfo = JSON.parseObject(ZIMFacade.getMetaInfos(getApplication()), MetaInfo.class);
        final AliyunFinancialRealPersonAuthReq req = new AliyunFinancialRealPersonAuthReq();
        // Only the name and ID number pass through EncryptUtil.encryptAES; the meta info fields
        // are copied without this step.
        req.CertName = EncryptUtil.encryptAES(certName);
        req.CertNo = EncryptUtil.encryptAES(certNo);
        // Fields are copied one by one, so a field added to MetaInfo is not sent unless it is also
        // copied here.
        req.realNameMetaInfo = new AliyunFinancialRealPersonAuthReq.RealNameMetaInfo();
        req.realNameMetaInfo.appName = metaInfo.appName;
        req.realNameMetaInfo.zimVer = metaInfo.zimVer;
        req.realNameMetaInfo.appVersion = metaInfo.appVersion;
        req.realNameMetaInfo.bioMetaInfo = metaInfo.bioMetaInfo;
        req.realNameMetaInfo.deviceType = metaInfo.deviceType;
        req.realNameMetaInfo.osVersion = metaInfo.osVersion;
        req.realNameMetaInfo.apdidToken = metaInfo.apdidToken;
        req.realNameMetaInfo.deviceModel = metaInfo.deviceModel;
        aliyunFinancialRealPersonAuthRepository.financialAuthenticateInitFaceVerify(req)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    aliyunFinancialRealPersonAuthResult.postValue(ret);
                    Logger.i("AliyunViewModel", ret.toString());
                }, err -> {
                    Logger.e("AliyunViewModel", "");
                    Ret<AliyunFinancialRealPersonAuthResponse> ret = Ret.newRet(false);
                    aliyunFinancialRealPersonAuthResult.postValue(ret);
                });
    }

    /**
     * Callers that use the repository directly get results that are not posted to this view
     * model's LiveData fields.
     */
    public AliyunFinancialRealPersonAuthRepository getAliyunFinancialRealPersonAuthRepository() {
        return aliyunFinancialRealPersonAuthRepository;
    }

    public MutableLiveData<Ret<AliyunFinancialRealPersonAuthResponse>> getAliyunFinancialRealPersonAuthResult() {
        return aliyunFinancialRealPersonAuthResult;
    }

    /**
     * Filled only by getUserRealAuthResult; it holds no value until that call completes.
     */
    public MutableLiveData<Ret<AuthResultResp>> getAuthResult() {
        return authResult;
    }

    public MutableLiveData<Ret<FinancialAuthenticateDescribeFaceVerifyResponse>> getFinancialAuthenticateDescribeFaceVerifyResult() {
        return financialAuthenticateDescribeFaceVerifyResult;
    }

    /**
     * 获取用户实人认证结果
     */
    public void getUserRealAuthResult() {
        // Takes no argument, so which user's result is fetched is decided inside the repository.
        // Success posts the Ret unchanged and logs it; failure logs the throwable and posts a
        // failed Ret.
        aliyunFinancialRealPersonAuthRepository.getUserRealAuthResult()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    authResult.postValue(ret);
                    Logger.i("AliyunViewModel", ret.toString());
                }, err -> {
                    Logger.e("AliyunViewModel", "getUserRealAuthResult", err);
                    Ret<AuthResultResp> ret = Ret.newRet(false);
                    authResult.postValue(ret);
                });
    }
}
