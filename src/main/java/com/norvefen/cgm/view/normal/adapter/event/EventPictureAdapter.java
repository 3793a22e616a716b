/*
 * Shows up to four tiles for an event's pictures: one per picture, plus a trailing add slot while
 * fewer than four pictures are held. Pictures arrive either as a list or from an Event whose
 * ImageInfos JSON array is parsed into PictureData with fastjson. Each bind attaches listener
 * objects that route clicks through SystemClickAspect. Picture and add taps go to the registered
 * OnPhotoClickListener, and delete taps remove the picture from this adapter's own list.
 * Thumbnails and the add icon are loaded with Glide, center-cropped with rounded corners.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.databinding.ItemEventPictureBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.viewholder.FoodPictureViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EventPictureAdapter extends BaseListAdapter<FoodPictureViewHolder, PictureData> {
    /**
     * Null until first set, and getItemCount then reports only the add slot.
     */
    public List<PictureData> pictures;
    public OnPhotoClickListener photoClickListener;
    public Context context;

    public EventPictureAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessors through which the click listener classes reach the list and the callback.
     */
    public static List<PictureData> getPictures(EventPictureAdapter adapter) {
        return adapter.pictures;
    }

    public static OnPhotoClickListener getPhotoClickListener(EventPictureAdapter adapter) {
        return adapter.photoClickListener;
    }

    /**
     * With no pictures yet, the given list becomes the adapter's list itself. Otherwise its
     * elements are appended. For example, 3 held plus 2 added gives 5, but the count is capped at
     * 4, so only the first four show and no add slot.
     */
    public void addData(List<PictureData> data) {
        if (null == pictures || pictures.isEmpty()) {
            setData(data);
        } else {
            pictures.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        // Nothing to clear or redraw while the list is still null.
        if (null != pictures) {
            pictures.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made through it appear on the next redraw.
     */
    public List<PictureData> getData() {
        return pictures;
    }

    @Override
    public int getItemCount() {
        // Pictures plus one add slot, at most 4 slots in total
        return null != pictures ? pictures.size() < 4 ? pictures.size() + 1 : 4 : 1;
    }

    @Override
    public void setData(List<PictureData> data) {
        // Null is accepted here and puts the adapter back to showing only the add slot.
        pictures = data;
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        photoClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FoodPictureViewHolder holder, int position) {
        // With 2 pictures the count is 3, so positions 0 and 1 show pictures and position 2 shows
        // the add button. With 4 or more the count is 4, and position 3 is a picture.
        if (position == getItemCount() - 1) {
            if (null == pictures) {
                bindAddButton(holder);
            } else if (pictures.size() < 4) {
                bindAddButton(holder);
            } else {
                bindPictureItem(holder);
            }
        } else {
            bindPictureItem(holder);
        }
        // The delete listener is attached on every bind, including the add slot, where
        // bindAddButton has hidden the icon.
        holder.imageviewDelete.setOnClickListener(new EventPictureAdapter$DeleteClickListener(this, holder));

    }

    @NonNull
    @Override
    public FoodPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemEventPictureBinding binding = ItemEventPictureBinding.inflate(layoutInflater, parent, false);
        return new FoodPictureViewHolder(binding.getRoot());
    }

    /**
     * The picture is looked up by the holder's absolute adapter position, which equals the bound
     * position during binding.
     */
    public final void bindPictureItem(FoodPictureViewHolder holder) {
        holder.imageviewDelete.setVisibility(View.VISIBLE);
        holder.imageview.setOnClickListener(new EventPictureAdapter$PhotoClickListener(this, holder));
        // Loads the thumbnail URL, not the full UrlPath, and applies the same crop and 20 px
        // rounding as the add icon.
        Glide.with(context).load(pictures.get(holder.getAbsoluteAdapterPosition()).UrlThumbnailPath)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                .into(holder.imageview);
    }

    /**
     * Hides the delete icon and makes a tap on the image start an upload instead of opening a
     * photo.
     */
    public final void bindAddButton(FoodPictureViewHolder holder) {
        holder.imageviewDelete.setVisibility(View.GONE);
        holder.imageview.setOnClickListener(new EventPictureAdapter$UploadClickListener(this));
        Glide.with(context).load(R.drawable.ic_add_photo)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                .into(holder.imageview);
    }

    /**
     * Builds a new list on each call. A null event or empty ImageInfos yields an empty list, which
     * leaves only the add slot.
     */
    public void setData(Event event) {
        try {
            List<PictureData> newData = new ArrayList<>();
            if (null != event && !TextUtils.isEmpty(event.ImageInfos)) {
                JSONArray jsonArray = JSON.parseArray(event.ImageInfos);
                if (jsonArray.size() > 0) {
                    PictureData model;
                    // Every element must be a JSON object, and each one becomes a PictureData of
                    // its full and thumbnail URLs in array order.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String urlPath = jsonObject.getString("UrlPath");
                        String urlThumbnailPath = jsonObject.getString("UrlThumbnailPath");
                        model = new PictureData(urlPath, urlThumbnailPath);
                        newData.add(model);
                    }
                }
            }
            // setData runs only after the whole array has been read, so a parse failure caught
            // below leaves the current pictures unchanged and just logs the error.
            setData(newData);
        } catch (Exception e) {
            Logger.e("EventPictureAdapter", "setData ", e);
        }
    }

    /**
     * Receives picture taps, with the tile's image and its position, and add-slot taps through
     * onUpload.
     */
    public interface OnPhotoClickListener {
        void onClick(ImageView view, int position);

        void onUpload();
    }
}
