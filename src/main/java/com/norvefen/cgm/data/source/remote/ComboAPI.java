/*
 * Declares the Retrofit calls for bundled products. A GET returns the bundle listing as one
 * ComboDetail. A POST sends a ComboInfoRequest and returns a list of ComboInfo details. Both calls
 * send the access token as the Authorization header, and neither request runs until its Observable
 * is subscribed.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.combo.ComboInfoRequest;
import com.norvefen.cgm.data.model.remote.response.combo.ComboDetail;
import com.norvefen.cgm.data.model.remote.response.combo.ComboInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ComboAPI {


    /**
     * 查询组合商品
     * @param token
     * @return
     */
    @GET("productPackage/listPackageProductList")
    Observable<Ret<ComboDetail>> getComboList(@Header("Authorization") String token);

    /**
     * 根据组合商品ID查询商品详情
     * @param token
     * @param request
     * @return
     */
    @POST("productPackage/listBySpuCodeList")
    Observable<Ret<List<ComboInfo>>> getComboInfo(@Header("Authorization") String token, @Body ComboInfoRequest request);
}
