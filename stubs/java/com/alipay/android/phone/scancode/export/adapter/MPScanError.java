// Stand-in for mPaaS scan's MPScanError.
package com.alipay.android.phone.scancode.export.adapter;

public class MPScanError {
    private final int type;
    private final String msg;

    public MPScanError(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
