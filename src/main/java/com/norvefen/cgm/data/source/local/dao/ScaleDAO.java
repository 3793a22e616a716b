/*
 * Reads ScaleData rows from the ObjectBox store. Each query is closed in a finally block after its
 * results are fetched.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.data.model.local.scale.ScaleData_;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.List;

public class ScaleDAO extends BaseDAO<ScaleData> {


    public ScaleDAO() {
        super(ScaleData.class);
    }

    @Override
    public Property<ScaleData> getObjProperty() {
        return ScaleData_.objId;
    }

    /**
     * Returns every stored ScaleData row.
     */
    public List<ScaleData> getAll(){
        Query<ScaleData> query = box.query().build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Filters case-sensitively on both userId and deviceSn; the mac argument is matched against
     * deviceSn.
     */
    public List<ScaleData> getScaleData(String userId,String mac){
        Query<ScaleData> query = box.query()
                .equal(ScaleData_.userId, userId, StringOrder.CASE_SENSITIVE)
                .equal(ScaleData_.deviceSn, mac, StringOrder.CASE_SENSITIVE)
                .build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }
}
