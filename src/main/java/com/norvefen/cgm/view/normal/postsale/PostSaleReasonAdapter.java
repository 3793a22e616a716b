/*
 * A RecyclerView adapter that lists reason strings and shows a check image on the row at the
 * selected index. The selected index is changed only through setSelectPosition. A tap on a row
 * reports its position through CallBack and leaves the owner to move the check.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemReasonBinding;

import java.util.ArrayList;
import java.util.List;

public class PostSaleReasonAdapter extends RecyclerView.Adapter<PostSaleReasonAdapter.ViewHolder> {

    class ViewHolder extends PostSaleAdapter.RecyclerViewHolder {
        /**
         * Kept so onBindViewHolder can set the check image and text on recycled rows.
         */
        ItemReasonBinding binding;

        public ViewHolder(ItemReasonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private List<String> mReasons = new ArrayList<>();
    /**
     * -1 means no row is checked. Any value outside 0 to size−1 also shows no check.
     */
    private int mSelectPosition = -1;

    private CallBack callBack;

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list is stored by
     * reference.
     */
    public void setData(List<String> data) {
        if (data != null) {
            mReasons = data;
            notifyDataSetChanged();
        }
    }

    public void setSelectPosition(int position) {
        this.mSelectPosition = position;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemReasonBinding binding = ItemReasonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The check image is set in both branches because holders are recycled and may still show
        // a previous row's check.
        if (position == mSelectPosition) {
            holder.binding.imageCheck.setVisibility(View.VISIBLE);
        } else {
            holder.binding.imageCheck.setVisibility(View.GONE);
        }
        holder.binding.textReason.setText(mReasons.get(position));
        // The position is captured at bind time. Each data or selection change calls
        // notifyDataSetChanged, which rebinds every row, so the captured value stays current.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (callBack!=null){
                // Without a callback, taps do nothing and the check never moves.
                callBack.select(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mReasons.size();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void select(int pos);
    }
}
