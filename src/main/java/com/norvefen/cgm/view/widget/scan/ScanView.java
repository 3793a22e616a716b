package com.norvefen.cgm.view.widget.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norvefen.cgm.databinding.ViewScanBinding;

/**
 * Overlay of the QR scan screens: the finder window with the moving ray, a tip, and the "from
 * gallery" and "manual input" entries (manual input shows only after showManualInput).
 */
public class ScanView extends FrameLayout implements ScanAble {
    public ViewScanBinding binding;

    public ScanView(Context context) {
        super(context);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        binding = ViewScanBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rayView.setFinderView(binding.finderView);
        binding.textviewManualInput.setVisibility(GONE);
    }

    public void setTip(String tip) {
        binding.textviewTip.setText(tip);
    }

    public void setOnFromGalleryClickListener(OnClickListener listener) {
        binding.textviewFromGallery.setOnClickListener(listener);
    }

    public void setOnManualInputClickListener(OnClickListener listener) {
        binding.textviewManualInput.setOnClickListener(listener);
    }

    public void showManualInput() {
        binding.textviewManualInput.setVisibility(VISIBLE);
    }

    public void showFromGallery() {
        binding.textviewFromGallery.setVisibility(VISIBLE);
    }

    public void setFromGalleryGone() {
        binding.textviewFromGallery.setVisibility(GONE);
    }

    public void onStartScan() {
        binding.rayView.startScanAnimation();
    }

    @Override
    public void onStopScan() {
        binding.rayView.stopScanAnimation();
    }

    /**
     * The crop is 10% wider than the ray view.
     */
    @Override
    public float getCropWidth() {
        return binding.rayView.getWidth() * 1.1f;
    }

    /**
     * The ray view's screen rectangle, padded by 5%, in preview-frame coordinates (the preview is
     * rotated against the screen, so screen y maps to preview x). Null without a camera or preview
     * size.
     */
    @Override
    public Rect getScanRect(Camera camera, int width, int height) {
        if (camera == null) {
            return null;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            return null;
        }
        if (size == null) {
            return null;
        }
        int[] location = new int[2];
        binding.rayView.getLocationOnScreen(location);
        int padH = (int) (binding.rayView.getHeight() * 0.05d);
        int padW = (int) (binding.rayView.getWidth() * 0.05d);
        double rateWidth = (double) size.width / height;
        double rateHeight = (double) size.height / width;
        int left = Math.max(0, (int) ((location[1] - padH) * rateWidth)) / 4 * 4;
        int top = Math.max(0, (int) ((location[0] - padW) * rateHeight)) / 4 * 4;
        int right = Math.min(size.width, (int) ((location[1] + binding.rayView.getHeight() + padH) * rateWidth)) / 4 * 4;
        int bottom = Math.min(size.height, (int) ((location[0] + binding.rayView.getWidth() + padW) * rateHeight)) / 4 * 4;
        return new Rect(left, top, right, bottom);
    }
}
