/*
 * Manages the GlucoseSync table, whose rows each point to one Glucose through the to-one relation
 * glucose. Queries by transmitter join through that link and match Glucose_.transId. Every method
 * builds a Query and closes it in a finally block, so the native query is released even when find
 * throws. Rows are removed by objId, or singly by transmitter and glucose id.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.norvefen.cgm.data.model.local.GlucoseSync;
import com.norvefen.cgm.data.model.local.GlucoseSync_;
import com.norvefen.cgm.data.model.local.Glucose_;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class GlucoseSyncDAO extends BaseDAO<GlucoseSync> {

    public GlucoseSyncDAO() {
        super(GlucoseSync.class);
    }

    @Override
    public Property<GlucoseSync> getObjProperty() {
        return GlucoseSync_.objId;
    }

    /**
     * Returns every GlucoseSync row in store order.
     */
    public List<GlucoseSync> getAll(){
        Query<GlucoseSync> query = box.query().build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    public GlucoseSync getFirst() {
        Query<GlucoseSync> query = box.query().build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * Counts all rows without loading them.
     */
    public long getSyncCount() {
        Query<GlucoseSync> query = box.query().build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     *
     * @param transId 指定的transmitterId
     * @param limit   限定的数量
     */
    public List<GlucoseSync> getSyncGlucoseByTransmitter(String transId, int limit) {
        // Joins to the linked Glucose so that only sync rows whose glucose has this transId are
        // kept, sorted by operatetime ascending.
        QueryBuilder<GlucoseSync> includeQuery = box.query();
        includeQuery.link(GlucoseSync_.glucose).equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        includeQuery.order(GlucoseSync_.operatetime);
        // 查询带有关联实体的对象
        Query<GlucoseSync> includeQuerysync = includeQuery.build();
        try {
            // A limit of 0 or less returns every match; otherwise at most limit rows from the
            // start.
            if (limit > 0) {
                return includeQuerysync.find(0, limit);
            }
            return includeQuerysync.find();
        } finally {
            includeQuerysync.close();
        }
    }

    /**
     * Same join as getSyncGlucoseByTransmitter, but only counts the rows.
     */
    public long getSyncGlucoseCountByTransmitterId(String transmitterId) {
        QueryBuilder<GlucoseSync> glogQ = box.query();
        glogQ.link(GlucoseSync_.glucose)
                .equal(Glucose_.transId, transmitterId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // 查询带有关联实体的对象
        Query<GlucoseSync> includeQuerysync = glogQ.build();
        try {
            return includeQuerysync.count();
        } finally {
            includeQuerysync.close();
        }
    }

    /**
     *返回同步数据库中的transmitterid列表
     */
    public List<String> getTransmitterId() {
        Query<GlucoseSync> queryS = box.query().build();
        try {
            List<GlucoseSync> glucoseSyncs = queryS.find();
            // An empty table gives a new empty list.
            if (glucoseSyncs == null || glucoseSyncs.size() <= 0) {
                return new ArrayList<>();
            }
            // Rows whose link has no target are dropped. distinct keeps each transId once, in the
            // order it first appears.
            return glucoseSyncs.stream().filter(g -> g.glucose.getTarget() != null)
                    .map(g -> g.glucose.getTarget().transId).distinct().collect(Collectors.toList());
        } finally {
            queryS.close();
        }
    }

    public List<GlucoseSync> getUploadIds(int limit) {
        Query<GlucoseSync> query = box.query().build();
        try {
            //区间[offset, offset + limit]
            return query.find(limit, 50);
        } finally {
            query.close();
        }
    }

    /**
     * Loads the rows whose objId is in the given set and removes them together. Ids with no row
     * are ignored.
     */
    public void removeIds(String... objIds) {
        Query<GlucoseSync> query = box
                .query()
                .in(GlucoseSync_.objId, objIds, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build();
        try {
            List<GlucoseSync> syncs = query.find();
            box.remove(syncs);
        } finally {
            query.close();
        }
    }

    /**
     * 移除sync表中指定的某一个上传记录
     * @param transId       transmitterId
     * @param glucoseId     GlucoseId
     */
     public boolean removeSyncGlucoseByTransAndGlu(String transId, int glucoseId) {
         // Both link conditions are applied to the linked Glucose. Only the first matching sync
         // row is removed, and the method returns true only when one was found and removed.
         QueryBuilder<GlucoseSync> includeQuery = box.query();
         includeQuery.link(GlucoseSync_.glucose).equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
         includeQuery.link(GlucoseSync_.glucose).equal(Glucose_.glucoseId, glucoseId);
         // 查询待操作的Glucose对象
         Query<GlucoseSync> query = includeQuery.build();
         try {
             GlucoseSync sync = query.findFirst();
             if (sync != null) {
                 //将对应的glucose数据从sync表中删除。
                 Logger.i("GlucoseSyncDAO", "removeSyncGlucoseByTransAndGlu" + sync.toString());
                 box.remove(sync);
                 return true;
             }
         } finally {
             //关闭query进程
             query.close();
         }
         return false;
     }
}
