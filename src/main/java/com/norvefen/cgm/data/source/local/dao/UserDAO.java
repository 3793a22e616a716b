/*
 * Answers simple User queries: whether a phone number is already stored (exact-case match), which
 * user has the latest operatetime, and how many users there are.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.User_;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public class UserDAO extends BaseDAO<User> {

    public UserDAO() {
        super(User.class);
    }

    @Override
    public Property<User> getObjProperty() {
        return User_.objId;
    }

    public boolean isPhoneExists(String phone) {
        QueryBuilder<User> builder = box.query();
        builder.equal(User_.phone, phone, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<User> query = builder.build();
        long count = query.count();
        return count > 0;
    }


    public User getLatestUser() {
        QueryBuilder<User> builder = box.query();
        // Descending operatetime makes findFirst return the user most recently operated on, or
        // null when the box is empty.
        builder.orderDesc(User_.operatetime);
        Query<User> query = builder.build();
        return query.findFirst();
    }

    public long getUserCount() {
        Query<User> query = box.query().build();
        return query.count();
    }
}
