/*
 * Binds each status log entry of a return order to a row showing its type, time and content text.
 * Row 0 is styled as the current step, with its header view hidden and bold, full-opacity text,
 * while every later row shows the header and uses the same color at lower opacity.
 */
package com.norvefen.cgm.view.postsale;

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
import com.norvefen.cgm.view.postsale.remote.response.ReturnOrderStatusLogList;

import java.util.List;

public class PostSaleAdapter extends RecyclerView.Adapter<PostSaleAdapter.RecyclerViewHolder>{
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference and not copied, so the caller must call a notify method after changing the
     * list.
     */
    private List<ReturnOrderStatusLogList> mAdapterDatas;

    public PostSaleAdapter(Context context, List<ReturnOrderStatusLogList> datas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mAdapterDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mInflater.inflate(R.layout.item_post_sales, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        ReturnOrderStatusLogList data = mAdapterDatas.get(position);
        // Row 0 is marked by adapter position, so changing the order of the list changes which
        // entry is highlighted.
        if (position == 0) {
            holder.view_header.setVisibility(View.GONE);
            // Both colors have the same RGB; the alpha byte is ff (opaque) for row 0 and 80, about
            // half-transparent, for the other rows.
            holder.setTextColor(Color.parseColor("#ff353f67"), true);
        } else {
            holder.view_header.setVisibility(View.VISIBLE);
            holder.setTextColor(Color.parseColor("#80353f67"), false);
        }
        holder.textview_title.setText(data.OptTypeStr);
        holder.textview_time.setText(data.OptTime);
        holder.textview_operator_value.setText(data.OptContent);
    }

    @Override
    public int getItemCount() {
        return mAdapterDatas.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textview_title;
        TextView textview_operator_value;
        TextView textview_time;
        View view_header;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            textview_title = itemView.findViewById(R.id.textview_title);
            textview_operator_value = itemView.findViewById(R.id.textview_operator_value);
            textview_time = itemView.findViewById(R.id.textview_time);
            view_header = itemView.findViewById(R.id.view_header);
        }

        /**
         * Bold type is applied to the title only, while the color is applied to all three text
         * views.
         */
        public void setTextColor(int color, boolean isBold) {
            textview_title.setTextColor(color);
            textview_title.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textview_operator_value.setTextColor(color);
            textview_time.setTextColor(color);
        }
    }
}
