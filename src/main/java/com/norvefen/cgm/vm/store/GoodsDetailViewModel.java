/*
 * Loads the data behind a goods detail screen: the product record, an image downloaded as bytes
 * for sharing, and a config flag that decides whether the share control appears. Each loader
 * subscribes to its source on the io scheduler within this view model's AutoDispose scope and
 * writes into its own LiveData, which the getters return unchanged. getGoodsDetail and
 * getGoodsSharePic switch to the main thread and call setValue. getConfig never leaves the
 * background thread and uses postValue instead.
 */
package com.norvefen.cgm.vm.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;
import com.norvefen.cgm.data.model.remote.response.config.ConfigResponse;
import com.norvefen.cgm.data.source.local.repository.config.ConfigRepository;
import com.norvefen.cgm.data.source.local.repository.store.GoodsInfoRepository;
import com.norvefen.cgm.utils.DownLoadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsDetailViewModel extends BaseViewModel {
    public final MutableLiveData<GoodsDetailBean> goodsDetail = new MutableLiveData<>();
    public final MutableLiveData<byte[]> goodsShareBitmap = new MutableLiveData<>();
    public MutableLiveData<Boolean> shareSwitchDisplay = new MutableLiveData<>();
    public final GoodsInfoRepository goodsInfoRepository = new GoodsInfoRepository();
    public ConfigRepository configRepository = new ConfigRepository();


    public GoodsDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void getConfig(){
        // concatMap maps the config response to one boolean. The value is true only when success
        // is set and every level down to shareAppStoreGoodsToWechat is non-null with enabled set.
        // A missing level yields false instead of a NullPointerException.
        configRepository.getConfig().concatMap(apiRet -> {
            if(apiRet.success && apiRet.data != null
                    && apiRet.data.features != null
                    && apiRet.data.features.shareAppStoreGoodsToWechat != null
                    && apiRet.data.features.shareAppStoreGoodsToWechat.enabled){
                Logger.i("GoodsDetailViewModel", "分享开关已开启");
                return Observable.just(true);
            }
            return Observable.just(false);
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(aBoolean -> {
                    // There is no observeOn in this chain, so this callback runs off the main
                    // thread and postValue is required to hand the value over.
                    shareSwitchDisplay.postValue(aBoolean);
                }, throwable -> {
                    Logger.e("GoodsDetailViewModel", "getConfig ", throwable);
                    // Any error in fetching or mapping the config hides the share control by
                    // publishing false.
                    shareSwitchDisplay.postValue(false);
                });
    }

    public MutableLiveData<Boolean> getShareSwitchDisplay() {
        return shareSwitchDisplay;
    }

    public void getGoodsDetail(String id) {
        Logger.i("GoodsDetailViewModel", "getGoodsDetail : " + id);
        goodsInfoRepository.findProductDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i("GoodsDetailViewModel", "res " + res);
                    if (res.success) {
                        // A successful response publishes the detail as is, including a null data
                        // value.
                        goodsDetail.setValue(res.data);
                    } else {
                        // A server failure only shows its message and leaves goodsDetail holding
                        // its previous value, while a transport error below resets it to null.
                        new ToastUtil(getApplication()).showToast(res.msg);
                    }
                }, throwable -> {
                    goodsDetail.setValue(null);
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e("GoodsDetailViewModel", "getGoodsDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<GoodsDetailBean> getGoodsDetail() {
        return goodsDetail;
    }

    public MutableLiveData<byte[]> getGoodsShareBitmap() {
        return goodsShareBitmap;
    }

    public void getGoodsSharePic(String url) {
        DownLoadUtil.getNetworkImage(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        res -> {
                            // res.data is the downloaded image as a byte array, matching
                            // goodsShareBitmap's type.
                            if (res.success) {
                                goodsShareBitmap.setValue(res.data);
                            } else {
                                Logger.i("GoodsDetailViewModel", "bitmap read fail");
                                // Publishing null tells observers that the image could not be
                                // read. A thrown error, below, only logs and toasts and leaves
                                // goodsShareBitmap unchanged.
                                goodsShareBitmap.setValue(null);
                            }
                        },
                        throwable -> {
                            Logger.i("GoodsDetailViewModel", "bitmap read throwable" + throwable.getMessage());
                            new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                        });
    }
}
