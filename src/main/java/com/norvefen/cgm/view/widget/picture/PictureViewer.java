/*
 * Builder-style holder: each setter stores one value and returns this so that calls chain, and
 * start hands the values to the PhotoViewer singleton. start does nothing when the picture list is
 * null or empty. When no container was given, it finds a RecyclerView above the clicked image and
 * clamps the start page into the list's range. Companion.getInstance returns a new object on every
 * call, so settings never carry over between viewings.
 */
package com.norvefen.cgm.view.widget.picture;

import android.app.Activity;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;

/**
 * Full-screen picture viewer for the event lists: collects the pictures, the start page and the
 * list that holds the thumbnails, then opens PhotoViewer. Get one with
 * PictureViewer.Companion.getInstance().
 */
public class PictureViewer {
    public static final Companion Companion = new Companion();

    public ImageView clickImg;
    /**
     * Starts as an empty list, but setData can put null here; start checks for both.
     */
    public ArrayList<String> data = new ArrayList<>();
    public int currentPage;
    public RecyclerView imgContainer;
    public PhotoViewer.ShowImageViewInterface showImageViewInterface;

    public PictureViewer setClickImg(ImageView clickImg) {
        this.clickImg = clickImg;
        return this;
    }

    public PictureViewer setData(ArrayList<String> data) {
        this.data = data;
        return this;
    }

    public PictureViewer setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public PictureViewer setImgContainer(RecyclerView imgContainer) {
        this.imgContainer = imgContainer;
        return this;
    }

    public PictureViewer setShowImageViewInterface(PhotoViewer.ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    /**
     * Without a container, the list the clicked picture sits in is used.
     */
    public void start(Activity activity) {
        // Nothing to show, so PhotoViewer is not opened at all.
        if (data == null || data.isEmpty()) {
            return;
        }
        RecyclerView container = imgContainer;
        // An explicitly set container takes precedence over the search.
        if (container == null && clickImg != null) {
            ViewParent parent = clickImg.getParent();
            // Climbs ancestors until a RecyclerView or the top of the tree. If none is found,
            // parent ends as null and the cast yields a null container.
            while (parent != null && !(parent instanceof RecyclerView)) {
                parent = parent.getParent();
            }
            container = (RecyclerView) parent;
        }
        // The page is clamped into 0..size-1: with 3 pictures, a page of 5 becomes 2 and a page of
        // -1 becomes 0.
        PhotoViewer.INSTANCE
                .setData(data)
                .setCurrentPage(Math.max(0, Math.min(currentPage, data.size() - 1)))
                .setImgContainer(container)
                .setShowImageViewInterface(showImageViewInterface)
                .start(activity);
    }

    public static class Companion {
        public PictureViewer getInstance() {
            return new PictureViewer();
        }
    }
}
