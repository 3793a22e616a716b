/*
 * Serializable body naming a product, an external order and a service, all left null until a
 * caller sets them.
 */
package com.norvefen.cgm.data.model.remote.request.service;

import java.io.Serializable;

public class YiDunHealthWebRequest implements Serializable {
    /**
     * 产品编码
     * */
    public String productCode;

    /**
     * 外部订单编码
     */
    public String extOrderId;

    /**
     * 服务编码
     * */
    public String serviceCode;

    /**
     * Builds a debug string by concatenation, so null fields print as the text null rather than
     * throwing.
     */
    @Override
    public String toString() {
        return "YiDunHealthWebRequest{" +
                ", productCode='" + productCode + '\'' +
                ", extOrderId='" + extOrderId + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                '}';
    }
}
