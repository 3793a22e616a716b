/*
 * Looks up foods by keyword and posts each outcome to a LiveData for the UI. On page 1, search
 * first gathers the user's custom foods whose names contain the keyword, then runs the remote
 * search with those entries put ahead of the remote results. Later pages use the remote search
 * alone. The merge also turns an empty or failed remote answer into a one-page result when custom
 * matches exist. Work runs on the io scheduler, is tied to this ViewModel's lifetime through
 * AutoDispose, and any error is posted as a failed Ret.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.food.UserDiet;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodSearch;
import com.norvefen.cgm.data.model.remote.response.food.UserDietLibResponse;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.data.source.local.repository.food.UserDietLibRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the remote food library and, for page 1, the user's custom foods, then publishes the
 * merged result through booheeFoodSearch.
 */
public class BooheeFoodSearchViewModel extends BaseViewModel {

    public BooheeDietLibRepository booheeDietLibRepository;

    public UserDietLibRepository userDietLibRepository;

    /**
     * Holds the latest search outcome; it is written with postValue from background threads, and
     * each new search replaces the previous value.
     */
    public MutableLiveData<Ret<BooheeFoodSearch>> booheeFoodSearch;

    public BooheeFoodSearchViewModel(@NonNull Application application) {
        super(application);
        booheeDietLibRepository = new BooheeDietLibRepository();
        userDietLibRepository = new UserDietLibRepository();
        booheeFoodSearch = new MutableLiveData<>();
    }

    public MutableLiveData<Ret<BooheeFoodSearch>> getBooheeFoodSearch() {
        return booheeFoodSearch;
    }

    /**
     * Merges the custom entries into one page of remote results, changing the remote list in
     * place.
     */
    public final Observable<Ret<BooheeFoodSearch>> searchBooheeFood(String keyword, int page, List<BooheeFoodSearch.FoodsDTO> foodsDTOS) {
        return booheeDietLibRepository.search(keyword, page)
                .map((Function<Ret<BooheeFoodSearch>, Ret<BooheeFoodSearch>>) booheeFoodSearchRet -> {
                    if (booheeFoodSearchRet.success) {
                        BooheeFoodSearch booheeFoodSearch = booheeFoodSearchRet.data;
                        if (booheeFoodSearch != null) {
                            List<BooheeFoodSearch.FoodsDTO> foods = booheeFoodSearch.foods;
                            if (foods != null) {
                                // Custom matches are inserted at index 0 so they appear before
                                // every remote food on the page.
                                if (foodsDTOS != null && !foodsDTOS.isEmpty()) foods.addAll(0, foodsDTOS);
                            } else {
                                // foods is never left null in a successful answer that has data:
                                // it becomes the custom list or an empty list.
                                if (foodsDTOS != null && !foodsDTOS.isEmpty()) booheeFoodSearch.foods = foodsDTOS;
                                else booheeFoodSearch.foods = new ArrayList<>();
                            }
                        } else {
                            // A success without data gains a synthetic page 1 of 1 only when
                            // custom matches exist; otherwise data stays null.
                            if (foodsDTOS != null && !foodsDTOS.isEmpty()) {
                                BooheeFoodSearch boohee = new BooheeFoodSearch();
                                boohee.page = 1;
                                boohee.totalPages = 1;
                                boohee.foods = foodsDTOS;
                                booheeFoodSearchRet.data = boohee;
                            }
                        }
                    } else {
                        if (foodsDTOS != null && !foodsDTOS.isEmpty()) {
                            BooheeFoodSearch booheeFoodSearch = new BooheeFoodSearch();
                            booheeFoodSearch.page = 1;
                            booheeFoodSearch.totalPages = 1;
                            booheeFoodSearch.foods = foodsDTOS;
                            // A failed remote search that has custom matches is reported as a
                            // success, so the custom foods are still shown; without matches the
                            // failure passes through unchanged.
                            booheeFoodSearchRet.success = true;
                            booheeFoodSearchRet.data = booheeFoodSearch;
                        }
                    }
                    return booheeFoodSearchRet;
                });
    }

    /**
     * Emits exactly one list, possibly empty, because collect folds the filtered stream into a
     * single value; this lets search always go on to the remote query.
     */
    public final Observable<List<BooheeFoodSearch.FoodsDTO>> searchCustomFood(String keyword) {
        return userDietLibRepository.getUserDietLib("CustomizeLib")
                .concatMap((Function<Ret<UserDietLibResponse>, ObservableSource<UserDiet>>) userDietLibResponseRet -> {
                    List<UserDiet> listDietLib = new ArrayList<>();
                    // A failed answer, or an empty or absent library, yields no items rather than
                    // an error.
                    if (userDietLibResponseRet.success && userDietLibResponseRet.data != null) {
                        UserDietLibResponse userDietLibResponse = userDietLibResponseRet.data;
                        List<UserDiet> userDietList = userDietLibResponse.ListDietLib;
                        if (userDietList != null && !userDietList.isEmpty()) listDietLib = userDietLibResponse.ListDietLib;
                    }
                    return Observable.fromIterable(listDietLib);
                })
                .filter((Predicate<UserDiet>) userDiet -> {
                    if (TextUtils.isEmpty(userDiet.name)) return false;
                    // Matching is a case-sensitive substring test; nameless entries are skipped.
                    return userDiet.name.contains(keyword);
                })
                .map((Function<UserDiet, BooheeFoodSearch.FoodsDTO>) UserDiet::toFoodsDTO)
                .map((Function<BooheeFoodSearch.FoodsDTO, BooheeFoodSearch.FoodsDTO>) foodsDTO -> {
                    // Every entry taken from the user library is marked TYPE_CUSTOM.
                    foodsDTO.type = BooheeFoodSearch.TYPE_CUSTOM;
                    return foodsDTO;
                })
                .<List<BooheeFoodSearch.FoodsDTO>>collect(() -> new ArrayList<>(), List::add)
                .toObservable();
    }

    public void search(String name, int page) {
        Observable<Ret<BooheeFoodSearch>> booheeFoodSearchRet;
        // Only page 1 mixes in custom foods, so they appear once rather than on every page.
        if (page == 1) {
            booheeFoodSearchRet = searchCustomFood(name)
                    .concatMap(foodsDTOS -> searchBooheeFood(name, page, foodsDTOS));
        } else {
            booheeFoodSearchRet = searchBooheeFood(name, page, null);
        }
        // Results arrive on an io thread, hence postValue below; an error from either query,
        // including the custom library fetch, skips what follows and posts a failed Ret.
        booheeFoodSearchRet
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret<BooheeFoodSearch>>() {
                    @Override
                    public void accept(Ret<BooheeFoodSearch> booheeFoodSearchRet) throws Exception {
                        Logger.i("BooheeFoodSearchViewModel", "search ret: " + booheeFoodSearchRet.toString());
                        booheeFoodSearch.postValue(booheeFoodSearchRet);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("BooheeFoodSearchViewModel", "search exception: ", throwable);
                        booheeFoodSearch.postValue(Ret.newRet(false));
                    }
                });
    }
}
