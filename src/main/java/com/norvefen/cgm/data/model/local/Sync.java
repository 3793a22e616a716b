/*
 * ObjectBox entity storing, per useruid and tableName, the next sync time.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class Sync extends BaseModel {

    public String useruid;

    public String tableName;

    public Date nextSyncTime;
}
