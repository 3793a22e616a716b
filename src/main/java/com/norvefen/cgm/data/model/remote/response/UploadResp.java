/*
 * Describes an uploaded file as returned by the server: its name, storage path, URL path and
 * content type.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

public class UploadResp {

    @JSONField(name = "FileName")
    public String fileName;

    @JSONField(name = "Path")
    public String path;

    @JSONField(name = "UrlPath")
    public String urlPath;

    @JSONField(name = "ContentType")
    public String contentType;

}
