/*
 * ObjectBox entity that adds a table name and uid to the fields inherited from BaseModel.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.annotation.Entity;

/**
 * 上传同步表
 */
@Entity
public class SyncUpload extends BaseModel{
    public String tableName;
    public String uid;
}
