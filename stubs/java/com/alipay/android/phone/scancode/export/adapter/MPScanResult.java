// Stand-in for mPaaS scan's MPScanResult: the text of a decoded code.
package com.alipay.android.phone.scancode.export.adapter;

public class MPScanResult {
    private final String text;

    public MPScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "MPScanResult{text=" + text + "}";
    }
}
