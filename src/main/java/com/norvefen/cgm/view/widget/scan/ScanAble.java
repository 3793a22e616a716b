/*
 * Contract for a view that gives camera preview code its scan crop area and stop hook.
 */
package com.norvefen.cgm.view.widget.scan;

import android.graphics.Rect;
import android.hardware.Camera;

/**
 * 提供相机预览中扫描区域的视图
 */
public interface ScanAble {

    float getCropWidth();

    Rect getScanRect(Camera camera, int previewH, int previewW);

    void onStopScan();
}
