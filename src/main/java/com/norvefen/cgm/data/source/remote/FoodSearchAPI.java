/*
 * Declares one Retrofit call that searches foods by keyword a page at a time. q carries the
 * keyword, and page is an int, so it is always sent.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.FoodSearchResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface FoodSearchAPI {
    @GET("boohee/foods/search")
    Observable<Ret<FoodSearchResponse>> getSearchFood(@Header("Authorization") String token,
                                                      @Query("q") String queryKeyWord,
                                                      @Query("page") int page);
}
