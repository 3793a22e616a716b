/*
 * Wraps an MPScanner set to recognise QR codes and barcodes, and passes its callbacks on to one
 * OnQrScanListener. The TextureView from setDisplayView is attached when the scanner calls
 * onConfiguration, so it should be set before startScan. The ScanAble from setScanView is
 * dereferenced without a check by stopScan and initScanRect. The start, stop and pause methods
 * return false only when a scanner call throws.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.WindowManager;

import com.alipay.android.phone.scancode.export.adapter.MPRecognizeType;
import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanner;
import com.alipay.android.phone.scancode.export.listener.MPScanListener;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.view.widget.scan.ScanAble;

public class QrScannerUtil {
    public MPScanner scanner;
    public ScanAble scanView;
    public TextureView displayView;
    public Rect scanRegion;

    public interface OnQrScanListener {
        void onStartScan();

        void onSuccess(MPScanResult result);

        void onError(MPScanError errorParam);
    }

    /**
     * Decodes a code from a still bitmap. Returns null when there is no scanner or when the call
     * throws.
     */
    public MPScanResult scanFromBitmap(Bitmap bitmap) {
        if (scanner != null) {
            try {
                return scanner.scanFromBitmap(bitmap);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public OnQrScanListener scanListener;

    public QrScannerUtil(Context context) {
        scanner = new MPScanner(context);
        setupScanListener();
    }

    public final void setupScanListener() {
        scanner.setRecognizeType(MPRecognizeType.QR_CODE, MPRecognizeType.BAR_CODE);
        scanner.setMPScanListener(new MPScanListener() {
            @Override
            public void onConfiguration() {
                Logger.i("QrScannerUtil", "onConfiguration");
                if (displayView != null) {
                    scanner.setDisplayView(displayView);
                }
            }

            @Override
            public void onStart() {
                Logger.i("QrScannerUtil", "onStart");
                if (scanListener != null) {
                    scanListener.onStartScan();
                }
            }

            @Override
            public void onSuccess(MPScanResult result) {
                Logger.i("QrScannerUtil", "onSuccess");
                if (scanner != null) {
                    // Plays the scanner's beep before the listener receives the result.
                    scanner.beep();
                }
                if (scanListener != null) {
                    scanListener.onSuccess(result);
                }
            }

            @Override
            public void onError(MPScanError error) {
                Logger.i("QrScannerUtil", "onError:" + error.getType() + " " + error.getMsg());
                if (scanListener != null) {
                    scanListener.onError(error);
                }
            }
        });
    }

    /**
     * Also returns true when scanner is null, because no call is made that could fail.
     */
    public boolean startScan() {
        if (scanner != null) {
            try {
                scanner.openCameraAndStartScan();
            } catch (Exception e) {
                Logger.e("QrScannerUtil", "startScan error : ", e);
                return false;
            }
        }
        return true;
    }

    public boolean stopScan() {
        if (scanner != null) {
            try {
                scanner.closeCameraAndStopScan();
                // The scan view is told to stop only after the camera call returns; if either call
                // throws, false is returned.
                scanView.onStopScan();
            } catch (Exception e) {
                Logger.e("QrScannerUtil", "stopScan error : ", e);
                return false;
            }
        }
        return true;
    }

    public boolean pauseScan() {
        if (scanner != null) {
            try {
                // Calls only stopScan, not closeCameraAndStopScan, and leaves the scan view
                // untouched.
                scanner.stopScan();
            } catch (Exception e) {
                Logger.e("QrScannerUtil", "pauseScan error : ", e);
                return false;
            }
        }
        return true;
    }

    public void release() {
        if (scanner != null) {
            scanner.release();
        }
    }

    public void setScanView(ScanAble scanView) {
        this.scanView = scanView;
    }

    public void setDisplayView(TextureView displayView) {
        this.displayView = displayView;
    }

    public void setOnQrScanListener(OnQrScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /**
     * The scan region is computed once and cached in scanRegion, so later calls only reapply it.
     * Computing it needs the camera and the display view's measured size.
     */
    public void initScanRect(Context context) {
        if (scanRegion == null) {
            scanRegion = scanView.getScanRect(scanner.getCamera(), displayView.getWidth(), displayView.getHeight());
            float cropWidth = scanView.getCropWidth();
            if (cropWidth > 0) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                float windowWidth = wm.getDefaultDisplay().getWidth();
                float windowHeight = wm.getDefaultDisplay().getHeight();
                // The preview is zoomed by window width over crop width, clamped to between 1 and
                // 1.5, around the screen centre. A 1080 px window with an 810 px crop gives about
                // 1.33; a 540 px crop gives 2, clamped to 1.5; a 1200 px crop gives 0.9, raised to
                // 1.
                float scaleWidth = windowWidth / cropWidth;
                scaleWidth = scaleWidth >= 1 ? scaleWidth : 1;
                scaleWidth = scaleWidth <= 1.5f ? scaleWidth : 1.5f;
                Matrix matrix = new Matrix();
                matrix.setScale(scaleWidth, scaleWidth, windowWidth / 2, windowHeight / 2);
                displayView.setTransform(matrix);
            }
        }
        scanner.setScanRegion(scanRegion);
    }

    /**
     * Case-insensitive prefix test on the serial number. An empty or null serial yields false, and
     * Transmitter.isCT3Series receives the serial in its original case.
     */
    public static boolean needScanQr(String sn) {
        boolean needScan = false;
        if (!TextUtils.isEmpty(sn)) {
            String lowerSn = sn.toLowerCase();
            if (lowerSn.startsWith("sn16") || lowerSn.startsWith("sn06") || lowerSn.startsWith("sn26")
                    || lowerSn.startsWith("sn36") || lowerSn.startsWith("sn52") || lowerSn.startsWith("sn18")
                    || lowerSn.startsWith("sn30") || lowerSn.startsWith("sn32") || lowerSn.startsWith("sn38")
                    || lowerSn.startsWith("sn40") || lowerSn.startsWith("sn20") || lowerSn.startsWith("sn50")
                    || Transmitter.isCT3Series(sn)) {
                needScan = true;
            }
        }
        return needScan;
    }

    /**
     * Each prefix accepted here is also in needScanQr's list, so needScanQr is true for every
     * serial this returns true for.
     */
    public static boolean canSkipScanQr(String sn) {
        boolean canSkip = false;
        if (!TextUtils.isEmpty(sn)) {
            sn = sn.toLowerCase();
            if (sn.startsWith("sn06") || sn.startsWith("sn30") || sn.startsWith("sn32")
                    || sn.startsWith("sn38")){
                canSkip = true;
            }
        }
        return canSkip;
    }
}
