/*
 * Shows a grid of uploaded photo URLs followed by an add tile, using the list owned by the caller,
 * and reports add and delete taps through IPictureClick. Items at positions below the list size
 * show a picture loaded with Glide; the one extra position shows the add tile, which disappears
 * once five URLs are held.
 */
package com.norvefen.cgm.view.postsale;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvefen.cgm.R;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private IPictureClick iPictureClick;
  private static final int LOADED = 1;
  private static final int UNLOADED = 2;
  private LayoutInflater mInflater;
  private Context mContext;
  private List<String> mUrls;

  public PictureAdapter(Context mContext,List<String> urls) {
    this.mContext = mContext;
    this.mInflater = LayoutInflater.from(mContext);
    this.mUrls = urls;
  }

  public void setCallback(IPictureClick callback){
    this.iPictureClick = callback;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The view type comes from getItemViewType, which only returns UNLOADED or LOADED.
    if (viewType == UNLOADED) {
      return new ViewHolder(mInflater.inflate(R.layout.item_picture, parent, false));
    }
    if (viewType == LOADED) {
      return new ViewHolderLoad(mInflater.inflate(R.layout.item_picture_load, parent, false));
    }
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    // Positions inside the URL list are pictures and the position after it is the add tile; with 3
    // URLs, positions 0 to 2 are LOADED and position 3 is UNLOADED.
    if(mUrls.size() > 0 && position < mUrls.size()){
      return LOADED;
    }else {
      return UNLOADED;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ViewHolder) {
      ((ViewHolder) holder).linearLayout.setOnClickListener(view ->{
        if(iPictureClick != null){
          iPictureClick.addPic();
        }
      });
    } else if(holder instanceof ViewHolderLoad){
      String url = mUrls.get(position);
      RequestBuilder<Drawable> builder = Glide.with(mContext).load(url);
      builder.into(((ViewHolderLoad) holder).imageview_pic);
      ((ViewHolderLoad) holder).imageview_close.setOnClickListener(view -> {
        if(iPictureClick != null){
          // The position is captured when the item is bound, so the owner must refresh the whole
          // list after each removal for later taps to point at the right entry.
          iPictureClick.deletePic(position);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // One extra slot for the add tile while fewer than five pictures are held: 3 URLs give 4
    // items, 5 URLs give exactly 5 and no add tile.
    return mUrls.size() == 5 ? mUrls.size() : mUrls.size() + 1;
  }

  interface IPictureClick {
    void addPic();
    void deletePic(int position);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout linearLayout;
    public ViewHolder(View itemView) {
      super(itemView);
      linearLayout = itemView.findViewById(R.id.linearlayout_add);
    }
  }

  class ViewHolderLoad extends RecyclerView.ViewHolder{
    ImageView imageview_pic;
    ImageView imageview_close;
    public ViewHolderLoad(View itemView) {
      super(itemView);
      imageview_pic= itemView.findViewById(R.id.imageview_pic);
      imageview_close= itemView.findViewById(R.id.imageview_close);
    }
  }
}
