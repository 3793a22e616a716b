/*
 * Builds an about page from one header row, one body row per AboutData and one footer row.
 * getItemViewType gives 1 for the first position, 3 for the last and 2 for the rest, and
 * onCreateViewHolder inflates the matching layout. Only body rows are bound, using the item at
 * position minus one because the header occupies position 0.
 */
package com.norvefen.cgm.view.care.adapter.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.data.model.local.about.AboutData;
import com.norvefen.cgm.databinding.ItemAboutBodyBinding;
import com.norvefen.cgm.databinding.ItemAboutFootBinding;
import com.norvefen.cgm.databinding.ItemAboutHeadBinding;
import com.norvefen.cgm.view.care.viewholder.AboutViewHolder;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.List;

public class AboutAdapter extends BaseListAdapter<AboutViewHolder, AboutData> {

    public List<AboutData> items;

    /**
     * Example: three items give five positions, typed 1, 2, 2, 2, 3. With a null list the count is
     * 2, so position 0 is the header and position 1 is the footer; the header test runs first, so
     * it wins.
     */
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 1;
        }else if(position==getItemCount()-1){
            return 3;
        }else{
            return 2;
        }
    }

    @NonNull
    @Override
    public AboutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==1){
            return new AboutViewHolder(ItemAboutHeadBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }else if(viewType==2){
            return new AboutViewHolder(ItemAboutBodyBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }else{
            return new AboutViewHolder(ItemAboutFootBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AboutViewHolder holder, int position) {
        if(getItemViewType(position)==2){//第一个是头，最后一个是尾
            AboutData data = items.get(position - 1);
            holder.textviewName.setText(data.getName());
            holder.textviewMessage.setText(data.getMessage());
            holder.imageViewBadget.setVisibility(data.getShowBadget()?View.VISIBLE:View.GONE);
            // The arrow appears only when the item has its own click handler. The row listener is
            // attached either way, and it does nothing when there is no handler.
            holder.imageviewArrow.setVisibility(data.getOnClickListener()==null?View.GONE:View.VISIBLE);
            holder.itemView.setOnClickListener(new AboutClickListener(this, data));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 2 :items.size()+2;
    }

    @Override
    public void setData(List<AboutData> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (items!=null){
            items.clear();
        }
        // Refreshes even when no list was set, because the header and footer rows still exist.
        notifyDataSetChanged();
    }
}
