/*
 * Pairs a ShareConfigDetail with a Bitmap thumbnail, storing both references exactly as given;
 * either may be null.
 */
package com.norvefen.cgm.data.model.local;

import android.graphics.Bitmap;

import com.norvefen.cgm.data.model.remote.response.share.ShareConfigDetail;

public class ShareConfigBundle {

    public ShareConfigDetail detail;
    public Bitmap thumb;

    public ShareConfigBundle(ShareConfigDetail detail, Bitmap thumb) {
        this.detail = detail;
        this.thumb = thumb;
    }
}
