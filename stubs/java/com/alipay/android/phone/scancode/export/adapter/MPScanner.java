// Stand-in for mPaaS scan's MPScanner. Under the host there is no camera, so opening the camera does
// nothing; a bitmap handed to scanFromBitmap is decoded by ZXing.
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.TextureView;

import com.alipay.android.phone.scancode.export.listener.MPScanListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class MPScanner {
    private final Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);

    public MPScanner(Context context) {
    }

    public void setRecognizeType(MPRecognizeType... types) {
        formats.clear();
        for (MPRecognizeType type : types) {
            if (type == MPRecognizeType.QR_CODE) {
                formats.add(BarcodeFormat.QR_CODE);
            } else {
                formats.addAll(Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                        BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.ITF));
            }
        }
    }

    public void setMPScanListener(MPScanListener listener) {
    }

    public void setDisplayView(TextureView view) {
    }

    public void setScanRegion(Rect region) {
    }

    /** No camera is opened, so no preview is scanned. */
    public void openCameraAndStartScan() {
    }

    public void closeCameraAndStopScan() {
    }

    public void stopScan() {
    }

    public void release() {
    }

    public void beep() {
    }

    public Camera getCamera() {
        return null;
    }

    /** Decodes the first code found in the bitmap, or returns null if there is none. */
    public MPScanResult scanFromBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MPScanResult(new MultiFormatReader().decode(image, hints).getText());
        } catch (NotFoundException e) {
            return null;
        }
    }
}
