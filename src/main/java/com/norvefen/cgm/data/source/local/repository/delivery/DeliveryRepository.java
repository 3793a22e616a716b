/*
 * Wraps the delivery service calls. Each method reads the stored authorization when it is called
 * and passes it to the API proxy, together with either a request body or a one-entry query map.
 * The proxy is created once in the constructor. No result is transformed here, and callers
 * subscribe to the returned Observable.
 */
package com.norvefen.cgm.data.source.local.repository.delivery;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.data.model.remote.request.delivery.ApplyDeliveryRequest;
import com.norvefen.cgm.data.model.remote.request.delivery.DeliveryPlan;
import com.norvefen.cgm.data.model.remote.request.delivery.UpdateDeliveryPlanRequest;
import com.norvefen.cgm.data.model.remote.response.delivery.DeliveryRecord;
import com.norvefen.cgm.data.model.remote.response.delivery.OrderDeliveryInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.DeliveryAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryRepository {

    public DeliveryAPI deliveryApi;

    public DeliveryRepository() {
        // Unlike the other repositories here, which pass only the interface, this one supplies an
        // explicit base address for its service proxy.
        deliveryApi = ServiceGenerator.createService("https://service.example/gateway/promotionApi/",
                DeliveryAPI.class);
    }

    public Observable<Ret> applyDelivery(ApplyDeliveryRequest applyDeliveryRequest) {
        return deliveryApi.applyDelivery(PreferenceSource.getAuthorization(), applyDeliveryRequest);
    }

    public Observable<Ret> createDeliveryPlan(DeliveryPlan deliveryPlan) {
        return deliveryApi.createDeliveryPlan(PreferenceSource.getAuthorization(), deliveryPlan);
    }

    public Observable<Ret<List<DeliveryRecord>>> getDeliveryRecordList(String orderCode) {
        // A fresh HashMap per call holds the single query parameter, so no map state is shared
        // between requests.
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        return deliveryApi.getDeliveryRecordList(PreferenceSource.getAuthorization(), params);
    }

    public Observable<Ret<OrderDeliveryInfo>> getOrderDeliveryDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        // The orderId argument is sent under the orderCode key, the same key that the record-list
        // and info lookups use.
        params.put("orderCode", orderId);
        return deliveryApi.getOrderDeliveryDetail(PreferenceSource.getAuthorization(), params);
    }

    public Observable<Ret<OrderDeliveryInfo>> getOrderDeliveryInfo(String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        return deliveryApi.getOrderDeliveryInfo(PreferenceSource.getAuthorization(), params);
    }

    public Observable<Ret<TrackInfo>> getOrderDeliveryTrack(String orderId) {
        Map<String, String> params = new HashMap<>();
        // Tracking is queried by itemId, and the value given as orderId is sent under that key.
        params.put("itemId", orderId);
        return deliveryApi.getOrderDeliveryTrack(PreferenceSource.getAuthorization(), params);
    }

    public Observable<Ret> updateDeliveryPlan(UpdateDeliveryPlanRequest deliveryPlan) {
        return deliveryApi.updateDeliveryPlan(PreferenceSource.getAuthorization(), deliveryPlan);
    }
}
