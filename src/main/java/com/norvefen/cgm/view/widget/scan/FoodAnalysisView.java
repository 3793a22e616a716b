/*
 * Inflates a layout holding a background image and a RayView, and maps the RayView's on-screen box
 * to a crop rectangle in camera preview coordinates. getScanRect exchanges axes while scaling,
 * widens the box by 5% per side, snaps values to multiples of 4 and squares the result;
 * getCropWidth applies the same 10% total widening to the ray's width.
 */
package com.norvefen.cgm.view.widget.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvefen.cgm.R;

public class FoodAnalysisView extends RelativeLayout {

    public ImageView imageViewBg;
    public RayView rayView;

    public FoodAnalysisView(Context context) {
        super(context);
        init(context);
    }

    public FoodAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FoodAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_food_analysis, this, true);
        imageViewBg = findViewById(R.id.imageview_bg);
        rayView = findViewById(R.id.ray_view_ai);
    }

    public float getCropWidth() {
        return rayView.getWidth() * 1.1f;
    }

    public ImageView getImageViewBg() {
        return imageViewBg;
    }

    public Rect getScanRect(Camera camera, int previewH, int previewW) {
        if (camera == null) {
            return null;
        }
        int[] location = new int[2];
        // Screen coordinates, so the box is zero-sized before the ray has been laid out.
        rayView.getLocationOnScreen(location);

        Rect visiable = new Rect(location[0], location[1], location[0] + rayView.getWidth(), location[1] + rayView.getHeight());

        Rect scaleRect = null;
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            if (null == previewSize) {
                return null;
            }

            // v1 is the preview height ratio and v2 the width ratio; below, screen top and bottom
            // are scaled by v2 and screen left and right by v1, exchanging x and y.
            double v1 = (double) previewSize.height / previewH;
            double v2 = (double) previewSize.width / previewW;

            int scanW = rayView.getWidth();
            int scanH = rayView.getHeight();

            int dx = (int) (scanW * 0.05);
            int dy = (int) (scanH * 0.05);

            Rect imageViewR = new Rect((int) ((visiable.top - dy) * v2), (int) ((visiable.left - dx) * v1), (int) ((visiable.bottom + dy) * v2), (int) ((visiable.right + dx) * v1));

            // Left and top are clamped to at least 0; right and bottom receive the widened box's
            // width and height, each capped at the preview size.
            Rect rect = new Rect(imageViewR.left >= 0 ? imageViewR.left : 0, imageViewR.top >= 0 ? imageViewR.top : 0, imageViewR.width() > previewSize.width ? previewSize.width : imageViewR.width(), imageViewR.height() > previewSize.height ? previewSize.height : imageViewR.height());
            // Rounds each value down to a multiple of 4, e.g. 203 becomes 200.
            rect = new Rect(rect.left / 4 * 4, rect.top / 4 * 4, rect.right / 4 * 4, rect.bottom / 4 * 4);

            // Squares the rect: with right 400 and bottom 300, size is 400 and mz is 100/2 = 50
            // rounded down to 48, so top moves up by 48 and right and bottom both become 400.
            int size = Math.max(rect.right, rect.bottom);
            int mz = Math.abs(rect.right - rect.bottom) / 2 / 4 * 4;

            if (rect.right > rect.bottom) {
                scaleRect = new Rect(rect.left, rect.top - mz, size, size);
            } else {
                scaleRect = new Rect(rect.left - mz, rect.top, size, size);
            }
        } catch (Exception e) {
        }

        return scaleRect;
    }

    public void onScanFoodAi() {
        rayView.setVisibility(VISIBLE);
        rayView.startScanAnimation();
    }

    public void onStopScan() {
        rayView.stopScanAnimation();
    }

    public void setImageSource(Uri imageUri) {
        imageViewBg.setImageURI(imageUri);
    }
}
