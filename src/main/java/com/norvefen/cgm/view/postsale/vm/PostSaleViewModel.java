/*
 * Wraps the after-sale endpoints for the screens. Each method reads the stored authorization,
 * starts the matching call and returns the Observable for the caller to subscribe to. Most methods
 * run the request on the IO scheduler and deliver results on the Android main thread. uploadImage
 * instead first checks for a local file and only uploads it when the file is present.
 */
package com.norvefen.cgm.view.postsale.vm;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.ViewModel;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.UploadResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.view.postsale.remote.PostSaleAPI;
import com.norvefen.cgm.view.postsale.remote.request.ApplyRefundAndGoodData;
import com.norvefen.cgm.view.postsale.remote.request.CancelReturnOrderData;
import com.norvefen.cgm.view.postsale.remote.request.SendReturnOrderExpressData;
import com.norvefen.cgm.view.postsale.remote.response.CouponUserInfoResponse;
import com.norvefen.cgm.view.postsale.remote.response.ReturnOrderStatusLogList;
import com.norvefen.cgm.view.postsale.remote.response.ReturnReason;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostSaleViewModel extends ViewModel {
    /**
     * One API instance per view model, built once and reused by every call below.
     */
    private final PostSaleAPI postSaleAPI = ServiceGenerator.createService(PostSaleAPI.class);

    // 退货退款申请
    public Observable<Ret<String>> applyRefundAndGood(ApplyRefundAndGoodData data) {
        // The token is read when this method is called, not when the Observable is subscribed, so
        // a token stored in between is not picked up.
        return postSaleAPI.applyRefundAndGood(PreferenceSource.getAuthorization(), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 取消退单
    public Observable<Ret<String>> cancelReturnOrder(CancelReturnOrderData cancelReturnOrderData) {
        return postSaleAPI.cancelReturnOrder(PreferenceSource.getAuthorization(), cancelReturnOrderData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 发送退货快递
    public Observable<Ret<String>> sendReturnOrderExpress(SendReturnOrderExpressData sendReturnOrderExpressData) {
        return postSaleAPI.sendReturnOrderExpress(PreferenceSource.getAuthorization(), sendReturnOrderExpressData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the operation log for one order code and delivers it on the main thread.
     */
    public Observable<Ret<List<ReturnOrderStatusLogList>>> getReturnOrderStatusLogList(String orderCode) {
        return postSaleAPI.getReturnOrderStatusLogList(PreferenceSource.getAuthorization(), orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 仅当本地文件存在时才上传
    public Observable<Ret<List<UploadResp>>> uploadImage(String photoUrl) {
        // Emits at most one File. A null or empty path, or a path with no file behind it,
        // completes with no item, so no request is sent and subscribers get onComplete without
        // onNext.
        return Observable.create((ObservableOnSubscribe<File>) emitter -> {
                    if (!TextUtils.isEmpty(photoUrl)) {
                        File file = new File(photoUrl);
                        if (file.exists()) {
                            emitter.onNext(file);
                        }
                    }
                    // Completion is signalled in every case, so the chain ends after the single
                    // optional upload.
                    emitter.onComplete();
                })
                .concatMap(file -> {
                    // The content type is "image/" plus the path's extension; for example,
                    // "/sdcard/a.jpg" gives "image/jpg".
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/" + MimeTypeMap.getFileExtensionFromUrl(file.getPath())), file);
                    // Sent as form field "file", with the file's own name as the filename.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    // No subscribeOn or observeOn is applied here, so the existence check and the
                    // upload run on the subscribing thread unless the caller sets schedulers.
                    return postSaleAPI.uploadImage(body);
                });
    }

    public Observable<Ret<CouponUserInfoResponse>> getCouponUserInfo() {
        return postSaleAPI.getCouponUserInfo(PreferenceSource.getAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Ret<ReturnReason>> getReturnReason() {
        return postSaleAPI.getReturnReason(PreferenceSource.getAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
