package com.norvefen.cgm.data.model.remote.request.applet;

import java.io.Serializable;

/**
 * 获取套餐图片
 */
public class AppletGetMergerImageRequest implements Serializable {

    /**
     * 用户csp手机号
     */
    public String userTel;

    /**
     * spu码
     */
    public String spuCode;

}
