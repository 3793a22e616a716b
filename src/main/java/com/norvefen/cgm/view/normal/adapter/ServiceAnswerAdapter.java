/*
 * Binds a list of article beans into rows and caps how many of them show. setData swaps in the
 * list and redraws every row. getItemCount decides how many rows bind, and onBindViewHolder uses
 * that same count to hide the divider on the last visible row. The click listener may be null, and
 * then taps do nothing.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.remote.response.service.BannerResponse;
import com.norvefen.cgm.databinding.ItemServiceAskAnswerBinding;
import com.norvefen.cgm.view.normal.viewholder.ServiceAnswerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ articles: title and summary; a tap reports the article's id and title. Type 1 (the Service
 * tab) shows only the first MAX_PREVIEW articles, type 0 (the FAQ page) all of them.
 */
public class ServiceAnswerAdapter extends RecyclerView.Adapter<ServiceAnswerViewHolder> {
    public static final int MAX_PREVIEW = 3;

    public final int type;
    public final itemClick clickListener;
    public List<BannerResponse.ArticleDtosBean> data = new ArrayList<>();

    public interface itemClick {
        void click(String id, String title);
    }

    public ServiceAnswerAdapter(int type, itemClick clickListener) {
        this.type = type;
        this.clickListener = clickListener;
    }

    public void setData(List<BannerResponse.ArticleDtosBean> data) {
        // A null list becomes an empty one, so data.size() and data.get() never see null. Any
        // other list is stored by reference, not copied.
        this.data = data == null ? new ArrayList<>() : data;
        // Redraws every row because the count itself may change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceAnswerViewHolder(ItemServiceAskAnswerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceAnswerViewHolder holder, int position) {
        BannerResponse.ArticleDtosBean article = data.get(position);
        holder.textviewTitle.setText(article.Title);
        holder.textViewAnswer.setText(article.Summary);
        // The check uses getItemCount, not data.size(). With type 1 and 5 articles the count is 3,
        // so row 2 hides its divider even though more articles exist.
        holder.divide.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // Reports the article captured when the row was bound.
                clickListener.click(article.ArticleUID, article.Title);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Any type other than 1 shows the whole list. With type 1, 5 articles give min(3, 5) = 3
        // rows and 2 articles give 2.
        return type == 1 ? Math.min(MAX_PREVIEW, data.size()) : data.size();
    }
}
