/*
 * Loads the store home data for the UI: the WeChat share info, the full product list, products by
 * type, the top products, a share image and the user's address. Each request method subscribes to
 * a repository or download stream on the io scheduler and switches to the main thread. It then
 * publishes the result into a LiveData that the screen observes, and a failed Ret puts its msg
 * into noteLiveData instead. Some methods post show or hide loading actions on the default
 * EventBus, and getGoodsList calls itself again after a delay when its request errors.
 */
package com.norvefen.cgm.vm.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.store.HomeWechatShareRes;
import com.norvefen.cgm.data.model.remote.response.store.MallGoodsResponse;
import com.norvefen.cgm.data.source.local.repository.store.AddressInfoRepository;
import com.norvefen.cgm.data.source.local.repository.store.GoodsInfoRepository;
import com.norvefen.cgm.utils.DownLoadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GoodsListViewModel extends BaseViewModel {

    private static final String TAG = "GoodsListViewModel";
    /**
     * Aliases for the StoreActionBean codes posted on EventBus around requests, so that a
     * subscriber can open or close the loading indicator.
     */
    private static final int TO_SHOW_DIALOG = StoreActionBean.SHOW_LOADING;
    private static final int TO_HIDE_DIALOG = StoreActionBean.HIDE_LOADING;

    /**
     * The public LiveData fields are also returned by the getters below, so observers may attach
     * through either path; the values are set on the main thread after observeOn.
     */
    public final MutableLiveData<List<GoodsItemBean>> goodsList = new MutableLiveData<>();
    public final MutableLiveData<String> noteLiveData = new MutableLiveData<>();
    public final MutableLiveData<HomeWechatShareRes> homeWechatLiveData = new MutableLiveData<>();
    public final MutableLiveData<byte[]> goodsShareBitmapLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<GoodsItemBean>> topGoodsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MallGoodsResponse>> mallGoodsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Ret<Boolean>> noNetworkLiveData = new MutableLiveData<>();
    /**
     * The repositories are created once per view model and supply the Rx streams that each request
     * method subscribes to.
     */
    public final GoodsInfoRepository goodsInfoRepository = new GoodsInfoRepository();
    public final AddressInfoRepository addressInfoRepository = new AddressInfoRepository();

    public GoodsListViewModel(@NonNull Application application) {
        super(application);
    }

    public void GetHomeProductWechatInfo() {
        final String methodTag = "GetHomeProductWechatInfo";
        Logger.i(TAG, methodTag);
        // On success the share info is pushed to homeWechatLiveData, and a failed Ret routes its
        // msg to noteLiveData; a stream error leaves both LiveData unchanged.
        goodsInfoRepository.GetHomeProductWechatInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    if (res.success) {
                        homeWechatLiveData.setValue(res.data);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {

                });
    }

    public MutableLiveData<List<GoodsItemBean>> getGoods() {
        return goodsList;
    }

    public void getGoodsList() {
        final String methodTag = "getGoodsList";
        Logger.i(TAG, methodTag);
        // The show action is posted before subscribing, and both the success and error consumers
        // post the matching hide action, so one show is paired with one hide on every attempt.
        EventBus.getDefault().post(new StoreActionBean(TO_SHOW_DIALOG));
        goodsInfoRepository.getHomeProductList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    if (res.success) {
                        goodsList.setValue(res.data);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getGoodsList throwable:" + throwable, throwable);
                    // On error the method schedules itself again, and that call posts a new show
                    // action; this repeats every two seconds until a request succeeds or the
                    // subscription is disposed. For example, after three failures in a row the
                    // fourth attempt starts about six seconds after the first failure, plus the
                    // time each request took.
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    Logger.i(TAG, "get goods list again");
                    // The two-second wait runs on a timer so the main thread is not
                    // blocked, and it is disposed with this view model.
                    Completable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(this))
                            .subscribe(this::getGoodsList,
                                    e -> Logger.e(TAG, "get goods list again", e));
                });
    }

    /**
     * Fetches the products for the given type into mallGoodsLiveData, passing the type to the
     * repository unchanged. It posts a hide-loading action when a result arrives but no show
     * action of its own, and a stream error is only logged.
     */
    public void getGoodsListByType(int type) {
        final String methodTag = "getGoodsListByType";
        Logger.i(TAG, methodTag);
        goodsInfoRepository.getHomeProductListByType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "getGoodsListByType res " + res);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    if (res.success) {
                        mallGoodsLiveData.setValue(res.data);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getGoodsListByType throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<byte[]> getGoodsShareBitmap() {
        return goodsShareBitmapLiveData;
    }

    /**
     * Downloads the image at sharePicUrl as a byte array. A failed result sets null, so observers
     * must treat a null array as having no image; a stream error instead shows the check-network
     * toast and leaves the LiveData as it was.
     */
    public void getGoodsSharePic(String sharePicUrl) {
        DownLoadUtil.getNetworkImage(sharePicUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    if(res.success) {
                        goodsShareBitmapLiveData.setValue(res.data);
                    } else {
                        Logger.i(TAG, "bitmap read fail");
                        goodsShareBitmapLiveData.setValue(null);
                    }
                }, throwable -> {
                    Logger.i(TAG, "bitmap read throwable" + throwable.getMessage());
                    // The application's base context is used because the callback holds no
                    // Activity, and a new ToastUtil is built on each call.
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                });
    }

    public MutableLiveData<HomeWechatShareRes> getHomeWechat() {
        return homeWechatLiveData;
    }

    public MutableLiveData<List<MallGoodsResponse>> getMallGoods() {
        return mallGoodsLiveData;
    }

    public MutableLiveData<Ret<Boolean>> getNoNetwork() { return noNetworkLiveData; }

    public MutableLiveData<String> getNoteMutableLiveData() {
        return noteLiveData;
    }

    public MutableLiveData<List<GoodsItemBean>> getTopGoods() {
        return topGoodsLiveData;
    }

    /**
     * Loads the top product list into topGoodsLiveData. On error it builds a failed Ret whose msg
     * comes from GlobalError.getErrorMessage and sets it on noNetworkLiveData. This lets the
     * screen tell a request failure apart from a server-side failed Ret, which goes to
     * noteLiveData.
     */
    public void getTopHomeProductList() {
        final String methodTag = "getTopHomeProductList";
        Logger.i(TAG, methodTag);
        goodsInfoRepository.getTopHomeProductList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "res " + res);
                    EventBus.getDefault().post(new StoreActionBean(TO_HIDE_DIALOG));
                    if (res.success) {
                        topGoodsLiveData.setValue(res.data);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getGoodsList throwable:" + throwable, throwable);
                    Ret<Boolean> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    noNetworkLiveData.setValue(ret);
                });
    }

    /**
     * On success the address is stored in the StoreUtils singleton rather than in a LiveData, so
     * other code reads it from there and no observer here is notified.
     */
    public void getUserAddress() {
        final String methodTag = "getUserAddress";
        Logger.i(TAG, methodTag);
        addressInfoRepository.getUserAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    // Only the success flag is logged, not the address data.
                    Logger.i(TAG, "res " + res.success);
                    if (res.success) {
                        StoreUtils.getInstance().setUserAddress(res.data);
                    } else {
                        noteLiveData.setValue(res.msg);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getUserAddress throwable:" + throwable, throwable);
                });
    }

}
