/*
 * Holds one flag that tells whether the user has an unpaid order.
 */
package com.norvefen.cgm.data.model.remote.response.store;

public class OrderCenterInfoResponse {
    /**
     * IsHaveNopayOrder : false
     */

    public boolean IsHaveNopayOrder;
}
