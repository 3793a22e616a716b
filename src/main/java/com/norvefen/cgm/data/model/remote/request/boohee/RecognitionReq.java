/*
 * Wraps the single network image address of a recognition request, set once through the
 * constructor.
 */
package com.norvefen.cgm.data.model.remote.request.boohee;

public class RecognitionReq {

    /**
     * 图片的网络地址
     */
    public String url;

    public RecognitionReq(String url) {
        this.url = url;
    }

}
