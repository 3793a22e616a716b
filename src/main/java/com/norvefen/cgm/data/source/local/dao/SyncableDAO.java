package com.norvefen.cgm.data.source.local.dao;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;

import java.util.List;

/**
 * Contract used by the sync job to build the upload payload and store rows downloaded from the
 * server for one table.
 */
public interface SyncableDAO {

	/**
	 * 获取上传表名称
	 * @return 表名
	 */
	String getSyncUploadTableName();

	/**
	 * 获取下载表名称
	 * @param uploadTableName
	 * @return 表名
	 */
	String getSyncDownloadTableName(String uploadTableName);

	/**
	 * 获取需要上传的数据
	 * @param syncUploadList
	 * @return UploadData
	 */
	UploadData getSyncList(List<SyncUpload> syncUploadList);

	boolean insertDownloadData(JSONArray serverNewDataArray);

}
