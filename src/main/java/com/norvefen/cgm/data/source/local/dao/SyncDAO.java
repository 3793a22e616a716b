/*
 * Looks up Sync records in the ObjectBox box inherited from BaseDAO, matching user id and table
 * name case-sensitively; each query is built per call and closed by try-with-resources.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.norvefen.cgm.data.model.local.Sync;
import com.norvefen.cgm.data.model.local.Sync_;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class SyncDAO extends BaseDAO<Sync> {
    public SyncDAO() {
        super(Sync.class);
    }

    @Override
    public Property<Sync> getObjProperty() {
        return Sync_.objId;
    }

    /**
     * Returns the first record for this user and table, or null when none matches; no ordering is
     * set on the query.
     */
    public Sync findSync(String userid, String tableName) {
        QueryBuilder<Sync> builder = box.query();
        builder.equal(Sync_.useruid, userid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(Sync_.tableName, tableName, QueryBuilder.StringOrder.CASE_SENSITIVE);
        try (Query<Sync> query = builder.build()) {
            return query.findFirst();
        }
    }

    public List<Sync> findSync(String userid) {
        QueryBuilder<Sync> builder = box.query();
        builder.equal(Sync_.useruid, userid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        try (Query<Sync> query = builder.build()) {
            return query.find();
        }
    }
}
