package com.norvefen.cgm.view.normal.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvefen.cgm.view.widget.RoundImageView;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of the Service tab: each page is a full-size picture with round corners. The subclass
 * loads the picture in onBindView.
 */
public abstract class ServiceBannerImageAdapter<T> extends BannerImageAdapter<T> {

    public ServiceBannerImageAdapter(List<T> data) {
        super(data);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundImageView imageView = new RoundImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }
}
