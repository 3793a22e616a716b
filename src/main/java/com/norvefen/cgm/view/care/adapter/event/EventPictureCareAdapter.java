/*
 * Shows up to four picture tiles in a RecyclerView list, with a trailing add tile while fewer than
 * four pictures are held. Pictures arrive either as a list or parsed from an Event's ImageInfos
 * JSON, and each tile's image is loaded through Glide with a center crop and rounded corners. Each
 * bind attaches listener objects (DeletePhotoClickListener, PhotoClickListener,
 * UploadClickListener) that route clicks through SystemClickAspect. Those listeners read pictures
 * and photoClickListener back through the static accessors. A delete edits the shared list and
 * calls setData again.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.databinding.ItemEventPictureCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter;
import com.norvefen.cgm.view.normal.viewholder.FoodPictureViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventPictureCareAdapter extends BaseListAdapter<FoodPictureViewHolder, PictureData> {

    /**
     * May be null until data is set; count and bind treat null as having no pictures, which leaves
     * just the add tile. The list is held by reference, not copied.
     */
    public List<PictureData> pictures;
    public Context context;
    /**
     * May stay null; every listener checks it before calling, so clicks then do nothing.
     */
    public EventPictureAdapter.OnPhotoClickListener photoClickListener;

    public EventPictureCareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, so a caller's changes affect the adapter without a notify.
     */
    public List<PictureData> getData() {
        return pictures;
    }

    @Override
    public void setData(List<PictureData> data) {
        this.pictures = data;
        notifyDataSetChanged();
    }

    public void addData(List<PictureData> data) {
        // With nothing held yet, the caller's list is adopted as is instead of being appended to.
        if (pictures == null || pictures.isEmpty()) {
            setData(data);
            return;
        }
        pictures.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // With a null list, nothing is cleared and no refresh is sent.
        if (pictures != null) {
            pictures.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FoodPictureViewHolder holder, int position) {
        // The last position is the add tile only while fewer than four pictures are held. With two
        // pictures, position 2 of 3 gets the add tile; with four, position 3 of 4 shows the fourth
        // photo.
        if (position == getItemCount() - 1) {
            if (pictures == null) {//添加按钮
                bindAddItem(holder);
            } else if (pictures.size() < 4) {//添加按钮
                bindAddItem(holder);
            } else {//加载图片
                bindPhotoItem(holder);
            }
        } else {
            bindPhotoItem(holder);
        }
        // Set on every tile, including the add tile, where bindAddItem has hidden the icon so it
        // cannot be tapped.
        holder.imageviewDelete.setOnClickListener(new DeletePhotoClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        // Capped at four tiles. Null gives 1, two pictures give 3, and four or more give 4 with no
        // add tile. A fifth picture stays in the list but is never shown.
        int size = 1;
        if (pictures != null) {
            size = pictures.size() < 4 ? pictures.size() + 1 : 4;
        }
        return size;
    }

    @NonNull
    @Override
    public FoodPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both tile kinds share one layout, so viewType is not consulted; attachToRoot is false
        // because RecyclerView attaches the view itself.
        ItemEventPictureCareBinding binding = ItemEventPictureCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FoodPictureViewHolder(binding.getRoot());
    }

    public void setOnPhotoClickListener(EventPictureAdapter.OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public final void bindAddItem(FoodPictureViewHolder holder) {
        // A recycled photo tile may arrive with its delete icon visible, so it is hidden here.
        holder.imageviewDelete.setVisibility(View.GONE);
        holder.imageview.setOnClickListener(new UploadClickListener(this));
        // The drawable gets the same crop and 20-pixel corner radius as photo thumbnails, so the
        // tiles match.
        Glide.with(context).load(R.drawable.ic_add_photo).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))).into(holder.imageview);
    }

    public final void bindPhotoItem(FoodPictureViewHolder holder) {
        // Restores the icon in case this holder was last bound as the add tile.
        holder.imageviewDelete.setVisibility(View.VISIBLE);
        holder.imageview.setOnClickListener(new PhotoClickListener(this, holder));
        // Only the thumbnail URL is loaded here; UrlPath is kept in PictureData but not used for
        // the tile.
        Glide.with(context).load(pictures.get(holder.getAbsoluteAdapterPosition()).UrlThumbnailPath).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))).into(holder.imageview);
    }

    /**
     * 设置图片数据
     *
     * @param event
     */
    public void setData(Event event) {
        try {
            List<PictureData> picture = new ArrayList<>();
            // A null event or empty ImageInfos still reaches setData with an empty list, leaving
            // only the add tile.
            if (event != null && !TextUtils.isEmpty(event.ImageInfos)) {
                JSONArray array = new JSONArray(event.ImageInfos);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // getString throws if either key is missing. The catch below then logs the
                        // error and skips setData, so the adapter keeps its previous pictures.
                        String urlPath = object.getString("UrlPath");
                        String urlThumbnailPath = object.getString("UrlThumbnailPath");
                        picture.add(new PictureData(urlPath, urlThumbnailPath));
                    }
                }
            }
            setData(picture);
        } catch (Exception e) {
            Logger.e("EventPictureCareAdapter", "setData ", e);
        }
    }

    public static EventPictureAdapter.OnPhotoClickListener getPhotoClickListener(EventPictureCareAdapter adapter) {
        return adapter.photoClickListener;
    }

    /**
     * Returns the raw list type, so callers such as performDelete get unchecked access to the live
     * list.
     */
    public static List getPictures(EventPictureCareAdapter adapter) {
        return adapter.pictures;
    }

    public interface OnPhotoClickListener {
        void onClick(ImageView imageView, int position);

        void onUpload();
    }
}
