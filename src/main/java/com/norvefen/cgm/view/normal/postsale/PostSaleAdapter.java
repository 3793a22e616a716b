/*
 * Renders the status log of a return order as a list of rows, each showing the operation type,
 * time and content of one ReturnOrderStatusLogList entry. The row at position 0 is styled apart:
 * its header view is hidden and its texts use darker colors. Every later row shows the header and
 * uses grey for all three texts.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnOrderStatusLogList;

import java.util.List;

public class PostSaleAdapter extends RecyclerView.Adapter<PostSaleAdapter.RecyclerViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * The list is held by reference and getItemCount reads its size on each call, so it must not
     * be null, and changes need an adapter notify before they appear.
     */
    public List<ReturnOrderStatusLogList> logList;

    public PostSaleAdapter(Context context, List<ReturnOrderStatusLogList> logList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.logList = logList;
    }

    @Override
    public int getItemCount() {
        return logList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        ReturnOrderStatusLogList data = this.logList.get(position);
        // Both branches set the header visibility and all three colors because holders are
        // recycled. Setting them in only one branch would let a reused row keep the first row's
        // styling after scrolling.
        if (position == 0) {
            holder.headerView.setVisibility(View.GONE);
            holder.titleView.setTextColor(Color.parseColor("#000000"));
            holder.timeView.setTextColor(Color.parseColor("#666666"));
            holder.operatorView.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#999999"));
            holder.timeView.setTextColor(Color.parseColor("#999999"));
            holder.operatorView.setTextColor(Color.parseColor("#999999"));
        }
        holder.titleView.setText(data.OptTypeStr);
        // The title is bold in every row, whichever branch ran above.
        holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        holder.timeView.setText(data.OptTime);
        holder.operatorView.setText(data.OptContent);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.item_post_sales, parent, false));

    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView operatorView;
        public TextView timeView;
        public View headerView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textview_title);
            operatorView = itemView.findViewById(R.id.textview_operator_value);
            timeView = itemView.findViewById(R.id.textview_time);
            headerView = itemView.findViewById(R.id.view_header);
        }

        /**
         * One color is applied to all three texts, and bold or regular is chosen for the title
         * only.
         */
        public void setTextColor(int color, boolean isBold) {
            titleView.setTextColor(color);
            titleView.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            operatorView.setTextColor(color);
            timeView.setTextColor(color);
        }
    }
}
