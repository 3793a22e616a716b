/*
 * Declares the replace-all and clear contract for list adapters, such as BgInsightAdapter, that
 * show items of type S in holders of type T.
 */
package com.norvefen.cgm.view.normal.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder, S> extends RecyclerView.Adapter<T> {

    public abstract void setData(List<S> data);

    public abstract void clearData();

}
