// Stand-in for wanglu's PhotoViewer: shows the pictures full screen, one page each, starting at the
// current one; a tap closes it. The app loads each picture through ShowImageViewInterface.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    public interface ShowImageViewInterface {
        void show(@NonNull ImageView iv, @NonNull String url);
    }

    private List<String> urls = new ArrayList<>();
    private int currentPage;
    private ShowImageViewInterface showImageViewInterface;

    public PhotoViewer setData(ArrayList<String> data) {
        urls = data;
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    /**
     * The container is ignored in this stub, while the library uses it to find the thumbnail the
     * viewer opens from and closes back to.
     */
    public PhotoViewer setImgContainer(View container) {
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface i) {
        showImageViewInterface = i;
        return this;
    }

    public void start(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        List<String> pages = urls;
        ShowImageViewInterface loader = showImageViewInterface;
        RecyclerView pager = new RecyclerView(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Pages show at fit-center with no pinch zoom, unlike the library's zoomable
                // pages.
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (loader != null) {
                    loader.show((ImageView) holder.itemView, pages.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        pager.scrollToPosition(currentPage);
        dialog.setContentView(pager);
        dialog.show();
    }
}
