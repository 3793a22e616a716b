/*
 * Shared state for the add-food screen: most members are LiveData channels that other components
 * fill through one-line post methods and observe through matching getters. Only two methods do
 * real work. getFoodType builds the category list from two fixed entries plus the categories
 * fetched from BooheeDietLibRepository. getBoheDietOcrEntrance fetches the OCR entrance parameters
 * from UserDietLibRepository. Both run their requests on the io scheduler, are scoped to this view
 * model through AutoDispose, and post a fallback or failed value on error.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.food.FoodType;
import com.norvefen.cgm.data.model.remote.response.food.BoheDietOcrEntranceResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodCategoriesResponse;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.data.source.local.repository.food.UserDietLibRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AddFoodViewModel extends BaseViewModel {

    public BooheeDietLibRepository booheeDietLibRepository = new BooheeDietLibRepository();

    public UserDietLibRepository userDietLibRepository = new UserDietLibRepository();

    public MutableLiveData<List<FoodType>> foodTypes = new MutableLiveData<>();

    public MutableLiveData<List<FoodInfo>> commonFood = new MutableLiveData<>();

    public MutableLiveData<List<FoodInfo>> customFood = new MutableLiveData<>();

    /**
     * Each of these single-item channels is written with postValue, so if several values are
     * posted before the main thread runs, observers receive only the latest one.
     */
    public MutableLiveData<FoodInfo> updateInfo = new MutableLiveData<>();

    public MutableLiveData<FoodInfo> addInfo = new MutableLiveData<>();

    public MutableLiveData<FoodInfo> removeInfo = new MutableLiveData<>();

    public MutableLiveData<FoodInfo> deleteInfo = new MutableLiveData<>();

    public MutableLiveData<FoodInfo> foodHamperRemoved = new MutableLiveData<>();

    /**
     * Carries only a success flag; fixFoodHamper posts a fresh successful Ret with no data each
     * time.
     */
    public MutableLiveData<Ret> foodHamperFixed = new MutableLiveData<>();

    /**
     * Holds either the repository's response or a failed Ret when the request errors.
     */
    public MutableLiveData<Ret<BoheDietOcrEntranceResponse>> boheDietOcrEntranceData = new MutableLiveData<>();

    public AddFoodViewModel(@NonNull Application application) {
        super(application);
    }

    public void addFood(FoodInfo info){
        addInfo.postValue(info);
    }

    public void deleteFood(FoodInfo info){
        deleteInfo.postValue(info);
    }

    public void fixFoodHamper(){
        foodHamperFixed.postValue(Ret.newRet(true));
    }

    public MutableLiveData<FoodInfo> getAddInfo() {
        return addInfo;
    }

    /**
     * 获取boheDiet进入营养OCR功能所需的参数
     */
    public void getBoheDietOcrEntrance(){
        // The response is posted unchanged, including one whose own success flag is false.
        userDietLibRepository.getBoheDietOcrEntrance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    boheDietOcrEntranceData.postValue(res);
                },error -> {
                    Logger.e("AddFoodViewModel", "getBoheDietOcrEntrance", error);
                    boheDietOcrEntranceData.postValue(Ret.newRet(false));
                });
    }

    public MutableLiveData<Ret<BoheDietOcrEntranceResponse>> getBoheDietOcrEntranceData() {
        return boheDietOcrEntranceData;
    }

    public MutableLiveData<List<FoodInfo>> getCommonFood(){
        return commonFood;
    }

    public MutableLiveData<List<FoodInfo>> getCustomFood(){
        return customFood;
    }

    public MutableLiveData<FoodInfo> getDeleteInfo() {
        return deleteInfo;
    }

    public MutableLiveData<Ret> getFoodHamperFixed(){
        return foodHamperFixed;
    }

    public MutableLiveData<FoodInfo> getFoodHamperRemoved(){
        return foodHamperRemoved;
    }

    /**
     * 获取食物分类
     * */
    public void getFoodType(){
        // The list is built fresh on every call, and the two fixed entries always lead it, so
        // fetched categories start at index 2.
        List<FoodType> typeList = new ArrayList<>();
        FoodType commonType = new FoodType("常用");
        FoodType customType = new FoodType("自定义");
        typeList.add(commonType);
        typeList.add(customType);

        booheeDietLibRepository.getFoodCategories()
                // 从 FoodCategoriesResponse 中获取食物库的分类列表
                .map(resp -> {
                    // Starts empty, so a failed response, null data or missing categories all fall
                    // through to an empty list instead of an error.
                    List<FoodCategoriesResponse.Categorie> categories = new ArrayList<>();
                    if (resp.success) {
                        FoodCategoriesResponse respData = resp.data;
                        if (respData != null && respData.categories != null && !respData.categories.isEmpty()) {
                            categories = respData.categories;
                        }
                    }
                    return categories;
                })
                .map(categories -> {
                    //将分类转换为 FoodType 加入分类列表,并返回该列表
                    if (categories != null && !categories.isEmpty()){
                        // Appends to the captured typeList on the io thread; the list emitted
                        // downstream is that same object.
                        typeList.addAll(categories.stream()
                                .map(data -> new FoodType(data.id,data.name))
                                .collect(Collectors.toList()));
                    }
                    return typeList;
                })
                // 补充固定类型后，将分类发送给 LiveData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(types -> {
                    // Posts typeList, which is the same list as types, after the remote categories
                    // were appended.
                    foodTypes.postValue(typeList);
                }, error -> {
                    Logger.e("AddFoodViewModel", "getFoodType", error);
                    // On error, typeList still holds at least the two fixed entries and is posted,
                    // so observers get a list even when the fetch fails.
                    foodTypes.postValue(typeList);
                }, () -> {
                });
    }

    public MutableLiveData<FoodInfo> getRemoveInfo() {
        return removeInfo;
    }

    public MutableLiveData<List<FoodType>> getType(){
        return foodTypes;
    }

    public MutableLiveData<FoodInfo> getUpdateInfo() {
        return updateInfo;
    }

    public void removeFood(FoodInfo info){
        removeInfo.postValue(info);
    }

    public void removeFoodHamper(FoodInfo info){
        foodHamperRemoved.postValue(info);
    }

    public void updataFood(FoodInfo info){
        updateInfo.postValue(info);
    }

    /**
     * Replaces the whole list rather than appending; LiveData keeps the list reference as given.
     */
    public void uploadCommonFood(List<FoodInfo> info){
        commonFood.postValue(info);
    }

    public void uploadCustomFood(List<FoodInfo> info){
        customFood.postValue(info);
    }
}
