// Stand-in for mPaaS scan's MPRecognizeType: which kinds of code the scanner looks for.
package com.alipay.android.phone.scancode.export.adapter;

public enum MPRecognizeType {
    QR_CODE, BAR_CODE
}
