/*
 * Two-field body holding a glucose record ID and a file path, both set in the constructor.
 */
package com.norvefen.cgm.data.model.remote.request.report;

/**
 * ai 接口，上传患者血糖数据
 */
public class CreateAiReportRequest {

    public String TransId; // 血糖ID
    public String FilePath; //血糖文件

    public CreateAiReportRequest(String TransId, String FilePath) {
        this.TransId = TransId;
        this.FilePath = FilePath;
    }

}
