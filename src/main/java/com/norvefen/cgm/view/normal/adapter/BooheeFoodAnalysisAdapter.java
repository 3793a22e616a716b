/*
 * Shows a list of text tips in a RecyclerView, where each row's check image is hidden when the row
 * is bound and revealed one second later. Tips are appended with addTips or removed with
 * clearTips, and each call redraws the whole list. Each holder keeps its pending reveal task, so
 * binding the row again can cancel the old task before starting a new one.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

import java.util.ArrayList;
import java.util.List;

public class BooheeFoodAnalysisAdapter extends RecyclerView.Adapter<BooheeFoodAnalysisAdapter.RecyclerViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<String> tips = new ArrayList<>();

    public BooheeFoodAnalysisAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so their checks are hidden again and the
     * one-second delay starts over for each of them.
     */
    public void addTips(String textTip) {
        tips.add(textTip);
        notifyDataSetChanged();
    }

    public void clearTips() {
        tips.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tips == null ? 0 : tips.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        holder.textViewTip.setText(tips.get(position));
        // Cancels the reveal posted by this holder's previous bind, so a recycled row cannot show
        // its check early because of an older item's timer.
        holder.textViewTip.removeCallbacks(holder.showCheck);
        holder.imageViewCheck.setVisibility(View.INVISIBLE);
        holder.showCheck = new Runnable() {
            @Override
            public void run() {
                holder.imageViewCheck.setVisibility(View.VISIBLE);
            }
        };
        // The delay is 1000 ms from this bind, so a row bound at time t shows its check at about t
        // + 1 s, unless another bind cancels it first.
        holder.textViewTip.postDelayed(holder.showCheck, 1000L);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_food_analysis_progress_tip, parent, false);
        return new RecyclerViewHolder(view);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewTip;

        public ImageView imageViewCheck;

        /**
         * Holds the task from the most recent bind so the next bind can remove it from the view's
         * queue.
         */
        private Runnable showCheck;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            textViewTip = itemView.findViewById(R.id.textview_tip);
            imageViewCheck = itemView.findViewById(R.id.image_checked);
        }
    }
}
