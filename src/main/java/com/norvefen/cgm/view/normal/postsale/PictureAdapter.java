/*
 * Lists picked photos as rounded, center-cropped thumbnails, each with a delete badge, and adds a
 * trailing add tile while fewer than five photos are held. getItemCount and onBindViewHolder
 * together decide whether the last cell is a photo or the add tile. Taps on a photo or on the add
 * tile go to the PhotoCallback, while a delete removes the string from the shared data list and
 * rebinds every cell.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.R;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PhotoViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<String> data = new ArrayList<>();
    public PhotoCallback callback;

    public PictureAdapter(Context context, List<String> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    /**
     * Appends in place, so the list object handed to the constructor or to setData is modified
     * too; a null or empty current list is replaced by the argument instead.
     */
    public void addData(List<String> data) {
        if (this.data == null || this.data.isEmpty()) {
            setData(data);
        } else {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    public interface PhotoCallback {
        void addPic();

        void onClick(ImageView imageView, int position);
    }

    @Override
    public int getItemCount() {
        // Five photos fill every cell; below five, one extra cell holds the add tile, so 3 photos
        // give 4 cells.
        return data.size() == 5 ? data.size() : data.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // With 3 photos, position 3 is the last cell and gets the add tile; with 5 photos,
        // position 4 is last, but data.size() is 5, so it shows the fifth photo.
        if (position == getItemCount() - 1) {
            if (data.size() == 5) {
                bindPhoto(holder, position);
            } else {
                bindAddButton(holder);
            }
        } else {
            bindPhoto(holder, position);
        }
    }

    public final void bindAddButton(PhotoViewHolder holder) {
        holder.deleteImage.setVisibility(View.GONE);
        holder.image.setOnClickListener(v -> {
            if (callback != null) {
                callback.addPic();
            }
        });
        Glide.with(context).load(R.drawable.ic_add_photo).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))).into(holder.image);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_picture_view, parent, false));
    }

    public final void bindPhoto(PhotoViewHolder holder, final int position) {
        holder.deleteImage.setVisibility(View.VISIBLE);
        holder.deleteImage.setOnClickListener(v -> {
            // The position is read at click time, so it matches the item now shown. setData then
            // renotifies, so the add tile reappears once the count drops below five.
            data.remove(holder.getAbsoluteAdapterPosition());
            setData(data);
        });

        holder.image.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(holder.image, holder.getAbsoluteAdapterPosition());
            }
        });

        Glide.with(context)
                .load(data.get(position))
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                .into(holder.image);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView deleteImage;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageview);
            deleteImage = itemView.findViewById(R.id.imageview_delete);
        }
    }
}
