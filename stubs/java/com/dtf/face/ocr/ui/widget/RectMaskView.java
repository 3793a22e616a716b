// Stand-in for the Aliyun OCR SDK's RectMaskView: the card-shaped frame (ID card proportions, 90% of the
// width, centred) that a photo is cropped to.
package com.dtf.face.ocr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RectMaskView extends View {
    public RectMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRectWidth() {
        return getWidth() * 0.9f;
    }

    public float getRectHeigth() {
        return getRectWidth() * 0.63f;
    }

    public float getRectLeft() {
        return (getWidth() - getRectWidth()) / 2;
    }

    public float getRectTop() {
        return (getHeight() - getRectHeigth()) / 2;
    }
}
