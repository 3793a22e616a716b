/*
 * Fetches detail data for one food id and hands it to the screen through foodDetailResult. The
 * repository reply is posted as it arrives, whether or not its success flag is set. A thrown error
 * is logged and replaced with Ret.newRet(false), so observers get a Ret for each request.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetail2Response;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * desc :食物详情
 */
public class FoodDetailViewmodel extends BaseViewModel {

    public BooheeDietLibRepository booheeDietLibRepository = new BooheeDietLibRepository();
    public final MutableLiveData<Ret<FoodDetailResponse>> foodDetailResult = new MutableLiveData<>();
    public final MutableLiveData<Ret<FoodDetail2Response>> foodDetail2Result = new MutableLiveData<>();

    public FoodDetailViewmodel(@NonNull Application application) {
        super(application);
    }

    /**
     * Scoped to this view model with AutoDispose. observeOn moves the consumer to the main thread,
     * where postValue still defers the update to a later main-thread pass.
     */
    public void getFoodDetail(String foodID) {
            booheeDietLibRepository.getFoodDetail(foodID).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                    .subscribe(new Consumer<Ret<FoodDetailResponse>>() {
                        @Override
                        public void accept(Ret<FoodDetailResponse> ret) throws Exception {
                            foodDetailResult.postValue(ret);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            Logger.e("FoodDetailViewmodel", "getFoodDetail: ", e);
                            foodDetailResult.postValue(Ret.newRet(false));
                        }
                    });
    }
    /**
     * Shares its name with the request method but takes no argument; it only exposes the LiveData
     * and starts no request.
     */
    public MutableLiveData<Ret<FoodDetailResponse>> getFoodDetail() {
        return foodDetailResult;
    }
}
