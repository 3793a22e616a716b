/*
 * Carries a cash-info id, a platform order id and a numeric PlatformId. The class declares the
 * constants 1, 2 and 3 for the platform field.
 */
package com.norvefen.cgm.data.model.remote.request.wallet;

public class ApplyShoppingMoneyRequest {
    public String ShoppingCashInfoId;
    public int PlatformId;
    public String PlatformOrderId;

    public static final int PLATFORM_TMALL = 1;
    public static final int PLATFORM_JD = 2;
    public static final int PLATFORM_TIKTOK = 3;
}
