package com.norvefen.cgm.data.model.remote.request.tracking;

/**
 * 产品数据埋点
 */
public class CountProductPageRequest {
    private static final String SOURCE_APP = "1";

    //来源项目类型：1、APP 2、程序 3、网页
    public String source = SOURCE_APP;

    //页面名称，示例： Dashboard 、 History
    public String pageName;
}
