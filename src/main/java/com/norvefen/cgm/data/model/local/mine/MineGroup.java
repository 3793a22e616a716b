/*
 * Pairs a title with a list of MineData rows; the setter keeps the reference it is given, and both
 * fields stay null until set.
 */
package com.norvefen.cgm.data.model.local.mine;

import java.util.List;

public class MineGroup {
    private String mTitle;
    private List<MineData> mData;

    public List<MineData> getData() {
        return mData;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setData(List<MineData> mData) {
        this.mData = mData;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
