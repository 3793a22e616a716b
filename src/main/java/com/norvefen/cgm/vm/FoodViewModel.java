/*
 * Backs the food screens with four LiveData results: the user's common or custom diet library, a
 * paged food search, and the outcome of deleting a custom or common entry. Each request is an
 * RxJava chain that is subscribed on the io scheduler, is disposed with this view model through
 * AutoDispose, and ends by posting a Ret to the matching LiveData. The search keeps shared paging
 * state in currentPage, totalPages, the accumulated foods list and loadedPages, so getFoodList
 * must start a search before loadMore can extend it. When a custom food is deleted successfully
 * and has a UID, the same UID is then deleted from the common library.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.food.CommonFood;
import com.norvefen.cgm.data.model.local.food.CustomeFood;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.food.UserDiet;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCommonLibRequest;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCustomeLibRequest;
import com.norvefen.cgm.data.model.remote.response.food.EditUserDietResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodListResponse;
import com.norvefen.cgm.data.model.remote.response.food.UserDietLibResponse;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.data.source.local.repository.food.UserDietLibRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class FoodViewModel extends BaseViewModel {

    public UserDietLibRepository dietLibRepository = new UserDietLibRepository();
    public BooheeDietLibRepository booheeRepository = new BooheeDietLibRepository();
    /**
     * currentPage is the last page requested; it runs ahead of loadedPages while a request is in
     * flight.
     */
    public int currentPage = 1;
    /**
     * Set from total_pages of each successful response and 1 until then, so canLoadMore stays
     * false until the first page has reported a total.
     */
    public int totalPages = 1;
    // 用于存储所有已加载的数据
    public List<FoodInfo> foods = new ArrayList<>();
    // 用于存储已加载过的页码，避免重复访问
    public List<Integer> loadedPages = new ArrayList<>();

    /**
     * Every result is set with postValue, so these can be fed from io-thread callbacks as well as
     * the main thread.
     */
    public MutableLiveData<Ret<List<FoodInfo>>> userDietResult = new MutableLiveData<>();
    public MutableLiveData<Ret<List<FoodInfo>>> foodResult = new MutableLiveData<>();
    public MutableLiveData<Ret<FoodInfo>> customDeleteResult = new MutableLiveData<>();
    public MutableLiveData<Ret<FoodInfo>> commonDeleteResult = new MutableLiveData<>();

    public FoodViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * type picks the library: "CommonLib" yields entries typed "common", and any other value
     * yields "customize". A failed call or an empty ListDietLib posts a Ret with null data, and a
     * stream error posts success false.
     */
    public void getUserDietLib(final String type) {
        Logger.i("FoodViewModel", "getUserDietLib:" + type);
        dietLibRepository.getUserDietLib(type)
                .map(ret -> {
                    // r keeps the repository's success flag; its data stays null unless the list
                    // has entries.
                    Ret<List<FoodInfo>> r = Ret.newRet(ret.success);
                    if (ret.success) {
                        UserDietLibResponse response = ret.data;
                        if (response != null && response.ListDietLib != null && !response.ListDietLib.isEmpty()) {
                            List<UserDiet> list = response.ListDietLib;
                            // Only the common library is trimmed. The comparator takes its
                            // parameters swapped, so the latest getDietTime comes first, and the
                            // first 200 are kept; for example, times 3, 9 and 5 sort to 9, 5, 3.
                            // Custom entries keep the server's order.
                            if (TextUtils.equals("CommonLib", type)) {
                                // 按照UpdateTime和CreateTime倒序排列
                                list = list.stream().sorted((b, a) -> getDietTime(a).compareTo(getDietTime(b)))
                                        .limit(200).collect(Collectors.toList());
                            }
                            r.data = list.stream()
                                    .map(a -> config(a, type)).collect(Collectors.toList());
                        }
                    }
                    return r;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        r -> userDietResult.postValue(r),
                        e -> {
                            Logger.e("FoodViewModel", "getUserDietLib:" + type, e);
                            Ret<List<FoodInfo>> r = Ret.newRet(false);
                            userDietResult.postValue(r);
                        },
                        () -> {

                        });
    }

    /**
     * UpdateTime takes precedence over CreateTime. With neither set, the epoch date puts the entry
     * last in the newest-first sort.
     */
    public static Date getDietTime(UserDiet a) {
        if (a.UpdateTime != null) {
            return a.UpdateTime;
        }
        if (a.CreateTime != null) {
            return a.CreateTime;
        }
        // 没有创建和更新的时间，使用一个默认的时间
        return new Date(0);
    }


    /**
     * Copies the server fields one to one; type is the only value derived here.
     */
    private static FoodInfo config(UserDiet userDiet, String type) {
        FoodInfo food = new FoodInfo();
        food.setType(TextUtils.equals("CommonLib", type) ? "common" : "customize");
        food.setUId(userDiet.UID);
        food.setUnit(userDiet.unit);
        food.setCalory(userDiet.calory);
        food.setCode(userDiet.code);
        food.setName(userDiet.name);
        food.setWeight(userDiet.weight);
        food.setThumbImageUrl(userDiet.thumb_image_url);
        food.setAmountUnit(userDiet.amount_unit);
        food.setAmount(userDiet.amount);
        food.setCarbohydrate(userDiet.carbohydrate);
        food.setProtein(userDiet.protein);
        food.setFat(userDiet.fat);
        return food;
    }

    public MutableLiveData<Ret<List<FoodInfo>>> getUserDiet() {
        return userDietResult;
    }

    public MutableLiveData<Ret<List<FoodInfo>>> getFood() {
        return foodResult;
    }

    public MutableLiveData<Ret<FoodInfo>> getCustomDeleteResult() {
        return customDeleteResult;
    }

    public MutableLiveData<Ret<FoodInfo>> getCommonDeleteResult() {
        return commonDeleteResult;
    }

    /**
     * Resets currentPage and totalPages and replaces loadedPages and foods, so page 1 of the new
     * search is fetched fresh and a page still loading for the old search stays out of it.
     */
    public void getFoodList(String name) {
        currentPage = 1;
        totalPages = 1;
        loadedPages = new ArrayList<>();
        foods = new ArrayList<>();
        loadFoodPage(name, currentPage);
    }

    /**
     * 加载更多食物
     * @param name 食物名称
     */
    public void loadMore(String name) {
        // currentPage is raised before the request and is lowered again if that page fails.
        if (canLoadMore()) {
            // Example: with currentPage 2 and totalPages 5, page 3 is requested; if it fails,
            // rollBackPage(3) returns currentPage to 2.
            currentPage++;
            loadFoodPage(name, currentPage);
        }
    }

    /**
     * Only lowers currentPage, and only when it has reached the failed page. A failed page 1
     * leaves it at 1, and after getFoodList has reset it to 1, a late failure from an older
     * search's page 3 changes nothing.
     */
    private void rollBackPage(int page) {
        if (page > 1 && currentPage >= page) {
            currentPage = page - 1;
        }
    }

    public final void loadFoodPage(String name, int page) {
        // For a page beyond the known total, success is posted with null data and no request is
        // sent.
        if (currentPage > totalPages) {
            Ret<List<FoodInfo>> r = Ret.newRet(true);
            foodResult.postValue(r);
            return;
        }

        if (!isPageUnloaded(page)) {
            // 如果页面已加载过，直接返回累积的结果
            Ret<List<FoodInfo>> r = Ret.newRet(true);
            // This posts a copy of the foods list, so observers never see it change while they
            // read it.
            synchronized (foods) {
                r.data = new ArrayList<>(foods);
            }
            foodResult.postValue(r);
            return;
        }

        // The lists of the current search are captured here. getFoodList replaces the fields, so a
        // late response from an earlier search appends to and marks that search's lists only.
        final List<FoodInfo> searchFoods = foods;
        final List<Integer> searchPages = loadedPages;
        booheeRepository.getFoodList(name, String.valueOf(page))
                .map(ret -> {
                    Ret<List<FoodInfo>> r = Ret.newRet(ret.success);
                    if (ret.success) {
                        FoodListResponse response = ret.data;
                        if (response != null) {
                            List<FoodListResponse.Food> list = response.foods;
                            // totalPages is updated from every non-null response, even one whose
                            // foods list is empty.
                            totalPages = response.total_pages;

                            if (list != null && !list.isEmpty()) {
                                // 将分页后的数据添加到总的列表中
                                synchronized (searchFoods) {
                                searchFoods.addAll(list.stream().map(food -> {
                                    FoodInfo f = new FoodInfo();
                                    // The type "food" sets search results apart from library
                                    // entries; is_liquid chooses between the milliliter and gram
                                    // unit labels.
                                    f.setType("food");
                                    f.setName(food.name);
                                    f.setThumbImageUrl(food.thumb_image_url);
                                    f.setCode(food.code);
                                    f.setCalory(food.calory);
                                    f.setWeight(food.weight);
                                    f.setUnit(food.is_liquid ? "毫升" : "克");
                                    return f;
                                }).collect(Collectors.toList()));
                                // Posts a copy of every page gathered so far, not only this page.
                                r.data = new ArrayList<>(searchFoods);
                                }
                            } else {
                                // An empty page, or a missing response below, counts as a failure,
                                // so the page is not recorded and currentPage rolls back.
                                r.success = false;
                            }
                        } else {
                            r.success = false;
                        }
                    }
                    return r;
                })
                .map(ret -> {
                    // A page is recorded only after it succeeds, so a failed page can be requested
                    // again; the contains check avoids duplicates when two requests for the same
                    // page both finish.
                    if (ret.success && !searchPages.contains(page)) {
                        searchPages.add(page);
                    }
                    return ret;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        r -> {
                            // Runs on the main thread, so rollBackPage adjusts currentPage there.
                            if (!r.success) {
                                rollBackPage(page);
                            }
                            foodResult.postValue(r);
                        },
                        e -> {
                            Logger.e("FoodViewModel", "getFoodList", e);
                            rollBackPage(page);
                            Ret<List<FoodInfo>> ret = Ret.newRet(false);
                            foodResult.postValue(ret);
                        },
                        () -> {

                        });
    }

    /**
     * 判断某页是否未加载
     * @param page 页码
     * @return 是否未加载
     */
    public final boolean isPageUnloaded(int page) {
        return !loadedPages.contains(page);
    }

    /**
     * 标记某页已加载
     * @param page 页码
     */
    public final void markPageLoaded(int page) {
        if (!loadedPages.contains(page)) {
            loadedPages.add(page);
        }
    }

    /**
     * 判断是否还有更多数据可以加载
     * @return 是否有更多数据
     */
    public boolean canLoadMore() {
        // Example: after page 1 reports total_pages 3, currentPage 1 is less than 3, so loadMore
        // fetches page 2; at page 3 it stops.
        return currentPage < totalPages;
    }

    /**
     * Sends a one-element Delete request carrying only the UID. Stream errors are only logged and
     * post nothing to customDeleteResult.
     */
    public void deleteCustomFood(FoodInfo info) {
        CustomeFood customFood = new CustomeFood();
        customFood.UID = info.UID;
        EditUserDietCustomeLibRequest request = new EditUserDietCustomeLibRequest();
        request.EditType = "Delete";
        request.EditFoodDto = Arrays.asList(customFood);
        // concatMap turns the edit response into a Ret that carries the deleted FoodInfo.
        dietLibRepository.editUserDietCustomeLib(request).concatMap(ret -> getDeleteResult(ret, info))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        r -> {
                            customDeleteResult.postValue(r);
                            // After a successful custom delete, the same UID is also removed from
                            // the common library, and that result goes to commonDeleteResult.
                            if (r.success && !TextUtils.isEmpty(info.UID)) {
                                deleteCommonFood(info);
                            }
                        },
                        e -> Logger.e("FoodViewModel", "deleteCustomFood", e),
                        () -> {

                        });
    }

    /**
     * Same request shape as deleteCustomFood, sent to the common library; errors are only logged.
     */
    public void deleteCommonFood(FoodInfo info) {
        CommonFood commonFood = new CommonFood();
        commonFood.UID = info.UID;
        EditUserDietCommonLibRequest request = new EditUserDietCommonLibRequest();
        request.EditType = "Delete";
        request.EditFoodDto = Arrays.asList(commonFood);
        dietLibRepository.editUserDietCommonLib(request).concatMap(ret -> getDeleteResult(ret, info))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        r -> commonDeleteResult.postValue(r),
                        e -> Logger.e("FoodViewModel", "deleteCustomFood", e),
                        () -> {

                        });
    }

    /**
     * Emits one Ret and completes. Success requires a successful call, non-null data and
     * EnumErrorCode "None"; any other code yields false, with the response's error message. data
     * is always the given info, so observers know which item the result is for.
     */
    public final Observable<Ret<FoodInfo>> getDeleteResult(Ret<EditUserDietResponse> ret, FoodInfo info) {
        return Observable.create(emitter -> {
            // Checking data for null first keeps the EnumErrorCode read below from running on a
            // missing body.
            Ret<FoodInfo> r = Ret.newRet(ret.success && (ret.data != null));
            r.data = info;
            if (r.success) {
                EditUserDietResponse data = ret.data;
                r.success = TextUtils.equals(data.EnumErrorCode, "None");
                r.msg = data.getErorrMessage();
            } else {
                r.msg = ret.msg;
            }
            emitter.onNext(r);
            emitter.onComplete();
        });
    }
}
