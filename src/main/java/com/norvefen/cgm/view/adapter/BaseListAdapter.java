/*
 * RecyclerView adapter base that adds whole-list replace and clear for items of type S.
 */
package com.norvefen.cgm.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder, S> extends RecyclerView.Adapter<T> {

    public abstract void setData(List<S> data);

    public abstract void clearData();
}
