/*
 * Tells the app whether to show its shopping-cash entrance, through one status string.
 */
package com.norvefen.cgm.data.model.remote.response.userRights;

/**
 * app入口购物金显示情况
 */
public class AppEntranceShoppingCashDisplayResp {
    /**
     * Display:显示入口, NotDisplay:不显示入口
     */
    public String EnumDisplayShoppingcashEntranceStatus;

    @Override
    public String toString() {
        // A null status prints as 'null', quotes included.
        return "AppEntranceShoppingCashDisplayResp{" +
                "EnumDisplayShoppingcashEntranceStatus='" + EnumDisplayShoppingcashEntranceStatus + '\'' +
                '}';
    }
}
