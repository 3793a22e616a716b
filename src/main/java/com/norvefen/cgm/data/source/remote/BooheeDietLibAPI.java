/*
 * Declares the diet library endpoints: food lists and categories, food details, photo recognition,
 * barcode lookup, name search and unit lookup. Each one sends an authorization header. Recognition
 * takes two calls: recognition posts a RecognitionReq and returns a string, and recognitiondetail
 * returns BooheeFoodDetail for a task_id query value.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.food.FoodUnitInfo;
import com.norvefen.cgm.data.model.remote.request.boohee.RecognitionReq;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodSearch;
import com.norvefen.cgm.data.model.remote.response.food.FoodCategoriesResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetail2Response;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodInfoBarCode;
import com.norvefen.cgm.data.model.remote.response.food.FoodListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BooheeDietLibAPI {

    /*饮食库*/
    @GET("boohee/foods/list")
    Observable<Ret<FoodListResponse>> getFoodList(@Header("Authorization") String authorization, @Query("kind") String kind, @Query("value") String value,
                                                  @Query("page") String page, @Query("order_by") String orderBy);

    /**
     * The kind query value narrows which category tree comes back; it is the same key getFoodList
     * uses for filtering.
     */
    @GET("boohee/foods/categories")
    Observable<Ret<FoodCategoriesResponse>> getFoodCategories(@Header("Authorization") String authorization, @Query("kind") String kind);

    @GET("boohee/foods/detail")
    Observable<Ret<FoodDetailResponse>> getFoodDetail(@Header("Authorization") String authorization, @Query("code") String code);

    /**
     * Takes the same code query as getFoodDetail but returns FoodDetail2Response, so the caller
     * picks the response shape by choosing the method.
     */
    @GET("boohee/foods/detail_v2")
    Observable<Ret<FoodDetail2Response>> getFoodDetailV2(@Header("Authorization") String authorization, @Query("code") String code);
    /*食物识别*/
    @POST("boohee/foods/recognition")
    Observable<Ret<String>> recognition(@Header("Authorization") String authorization, @Body RecognitionReq req);

    @GET("boohee/foods/recognitiondetail")
    Observable<Ret<BooheeFoodDetail>> recognitiondetail(@Header("Authorization") String authorization, @Query("task_id") String taskId);

    @GET("boohee/foods/barcode")
    Observable<Ret<FoodInfoBarCode>> barcode(@Header("Authorization") String authorization, @Query("barcode") String barcode);

    /**
     * The page here is an int, while getFoodList sends its page as a String; both become query
     * text in the URL.
     */
    @GET("boohee/foods/search")
    Observable<Ret<BooheeFoodSearch>> search(@Header("Authorization") String authorization, @Query("q") String name, @Query("page") int page);

    /**
     * Uses the same food code key as the detail calls, and the result is read into the local model
     * FoodUnitInfo.
     */
    @GET("boohee/foods/foodunit")
    Observable<Ret<FoodUnitInfo>> foodunit(@Header("Authorization") String authorization, @Query("code") String code);
}
