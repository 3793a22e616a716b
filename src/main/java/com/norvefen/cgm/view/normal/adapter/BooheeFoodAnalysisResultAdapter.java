/*
 * Lists the eating items from a food analysis result, showing each item's name, rounded calories,
 * amount, unit and thumbnail, and passes taps on the edit icon to a listener. The adapter owns one
 * ArrayList. setDataList copies the given items into it, deleteData removes one entry by index,
 * and getDataList returns that same list. Code that changes the returned list directly must notify
 * the adapter itself. Every change made through the adapter redraws the whole list.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail.EatingItemsDTO;

import java.util.ArrayList;
import java.util.List;

public class BooheeFoodAnalysisResultAdapter extends RecyclerView.Adapter<BooheeFoodAnalysisResultAdapter.RecyclerViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Created once and never replaced; setDataList and deleteData change its contents in place, so
     * references from getDataList stay valid.
     */
    public ArrayList<EatingItemsDTO> dataList = new ArrayList<>();
    public OnItemEditClickListener itemEditClickListener;

    public interface OnItemEditClickListener {
        void onItemEditClick(EatingItemsDTO item, int position);
    }

    public BooheeFoodAnalysisResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public ArrayList<EatingItemsDTO> getDataList() {
        return dataList;
    }

    /**
     * Only removes when the index is below the current size; an index at or past the end is
     * silently ignored and no redraw happens.
     */
    public void deleteData(int index) {
        if (dataList.size() > index) {
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        EatingItemsDTO data = dataList.get(position);

        // String.valueOf turns a null field into the text "null", and it also converts numeric
        // amounts to text.
        RecyclerViewHolder.getFoodNameView(holder).setText(String.valueOf(data.food_name));
        // The calories are rounded to a whole number, so 152.6 is shown as "热量153千卡".
        RecyclerViewHolder.getHeatWeightView(holder).setText("热量" + Math.round(data.calorie) + "千卡");
        RecyclerViewHolder.getFoodAmountView(holder).setText(String.valueOf(data.amount));
        RecyclerViewHolder.getUnitView(holder).setText(String.valueOf(data.unit_name));
        // The listener field is read when the click happens, so a listener set after binding still
        // gets the click. The position is the one captured at bind time and is refreshed when
        // deleteData or setDataList triggers a full rebind.
        RecyclerViewHolder.getEditView(holder).setOnClickListener((v) -> {
            if (itemEditClickListener != null) {
                itemEditClickListener.onItemEditClick(data, position);
            }
        });

        // Glide loads only when a thumbnail URL is present; the placeholder shows until the
        // image loads, and stays when there is no URL.
        if (!TextUtils.isEmpty(data.thumb_img_url)) {
            Glide.with(context).load(data.thumb_img_url).placeholder(R.drawable.ic_place_holder).into(RecyclerViewHolder.getFoodImageView(holder));
        } else {
            // Cancels any Glide load still pending for this recycled view, so an earlier item's
            // image cannot replace the placeholder set next.
            Glide.with(context).clear(RecyclerViewHolder.getFoodImageView(holder));
            RecyclerViewHolder.getFoodImageView(holder).setImageResource(R.drawable.ic_place_holder);
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_food_detail, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * The adapter clears its own list and copies the given items into it, so it never shares the
     * caller's list; null leaves the list empty.
     */
    public void setDataList(List<BooheeFoodDetail.EatingItemsDTO> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemEditClickListener(OnItemEditClickListener listener) {
        this.itemEditClickListener = listener;
    }

    /**
     * Looks up the row's views once when the holder is created; the static getters below just
     * return these fields.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {


        public final ImageView imageViewFood;

        public final TextView textViewFoodName;

        public final TextView textViewHeatWeight;

        public final TextView textViewFoodAmount;

        public final TextView textViewUnit;

        public final ImageView imageViewEdit;


        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            imageViewFood = itemView.findViewById(R.id.imageview_food);
            textViewFoodName = itemView.findViewById(R.id.textview_food_name);
            textViewHeatWeight = itemView.findViewById(R.id.textview_heat_weight);
            textViewFoodAmount = itemView.findViewById(R.id.textview_food_amount);
            textViewUnit = itemView.findViewById(R.id.textview_unit);
            imageViewEdit = itemView.findViewById(R.id.imageview_edit);
        }

        public static TextView getFoodNameView(RecyclerViewHolder holder) {
            return holder.textViewFoodName;
        }

        public static TextView getHeatWeightView(RecyclerViewHolder holder) {
            return holder.textViewHeatWeight;
        }

        public static TextView getFoodAmountView(RecyclerViewHolder holder) {
            return holder.textViewFoodAmount;
        }

        public static TextView getUnitView(RecyclerViewHolder holder) {
            return holder.textViewUnit;
        }

        public static ImageView getEditView(RecyclerViewHolder holder) {
            return holder.imageViewEdit;
        }

        public static ImageView getFoodImageView(RecyclerViewHolder holder) {
            return holder.imageViewFood;
        }
    }

}
