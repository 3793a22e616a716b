/*
 * Manages a queue of SyncUpload entries, each naming a table and the id of a record waiting to be
 * uploaded. Entries are added by insertNewSyncableData, counted and paged per table, and removed
 * by id through removeIds. For the "device" table the id is kept in uid, and for every other table
 * in objId, so lookups and removal check both fields.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.local.SyncUpload_;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class SyncUploadDAO extends BaseDAO<SyncUpload> {

	public SyncUploadDAO() {
		super(SyncUpload.class);
	}

	@Override
	public Property<SyncUpload> getObjProperty() {
		return SyncUpload_.objId;
	}

	public long getSyncCount(String tabname) {
		QueryBuilder<SyncUpload> builder = box.query();
		builder.equal(SyncUpload_.tableName, tabname, QueryBuilder.StringOrder.CASE_SENSITIVE);
		try (Query<SyncUpload> query = builder.build()) {
			return query.count();
		}
	}

	public SyncUpload getSyncUploadDataByObjId(String tableName, String objid) {
		QueryBuilder<SyncUpload> builder = box.query();
		builder.equal(SyncUpload_.tableName, tableName, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.equal(SyncUpload_.objId, objid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		try(Query<SyncUpload> query = builder.build()) {
			return query.findFirst();
		}
	}

	public SyncUpload getSyncUploadDataByUid(String tableName, String uid) {
		QueryBuilder<SyncUpload> builder = box.query();
		builder.equal(SyncUpload_.tableName, tableName, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.equal(SyncUpload_.uid, uid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		try(Query<SyncUpload> query = builder.build()) {
			return query.findFirst();
		}
	}

	/**
	 * 获取上传队列
	 * @param tablename 表名
	 * @param offset 列表下标
	 */
	public List<SyncUpload> getUploadIds(String tablename, int offset){
		QueryBuilder<SyncUpload> builder = box.query();
		builder.equal(SyncUpload_.tableName, tablename, QueryBuilder.StringOrder.CASE_SENSITIVE);
		try(Query<SyncUpload> query = builder.build()) {
			// Returns at most 50 entries starting at offset, e.g. offset 100 yields entries 100 to
			// 149 in the query's default order.
			return query.find(offset, 50);
		}
	}

	/**
	 * 插入待上传
	 * @param newobjid objid 或者 uid
	 * @param tablename 表名
	 */
	public void insertNewSyncableData(String newobjid, String tablename){
		SyncUpload data = new SyncUpload();
		// The "device" table is keyed by uid, which matches getSyncUploadDataByUid and the uid
		// fallback in TransmitterDAO.getSyncList.
		if ("device".equals(tablename)){
			data.uid = newobjid;
		}else {
			data.objId = newobjid;
		}
		data.tableName = tablename;
		saveOrUpdate(data);
	}

	/**
	 * 清除无需上传队列
	 * @param ids ids
	 */
	public void removeIds(String... ids){
		Query<SyncUpload> query = box.query().in(SyncUpload_.objId, ids, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
		try {
			List<SyncUpload> list = query.find();
			// The uid fallback runs only when no entry matched by objId at all; each id then
			// removes at most the first entry whose uid equals it.
			if (list == null || list.size() == 0) {
				for (String id: ids){
					try (Query<SyncUpload> uidQuery = box.query().equal(SyncUpload_.uid, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build()) {
						SyncUpload found = uidQuery.findFirst();
						if (found != null) {
							box.remove(found);
						}
					}
				}
			}else {
				box.remove(list);
			}
		}finally {
			// The query is built before the try block, so it is closed here rather than by
			// try-with-resources.
			query.close();
		}
	}
}
