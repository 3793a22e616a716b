/*
 * Maps a file upload reply through fastjson, binding FileName, Path, ContentType and UrlPath to
 * lower-camel Java fields.
 */
package com.norvefen.cgm.data.model.remote.response.user;

import com.alibaba.fastjson.annotation.JSONField;

public class UploadResp {
    /**
     * 文件名称
     */
    @JSONField(name = "FileName")
    public String fileName;
    /**
     * 保存路径
     */
    @JSONField(name = "Path")
    public String path;
    /**
     * ContentType
     */
    @JSONField(name = "ContentType")
    public String contentType;
    /**
     * urlPath
     */
    @JSONField(name = "UrlPath")
    public String urlPath;
}
