/*
 * Searches a food library page by page and loads food categories, publishing both through
 * LiveData. getFoodList starts a new search: it resets the page counters, replaces foodList and
 * has loadFoodPage fetch page 1. loadMore fetches the next page only while currentPage is below
 * totalPages, which each non-empty response updates. Each page's foods become FoodInfo items
 * appended to the current search's list, and foodResult receives a Ret holding every item loaded
 * so far. getFoodType maps categories to FoodType and posts them to foodTypeResult.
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
import com.norvefen.cgm.data.model.remote.response.food.FoodCategoriesResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodListResponse;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class QueryFoodViewModel extends BaseViewModel {

    /**
     * Both counters start at 1, so no further page is offered until a response sets totalPages.
     */
    public int currentPage = 1;
    public int totalPages = 1;
    public List<FoodInfo> foodList = new ArrayList<>();
    public BooheeDietLibRepository foodRepository = new BooheeDietLibRepository();
    public MutableLiveData<List<FoodType>> foodTypeResult = new MutableLiveData<>();
    public MutableLiveData<Ret<List<FoodInfo>>> foodResult = new MutableLiveData<>();

    public QueryFoodViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean canLoadMore() {
        // If page 1 reports total_pages 3, loadMore runs at pages 1 and 2 and stops once
        // currentPage reaches 3.
        return currentPage < totalPages;
    }

    public MutableLiveData<Ret<List<FoodInfo>>> getFood() {
        return foodResult;
    }

    public void getFoodList(String keyword) {
        currentPage = 1;
        totalPages = 1;
        // A new list, rather than a cleared one, keeps an earlier search that is still loading
        // from appending into this search's results.
        foodList = new ArrayList<>();
        loadFoodPage(keyword, currentPage);
    }

    public void getFoodType() {
        // Both the success and the error callback post this same list. A failed request or an
        // empty category response therefore yields an empty list rather than no value.
        List<FoodType> foodTypes = new ArrayList<>();

        foodRepository.getFoodCategories()
                .map(ret -> {
                    List<FoodCategoriesResponse.Categorie> categories = new ArrayList<>();
                    // A failed Ret, null data or missing categories all fall through to an empty
                    // list.
                    if (ret.success) {
                        FoodCategoriesResponse res = ret.data;
                        if (res != null && res.categories != null && !res.categories.isEmpty()) {
                            categories = res.categories;
                        }
                    }
                    return categories;
                })
                .map(categories -> {
                    if (categories != null && !categories.isEmpty()) {
                        foodTypes.addAll(categories.stream().map(category -> {
                            return new FoodType(category.id, category.name);
                        }).collect(Collectors.toList()));
                    }
                    return foodTypes;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    foodTypeResult.postValue(foodTypes);
                }, throwable -> {
                    Logger.e("QueryFoodViewModel", "getFoodType", throwable);
                    foodTypeResult.postValue(foodTypes);
                }, () -> {
                });
    }

    public MutableLiveData<List<FoodType>> getType() {
        return foodTypeResult;
    }

    public void loadMore(String keyword) {
        if (canLoadMore()) {
            // The counter moves before the request, and the request uses the new value.
            currentPage++;
            loadFoodPage(keyword, currentPage);
        }
    }

    public final void loadFoodPage(String keyword, int page) {
        // The guard reads currentPage, not the page argument. When currentPage is past totalPages,
        // a successful Ret is posted and no request is made.
        if (currentPage <= totalPages) {
            // Captured here so the io-thread mapping appends to the list of the search that issued
            // this request, even if getFoodList replaces foodList meanwhile.
            final List<FoodInfo> searchList = foodList;
            foodRepository.getFoodList(keyword, String.valueOf(page))
                    .map(ret -> {
                        // The Ret takes its success flag from the response. Its data is set only
                        // when the page holds foods, so an empty page yields a Ret without a list
                        // and leaves totalPages unchanged.
                        Ret<List<FoodInfo>> foodRet = Ret.newRet(ret.success);
                        if (ret.success) {
                            FoodListResponse data = ret.data;
                            if (data != null && data.foods != null && !data.foods.isEmpty()) {
                                totalPages = data.total_pages;
                                // Appends to this search's foodList on the io thread, so posted data
                                // holds all pages so far, not just this one.
                                searchList.addAll(data.foods.stream().map(food -> {
                                    FoodInfo foodInfo = new FoodInfo();
                                    foodInfo.setType("food");
                                    foodInfo.setName(food.name);
                                    foodInfo.setThumbImageUrl(food.thumb_image_url);
                                    foodInfo.setCode(food.code);
                                    foodInfo.setCalory(food.calory);
                                    foodInfo.setWeight(food.weight);
                                    // is_liquid picks the unit: millilitres for liquids, grams
                                    // otherwise.
                                    foodInfo.setUnit(food.is_liquid ? "毫升" : "克");
                                    return foodInfo;
                                }).collect(Collectors.toList()));
                                foodRet.data = searchList;
                            }
                        }
                        return foodRet;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        foodResult.postValue(ret);
                    }, throwable -> {
                        Logger.e("QueryFoodViewModel", "getFoodList", throwable);
                        // Request errors are logged and reported as a failed Ret with no data.
                        Ret<List<FoodInfo>> foodRet = Ret.newRet(false);
                        foodResult.postValue(foodRet);
                    }, () -> {
                    });
        } else {
            Ret<List<FoodInfo>> ret = Ret.newRet(true);
            foodResult.postValue(ret);
        }

    }
}
