/*
 * Gathers an order's delivery figures into one immutable object, built from either a list item or
 * a detail response. It turns them into the request objects for setting, applying and updating a
 * delivery plan. Each builder copies identifying fields such as orderCode from the context and
 * takes the user-chosen values as parameters. One context can therefore produce several requests.
 * source records which factory built it.
 */
package com.norvefen.cgm.view.normal.store.combo;

import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.remote.request.delivery.ApplyDeliveryRequest;
import com.norvefen.cgm.data.model.remote.request.delivery.DeliveryPlan;
import com.norvefen.cgm.data.model.remote.request.delivery.UpdateDeliveryPlanRequest;
import com.norvefen.cgm.data.model.remote.response.delivery.OrderDeliveryInfo;
import com.norvefen.cgm.data.model.remote.response.order.PackageOrderInfo;

import java.util.List;

public final class DeliveryContext {

    /**
     * Tells whether the context came from fromListItem (LIST) or fromDetail (DETAIL).
     */
    public enum Source {
        LIST,
        DETAIL
    }

    public final Source source;
    public final String orderCode;
    public final String spuCode;
    public final int sendType;
    public final int giftBagSendType;
    public final int sendPerCount;
    public final int remainingDevice;
    public final int totalGiftbag;
    public final int remainingGiftbag;
    public final int remainingLargessDevice;
    public final String packageName;

    public DeliveryContext(Source source, String orderCode, String spuCode, int sendType, int giftBagSendType,
                            int sendPerCount, int remainingDevice, int totalGiftbag, int remainingGiftbag,
                            int remainingLargessDevice, String packageName) {
        this.source = source;
        this.orderCode = orderCode;
        this.spuCode = spuCode;
        this.sendType = sendType;
        this.giftBagSendType = giftBagSendType;
        this.sendPerCount = sendPerCount;
        this.remainingDevice = remainingDevice;
        this.totalGiftbag = totalGiftbag;
        this.remainingGiftbag = remainingGiftbag;
        this.remainingLargessDevice = remainingLargessDevice;
        this.packageName = packageName;
    }

    /**
     * List items carry no remaining largess device count, so it is fixed at 0. spuCode comes from
     * the first product.
     */
    public static DeliveryContext fromListItem(PackageOrderInfo.MyPackageOrder order) {
        return new DeliveryContext(
                Source.LIST,
                order.orderCode,
                firstSpuCode(order),
                order.sendType,
                order.giftBagSendType,
                order.sendPerCount,
                order.remainingDevice,
                order.totalGiftbag,
                order.remainingGiftbag,
                0,
                order.packageName
        );
    }

    /**
     * Detail responses carry no package name, so packageName is null for DETAIL contexts and
     * readers must allow for that.
     */
    public static DeliveryContext fromDetail(OrderDeliveryInfo info) {
        return new DeliveryContext(
                Source.DETAIL,
                info.orderCode,
                info.spuCode,
                info.sendType,
                info.giftBagSendType,
                info.sendPerCount,
                info.remainingDevice,
                info.totalGiftbag,
                info.remainingGiftbag,
                info.remainingLargessDevice,
                null
        );
    }

    /**
     * Returns "" when the product list is null or empty, or when the first product or its spuCode
     * is null. Only the first product is read, so with two products the first one's code is used.
     */
    public static String firstSpuCode(PackageOrderInfo.MyPackageOrder order) {
        List<PackageOrderInfo.OrderProduct> products = order.orderProducts;
        if (products != null && !products.isEmpty()) {
            PackageOrderInfo.OrderProduct product = order.orderProducts.get(0);
            if (product != null && product.spuCode != null) {
                return product.spuCode;
            }
        }
        return "";
    }

    /**
     * The parameters shadow the fields of the same names. The plan takes sendType, sendPerCount
     * and giftBagSendType from the arguments, not from this context; only orderCode and spuCode
     * come from the context.
     */
    public DeliveryPlan buildDeliveryPlan(int sendType, String firstSendDate, int sendPerCount, int giftBagSendType) {
        DeliveryPlan request = new DeliveryPlan();
        request.orderCode = orderCode;
        request.spuCode = spuCode;
        request.sendType = sendType;
        request.firstSendDate = firstSendDate;
        request.sendPerCount = sendPerCount;
        request.giftbagSendType = giftBagSendType;
        return request;
    }

    /**
     * Only orderCode comes from the context; quantity and gift bag type are the caller's values.
     */
    public ApplyDeliveryRequest buildApplyDeliveryRequest(int deviceQuantity, int giftbagSendType) {
        ApplyDeliveryRequest request = new ApplyDeliveryRequest();
        request.orderCode = orderCode;
        request.deviceQuantity = deviceQuantity;
        request.giftbagSendType = giftbagSendType;
        return request;
    }

    public UpdateDeliveryPlanRequest buildUpdateRequest(String firstSendDate, int sendPerCount, int giftBagSendType, ShippingAddressInfoBean address) {
        UpdateDeliveryPlanRequest request = new UpdateDeliveryPlanRequest();
        request.orderCode = orderCode;
        // Always set to SEND_TYPE_MONTH, whatever sendType this context holds.
        request.sendType = UpdateDeliveryPlanRequest.SEND_TYPE_MONTH;
        request.firstSendDate = firstSendDate;
        request.sendPerCount = sendPerCount;
        request.giftbagSendType = giftBagSendType;
        // With a null address the consignee fields are left at the request's defaults.
        if (address != null) {
            request.consigneeName = address.getName();
            request.consigneeTel = address.getTel();
            request.consigneeArea = address.getArea();
            request.consigneeAddress = address.getAddress();
        }
        return request;
    }
}
