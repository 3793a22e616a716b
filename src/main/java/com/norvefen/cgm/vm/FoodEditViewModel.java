/*
 * Looks up unit information for a food name and posts the repository's Ret to foodUnitResult
 * unchanged, or Ret.newRet(false) when the request throws. The screen reads the result through
 * getFoodUnitInfo.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.food.FoodUnitInfo;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FoodEditViewModel extends BaseViewModel {
    public final BooheeDietLibRepository booheeDietLibRepository = new BooheeDietLibRepository();
    public MutableLiveData<Ret<FoodUnitInfo>> foodUnitResult = new MutableLiveData<>();

    public FoodEditViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The name is passed through with no null or empty check. The subscription is scoped to this
     * view model by AutoDispose, and the consumer runs on the main thread.
     */
    public void foodunit(String name) {
        booheeDietLibRepository.foodunit(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret<FoodUnitInfo>>() {
                    @Override
                    public void accept(Ret<FoodUnitInfo> ret) throws Exception {
                        foodUnitResult.postValue(ret);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("FoodEditViewModel", "foodunit", throwable);
                        foodUnitResult.postValue(Ret.newRet(false));

                    }
                });
    }
    /**
     * Returns the same LiveData instance each time, so an observer registered once sees every
     * later lookup.
     */
    public MutableLiveData<Ret<FoodUnitInfo>> getFoodUnitInfo() {
        return foodUnitResult;
    }
}
