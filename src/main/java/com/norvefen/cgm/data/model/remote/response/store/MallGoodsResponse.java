/*
 * Pairs a numeric SpuGroup with its list of GoodsItemBean entries. toString prints the list
 * through the list's own toString, or null when it is absent.
 */
package com.norvefen.cgm.data.model.remote.response.store;

import com.norvefen.cgm.data.model.local.store.GoodsItemBean;

import java.io.Serializable;
import java.util.List;

public class MallGoodsResponse implements Serializable {
    /**
     * SpuGroup : 1001
     * homeProductList : []
     */

    public int SpuGroup;
    public List<GoodsItemBean> homeProductList;

    @Override
    public String toString() {
        return "MallGoodsResponse{" +
                "SpuGroup=" + SpuGroup +
                ", homeProductList=" + homeProductList +
                '}';
    }
}
