/*
 * Queries and deletes TransmitterGlucoseSync rows, each linked through its to-one glucose relation
 * to a TransmitterGlucose record that carries a transId and a glucoseId. Readers count or fetch
 * all rows, page through them fifty at a time, list distinct transmitter ids, or select one
 * transmitter's rows ordered by operatetime. Removers delete rows by objId, or by transmitter and
 * glucose id. Each query is built on the inherited box and closed by try-with-resources once its
 * result has been read.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.norvefen.cgm.data.model.local.TransmitterGlucoseSync;
import com.norvefen.cgm.data.model.local.TransmitterGlucoseSync_;
import com.norvefen.cgm.data.model.local.TransmitterGlucose_;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TransmitterGlucoseSyncDAO extends BaseDAO<TransmitterGlucoseSync> {

    public TransmitterGlucoseSyncDAO() {
        super(TransmitterGlucoseSync.class);
    }

    @Override
    public Property<TransmitterGlucoseSync> getObjProperty() {
        // Supplies objId to BaseDAO as this entity's object-id property.
        return TransmitterGlucoseSync_.objId;
    }

    /**
     * 获取待同步的血糖记录的条数
     */
    public long getSyncCount() {
        try (Query<TransmitterGlucoseSync> query = box.query().build()) {
            return query.count();
        }
    }

    /**
     * 获取待同步的血糖记录
     */
    public List<TransmitterGlucoseSync> getAll() {
        try (Query<TransmitterGlucoseSync> query = box.query().build()) {
            return query.find();
        }
    }

    /**
     * 获取待上传的血糖记录
     */
    public List<TransmitterGlucoseSync> getUploadIds(int skip) {
        try (Query<TransmitterGlucoseSync> query = box.query().build()) {
            // Returns at most 50 rows starting at offset skip, in default order because no
            // ordering is set; for example, skip 100 yields rows 101 to 150. If rows are removed
            // between calls, later offsets shift.
            return query.find(skip, 50);
        }
    }

    /**
     * 获取发射器的id
     */
    public List<String> getTransmitterId() {
        try (Query<TransmitterGlucoseSync> query = box.query().build()) {
            List<TransmitterGlucoseSync> list = query.find();
            if (list != null && list.size() > 0) {
                // Rows whose glucose link has no target are dropped, then transIds are
                // de-duplicated in first-seen order; for example, rows linking to A, B, A plus one
                // unlinked row give [A, B].
                return list.stream()
                        .filter(i -> i.glucose.getTarget() != null)
                        .map(i -> i.glucose.getTarget().transId)
                        .distinct()
                        .collect(Collectors.toList());
            } else {
                return new ArrayList<>();
            }
        }
    }

    /**
     * 根据发射器获取未同步数据，按操作时间排序；limit 大于 0 时限制条数
     */
    public List<TransmitterGlucoseSync> getSyncGlucoseByTransmitter(String transId, int limit) {
        QueryBuilder<TransmitterGlucoseSync> builder = box.query();
        // link() joins to the related TransmitterGlucose, so the exact-case transId match is
        // tested on the linked record and not on the sync row.
        builder.link(TransmitterGlucoseSync_.glucose).equal(TransmitterGlucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.order(TransmitterGlucoseSync_.operatetime);
        try (Query<TransmitterGlucoseSync> query = builder.build()) {
            // A limit of zero or below returns every matching row; otherwise it returns the first
            // limit rows by ascending operatetime, so the oldest come first.
            if (limit > 0) {
                return query.find(0, limit);
            }
            return query.find();
        }
    }

    /**
     * 获取发射器待同步的血糖记录的条数
     */
    public long getSyncGlucoseCountByTransmitterId(String transId) {
        QueryBuilder<TransmitterGlucoseSync> builder = box.query();
        builder.link(TransmitterGlucoseSync_.glucose).equal(TransmitterGlucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        try (Query<TransmitterGlucoseSync> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * 移除已同步数据，包含与血糖记录的关联
     */
    public void removeIds(String... objId) {
        // Matching rows are loaded and then removed as a list; objIds with no row are ignored.
        Query<TransmitterGlucoseSync> query = box.query().in(TransmitterGlucoseSync_.objId, objId, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
        try (query) {
            List<TransmitterGlucoseSync> list = query.find();
            this.box.remove(list);
        }
    }

    /**
     * 根据发射器和血糖记录id移除已同步的血糖记录
     *
     * @param transId 发射器id
     * @param gluId   血糖记录id
     * @return 是否移除到
     */
    public boolean removeSyncGlucoseByTransAndGlu(String transId, int gluId) {
        QueryBuilder<TransmitterGlucoseSync> builder = this.box.query();
        builder.link(TransmitterGlucoseSync_.glucose).equal(TransmitterGlucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // Each row has a single glucose target, so a row matches only when that one record has
        // both this transId and this glucoseId.
        builder.link(TransmitterGlucoseSync_.glucose).equal(TransmitterGlucose_.glucoseId, gluId);
        try (Query<TransmitterGlucoseSync> query = builder.build()) {
            // Only the first match is removed; other rows with the same transmitter and glucose id
            // stay.
            TransmitterGlucoseSync sync = query.findFirst();
            if (sync != null) {
                Logger.i("TransmitterGlucoseSyncDAO", "removeSyncGlucoseByTransAndGlu" + sync.toString());
                this.box.remove(sync);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Takes the first row in default order, or null when the box is empty.
     */
    public TransmitterGlucoseSync getFirst() {
        try (Query<TransmitterGlucoseSync> query = box.query().build()) {
            return query.findFirst();
        }
    }
}
