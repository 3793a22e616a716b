/*
 * Wraps a single shareCode string; toString prints it quoted, or as 'null' when unset.
 */
package com.norvefen.cgm.data.model.remote.response.share;

/**
 * Description<生成微信查看码><br>
 */
public class ShareResponse {

    public String shareCode;

    @Override
    public String toString() {
        return "ShareResponse{" +
                "shareCode='" + shareCode + '\'' +
                '}';
    }

}
