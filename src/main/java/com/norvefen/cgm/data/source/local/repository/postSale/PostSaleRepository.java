/*
 * Wraps the return and refund endpoints. Most methods pass their argument and the authorization
 * from preferences to PostSaleAPI and return its Observable unchanged. uploadImage works
 * differently: it turns a local path into a multipart form part before calling the API, and it
 * sends no authorization.
 */
package com.norvefen.cgm.data.source.local.repository.postSale;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.postsale.ApplyRefundAndGoodData;
import com.norvefen.cgm.data.model.remote.request.postsale.CancelReturnOrderData;
import com.norvefen.cgm.data.model.remote.request.postsale.SendReturnOrderExpressData;
import com.norvefen.cgm.data.model.remote.response.postsale.CouponUserInfoResponse;
import com.norvefen.cgm.data.model.remote.response.postsale.PlatformInfo;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnOrderStatusLogList;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnReason;
import com.norvefen.cgm.data.model.remote.response.user.UploadResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.PostSaleAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 售后
 */
public class PostSaleRepository {

    /**
     * Uses the default service base, while the IoT and order repositories pass their own.
     */
    public PostSaleAPI postSaleApi = ServiceGenerator.createService(PostSaleAPI.class);

    /**
     * 申请退货退款
     */
    public Observable<Ret<String>> applyRefundAndGood(ApplyRefundAndGoodData applyRefundAndGoodData) {
        return postSaleApi.applyRefundAndGood(PreferenceSource.getAuthorization(), applyRefundAndGoodData);
    }

    /**
     * 取消退货单
     */
    public Observable<Ret<String>> cancelReturnOrder(CancelReturnOrderData data) {
        return postSaleApi.cancelReturnOrder(PreferenceSource.getAuthorization(), data);
    }

    /**
     * 查看是否允许售后
     */
    public Observable<Ret<Boolean>> checkAllowAfterSale(String orderCode) {
        return postSaleApi.checkAfterSale(PreferenceSource.getAuthorization(), orderCode);
    }

    /**
     * 获取优惠券用户信息
     */
    public Observable<Ret<CouponUserInfoResponse>> getCouponUserInfo() {
        return postSaleApi.getCouponUserInfo(PreferenceSource.getAuthorization());
    }

    /**
     * 查看平台列表
     */
    public Observable<Ret<List<PlatformInfo>>> getPlatformList() {
        return postSaleApi.getPlatformList(PreferenceSource.getAuthorization());
    }

    /**
     * 查看退货单状态日志
     */
    public Observable<Ret<List<ReturnOrderStatusLogList>>> getReturnOrderStatusLogList(String returnOrderId) {
        return postSaleApi.getReturnOrderStatusLogList(PreferenceSource.getAuthorization(), returnOrderId);
    }

    /**
     * 获取退货原因
     */
    public Observable<Ret<ReturnReason>> getReturnReason() {
        return postSaleApi.getReturnReason(PreferenceSource.getAuthorization());
    }

    /**
     * 发货
     */
    public Observable<Ret<String>> sendReturnOrderExpress(SendReturnOrderExpressData sendReturnOrderExpressData) {
        return postSaleApi.sendReturnOrderExpress(PreferenceSource.getAuthorization(), sendReturnOrderExpressData);
    }

    /**
     * 上传图片
     */
    public Observable<Ret<List<UploadResp>>> uploadImage(String fileNames) {
        // The File is emitted only when the path is non-empty and the file exists. Otherwise the
        // stream completes with no item, and no upload request is made.
        return Observable.create(emitter -> {
            if (!TextUtils.isEmpty(fileNames)) {
                File file = new File(fileNames);
                if (file.exists()) {
                    emitter.onNext(file);
                }
            }
            // Completion is signalled in every case, so concatMap ends after at most one upload.
            emitter.onComplete();
        }).concatMap((file) -> {
            // The MIME type comes from the path's extension: a path ending in photo.png gives
            // image/png.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/" + MimeTypeMap.getFileExtensionFromUrl(((File) file).getPath())), (File) file);
            // The form field is named file, and the part carries only the file's name, not its
            // full path.
            MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file", ((File) file).getName(), fileBody);
            return postSaleApi.uploadImage(fileBodyPart);
        });
    }
}
