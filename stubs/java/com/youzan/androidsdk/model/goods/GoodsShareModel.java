// Stand-in for the Youzan SDK's GoodsShareModel.
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    public String title;
    public String desc;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
