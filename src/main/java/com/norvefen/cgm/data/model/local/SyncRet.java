/*
 * Records the outcome of one sync step: its direction, the table name, whether it succeeded and an
 * end flag. toString renders it compactly.
 */
package com.norvefen.cgm.data.model.local;

public class SyncRet {
    public static final int TYPE_UPLOAD = 1;
    public static final int TYPE_DOWNLOAD = 2;
    public static final String TABLE_GLUCOSE = "glucose";
    public static final String TABLE_EVENT = "event";
    public static final String TABLE_TRANSMITTER = "device";
    public static final String TABLE_SETTING = "setting";
    public int type;
    public String table;
    public boolean success;
    public boolean isEnd;

    /**
     * isEnd keeps its default of false here.
     */
    public SyncRet(int type, String table, boolean success) {
        this.type = type;
        this.table = table;
        this.success = success;
    }

    public SyncRet(int type, String table, boolean success, boolean isEnd) {
        this.type = type;
        this.table = table;
        this.success = success;
        this.isEnd = isEnd;
    }

    @Override
    public String toString() {
        // Any type other than TYPE_UPLOAD prints as the down arrow, including TYPE_DOWNLOAD; for
        // example, type 2 gives "type=↓".
        return "SyncRet{" +
                "type=" + (type == TYPE_UPLOAD ? "↑" : "↓") +
                ", table='" + table + '\'' +
                ", success=" + success +
                ", isEnd=" + isEnd +
                '}';
    }
}
