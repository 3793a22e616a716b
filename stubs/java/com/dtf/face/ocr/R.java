// Stand-in for the Aliyun OCR SDK's R. Its screens are never shown here, so its resources don't exist.
package com.dtf.face.ocr;

public final class R {
    public static final class id {
        public static final int ocr_close_shark_img = -1;
        public static final int ocr_take_photo_rect_mask = -1;
    }

    public static final class mipmap {
        public static final int dtf_ocr_open_shark = 0;
        public static final int dtf_ocr_close_shark = 0;
    }
}
