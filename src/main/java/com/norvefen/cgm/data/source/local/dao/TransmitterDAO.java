/*
 * Stores and queries Transmitter records in ObjectBox, and takes part in sync as the "device"
 * table. Most lookups filter by user uid with case-sensitive matching, and many also skip rows
 * whose deleteFlag is not DELETE_FALSE. They order by bindDate or initEndDate so that findFirst
 * yields the newest match. Date-window queries keep a transmitter while its unBindDate is null or
 * falls after the window start. For sync, getSyncList turns queued SyncUpload entries into JSON,
 * and insertDownloadData saves server rows through saveOrUpdate.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.Transmitter_;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransmitterDAO extends BaseDAO<Transmitter> implements SyncableDAO{

	public TransmitterDAO() {
		super(Transmitter.class);
	}

	@Override
	public Property<Transmitter> getObjProperty() {
		return Transmitter_.objId;
	}

	public List<Transmitter> getAllByUserUid(String userUid) {
		// A limit of 0 means no limit in getTransmitterByUserUid, so all undeleted transmitters
		// for the user come back.
		return getTransmitterByUserUid(userUid, 0);
	}

	/**
	 * Returns the user's undeleted transmitters with the newest initBeginDate first; a positive
	 * limit keeps only that many rows, e.g. limit 1 gives just the latest, while 0 or a negative
	 * value returns all of them.
	 */
	public List<Transmitter> getTransmitterByUserUid(String userUid, int limit) {
		QueryCondition<Transmitter> cond1 = Transmitter_.userUid.equal(userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		PropertyQueryCondition<Transmitter> cond2 = Transmitter_.deleteFlag.equal(BaseModel.DELETE_FALSE);
		try (Query<Transmitter> query = box.query(cond1.and(cond2))
				.orderDesc(Transmitter_.initBeginDate)
				.build()) {
			return limit > 0 ? query.find(0, limit) : query.find();
		}
	}

	/**
	 * Returns each of the user's transmitters that has an initEndDate, latest first; deleteFlag is
	 * not checked here.
	 */
	public List<Transmitter> getBindedTransimitter(String userUid) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.notNull(Transmitter_.initEndDate);
		builder.orderDesc(Transmitter_.initEndDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}

	/**
	 * The most recently bound undeleted transmitter whose unBindDate is still null, or null when
	 * there is none.
	 */
	public Transmitter getCurrentDevice(String userUid){
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.isNull(Transmitter_.unBindDate);
		builder.orderDesc(Transmitter_.bindDate);
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);

		try (Query<Transmitter> query = builder.build()) {
			return query.findFirst();
		}
	}

	/**
	 * Covers a month shown as whole weeks, from the Sunday on or before the 1st to the Saturday on
	 * or after the last day; initEndDate may lie up to 16 days before that start.
	 */
	public List<Transmitter> getDailyTransmitter(String userUid, int year, int month) {
		Date firstDayOnMonth = DateUtil.getDate(year, month - 1, 1);
		Calendar c = Calendar.getInstance();
		c.setTime(firstDayOnMonth);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); e.g. a month starting on a Wednesday
		// gives 4, and the shift of 1 - 4 = -3 days lands on the previous Sunday.
		int firstDayOnWeek = c.get(Calendar.DAY_OF_WEEK);

		// c is still set to the 1st, so getActualMaximum gives this month's length, e.g. 29 for a
		// leap-year February.
		Date lastDayOnMonth = DateUtil
				.getDate(year, month - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		Date firstDayOnDailySummary = DateUtil
				.getDateDelayDay(firstDayOnMonth, 1 - firstDayOnWeek);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(lastDayOnMonth);
		int lastDayOnWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// e.g. a last day on Friday (6) moves 7 - 6 = 1 day forward to Saturday, while a Saturday
		// stays where it is.
		Date lastDayOnDailySummary = DateUtil.getDateDelayDay(lastDayOnMonth, 7 - lastDayOnWeek);
		Date firstDateRange = DateUtil.getDateDelayDay(firstDayOnDailySummary, -16);

		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		builder.equal(Transmitter_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.greaterOrEqual(Transmitter_.initEndDate, firstDateRange);
		builder.lessOrEqual(Transmitter_.initEndDate, lastDayOnDailySummary);
		// The or() joins only these two conditions: a transmitter passes if it was unbound after
		// the grid start or is still bound.
		builder.greater(Transmitter_.unBindDate, firstDayOnDailySummary).or().isNull(Transmitter_.unBindDate);
		builder.order(Transmitter_.bindDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}

	/**
	 * Covers the 30 days before the start of currentDate through the end of that day. It keeps
	 * undeleted, unarchived transmitters whose initEndDate falls in that span and that were not
	 * unbound before it began, in bindDate order.
	 */
	public List<Transmitter> getDailyTransmitter(String userUid, Date currentDate) {
		Date beginDate = DateUtil.getDateDelayDay(DateUtil.currentDateStart(currentDate), -30);
		Date endDate = DateUtil.currentDateEnd(currentDate);
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		builder.equal(Transmitter_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.greaterOrEqual(Transmitter_.initEndDate, beginDate);
		builder.lessOrEqual(Transmitter_.initEndDate, endDate);
		builder.equal(Transmitter_.isArchived, false);
		builder.greater(Transmitter_.unBindDate, beginDate).or().isNull(Transmitter_.unBindDate);
		builder.order(Transmitter_.bindDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}

	/**
	 * Newest undeleted transmitter of the user with DataSource 0, by bindDate, or null if none.
	 */
	public Transmitter getLastedNotWatchTransmitter(String useruid) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		builder.equal(Transmitter_.userUid, useruid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.equal(Transmitter_.DataSource, 0);
		builder.orderDesc(Transmitter_.bindDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.findFirst();
		}
	}

	public List<Transmitter> getUnFinishWatchTransmitters(String useruid) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		builder.equal(Transmitter_.userUid, useruid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		// Only DataSource 1 or 2 pass; or() pairs these two equals, and the other conditions are
		// ANDed with the pair.
		builder.equal(Transmitter_.DataSource, 1).or().equal(Transmitter_.DataSource, 2);
		builder.isNull(Transmitter_.unBindDate);
		builder.orderDesc(Transmitter_.bindDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}

	/**
	 * Uses the same filters as getUnFinishWatchTransmitters but returns only the most recently
	 * bound match, or null.
	 */
	public Transmitter getLastedUnFinishWatchTransmitters(String useruid) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		builder.equal(Transmitter_.userUid, useruid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.equal(Transmitter_.DataSource, 1).or().equal(Transmitter_.DataSource, 2);
		builder.isNull(Transmitter_.unBindDate);
		builder.orderDesc(Transmitter_.bindDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.findFirst();
		}
	}

	public Transmitter getLatestDevice(String useruid) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.orderDesc(Transmitter_.bindDate);
		builder.equal(Transmitter_.userUid, useruid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		try (Query<Transmitter> query = builder.build()) {
			return query.findFirst();
		}
	}

	/**
	 * A transmitter counts for the day when its initEndDate is not after the day's end and it was
	 * still bound after the day's start, e.g. one unbound at noon that day is included.
	 */
	public List<Transmitter> getTransmitterByDate(String userUid, Date date) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		builder.equal(Transmitter_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		Date startTime = DateUtil.currentDateStart(date);
		Date endTime = DateUtil.currentDateEnd(date);
		builder.lessOrEqual(Transmitter_.initEndDate, endTime);
		builder.greater(Transmitter_.unBindDate, startTime).or().isNull(Transmitter_.unBindDate);
		builder.order(Transmitter_.bindDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}

	public Transmitter getTransmitterWithinTime(String userUid, Date date) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.lessOrEqual(Transmitter_.bindDate, date);
		// Both bounds are inclusive, so a device bound or unbound exactly at date still matches;
		// when periods overlap, the latest bindDate wins.
		builder.greaterOrEqual(Transmitter_.unBindDate, date).or().isNull(Transmitter_.unBindDate);
		builder.orderDesc(Transmitter_.bindDate);
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		try (Query<Transmitter> query = builder.build()) {
			return query.findFirst();
		}
	}

	/**
	 * Looks up several transmitters at once by objId, case-sensitively; neither user nor
	 * deleteFlag is checked.
	 */
	public List<Transmitter> getTransmitter(String[] objids) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.in(Transmitter_.objId, objids, QueryBuilder.StringOrder.CASE_SENSITIVE);
		try(Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}

	/**
	 * Matches the name field against the serial number across all users, regardless of deleteFlag.
	 */
	public List<Transmitter> getTransmitterBySN(String sn) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.name, sn, QueryBuilder.StringOrder.CASE_SENSITIVE);
		try(Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}


	/**
	 * Limits the serial-number match to one user and to transmitters with an initEndDate, latest
	 * initEndDate first.
	 */
	public List<Transmitter> getTransmitterBySNAnUserId(String sn, String userId) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.name, sn, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.equal(Transmitter_.userUid, userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.notNull(Transmitter_.initEndDate);
		builder.orderDesc(Transmitter_.initEndDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.find();
		}
	}

	@Override
	public String getSyncUploadTableName() {
		// Upload and download both use "device", which SyncUploadDAO.insertNewSyncableData treats
		// as a table keyed by uid.
		return "device";
	}

	@Override
	public String getSyncDownloadTableName(String uploadTableName) {
		return "device";
	}

	@Override
	public UploadData getSyncList(List<SyncUpload> syncUploadList) {
		JSONArray deviceUploadList = new JSONArray();
		for (SyncUpload upload : syncUploadList) {
			// Entries queued for "device" carry the id in uid rather than objId, so the lookup is
			// retried with uid; entries with no matching transmitter are left out of the upload.
			Transmitter device = getByObjId(upload.objId);
			if (null == device) {
				device = getByObjId(upload.uid);
			}
			if (null != device)
				deviceUploadList.add(device.toJson());
		}
		Logger.i("TransmitterDAO", "getSyncList: count="+deviceUploadList.size());
		return new UploadData(getSyncUploadTableName(), deviceUploadList);
	}

	@Override
	public boolean insertDownloadData(JSONArray serverNewDataArray) {
		// fastjson maps each server object onto a Transmitter; an empty array saves nothing and
		// returns true.
		List<Transmitter> deviceDownloadList = serverNewDataArray.toJavaList(Transmitter.class);
		for (Transmitter transmitter: deviceDownloadList) {
			long ret = saveOrUpdate(transmitter);
			// Stops at the first save that returns 0 or less and reports false; this method does
			// not undo transmitters saved before it.
			if (ret <= 0) {
				return false;
			}
		}
		return true;
	}

	public int getMaxBindCount(){
		Query<Transmitter> query = box.query().build();
		try {
			// Takes the maximum bindCounts over every stored transmitter of all users and narrows
			// it from long to int.
			return (int) query.property(Transmitter_.bindCounts).max();
		} finally {
			query.close();
		}
	}

	/**
	 * Finds the newest undeleted transmitter of the user whose NorvefenWatchTransid equals
	 * transid, or null.
	 */
	public Transmitter getZyWatchTransmitter(String userId, String transid) {
		QueryBuilder<Transmitter> builder = box.query();
		builder.equal(Transmitter_.deleteFlag, BaseModel.DELETE_FALSE);
		builder.equal(Transmitter_.userUid, userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.equal(Transmitter_.NorvefenWatchTransid, transid, QueryBuilder.StringOrder.CASE_SENSITIVE);
		builder.orderDesc(Transmitter_.bindDate);
		try (Query<Transmitter> query = builder.build()) {
			return query.findFirst();
		}
	}
}
