/*
 * Scan overlay that switches between AI food recognition and barcode scanning, shows the matching
 * tip and finder frame, drives the ray animation, and forwards gallery, photo and flashlight taps
 * to an OnScanFoodListener. The view fields are set only inside init, which every constructor
 * calls. A tab click updates selection, tips and animation, then notifies the listener, and only
 * after that records the new scanType. getScanRect maps the ray view's screen bounds into camera
 * preview coordinates.
 */
package com.norvefen.cgm.view.widget.scan;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvefen.cgm.R;

public class ScanFoodView extends RelativeLayout implements ScanAble {
    public static final String TYPE_AI = "AI";
    public static final String TYPE_BAR_CODE = "BAR_CODE";
    /**
     * Starts as TYPE_AI to match the AI tab that init selects; only the tab click handlers change
     * it.
     */
    public String scanType = TYPE_AI;

    public RayView rayView;
    public FinderView finderView;
    public ImageView galleryView;
    public ImageView cameraView;
    public CheckedTextView flashlightCheckedView;
    public TextView tipCodeView;
    public TextView tipAiView;
    /**
     * While null, every click handler returns early, so even the tabs cannot switch.
     */
    public OnScanFoodListener scanFoodListener;

    public ScanFoodView(Context context) {
        super(context);
        init(context);
    }

    public ScanFoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanFoodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 获取扫码裁剪图大小
     */
    @Override
    public float getCropWidth() {
        // Scales the ray view's current width by 1.1, e.g. a 600 px ray view gives 660; before
        // layout the width is 0.
        return rayView.getWidth() * 1.1f;
    }

    /**
     * 获取当前扫码类型，AI，条形码
     */
    public String getType() {
        return this.scanType;
    }

    @Override
    public android.graphics.Rect getScanRect(Camera camera, int width, int height) {
        // Returns null when there is no camera, when reading parameters throws, or when there is
        // no preview size, so callers must handle null.
        if (null == camera) {
            return null;
        }
        int[] location = new int[2];
        this.rayView.getLocationOnScreen(location);
        android.graphics.Rect rect = new android.graphics.Rect(location[0],
                location[1], location[0] + this.rayView.getWidth(), location[1] + this.rayView.getHeight());
        Camera.Size size = null;
        try {
            // 获取实际预览图的宽高
            size = camera.getParameters().getPreviewSize();
            if (size == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        double cameraHeight = size.height;
        double cameraWidth = size.width;
        // Axes are crossed: the preview height is divided by the view width and the preview width
        // by the view height, treating the preview as rotated against the portrait view. E.g. a
        // 1280x720 preview on a 1080x1920 view gives rateHeight 720/1080 and rateWidth 1280/1920,
        // both about 0.667.
        double rateHeight = cameraHeight / width;
        double rateWidth = cameraWidth / height;
        // Pads each side by 5 percent of the ray view's size before scaling, e.g. 30 px on a 600
        // px wide view.
        int scaleHeight = (int) (this.rayView.getHeight() * 0.05d);
        int scaleWidth = (int) (this.rayView.getWidth() * 0.05d);
        // Screen y values become preview x values and screen x values become preview y values, so
        // the rectangle is transposed into the preview's orientation.
        android.graphics.Rect initRect = new android.graphics.Rect(
                (int) ((rect.top - scaleHeight) * rateWidth), (int) ((rect.left - scaleWidth) * rateHeight),
                (int) ((rect.bottom + scaleHeight) * rateWidth), (int) ((rect.right + scaleWidth) * rateHeight));
        // Left and top are clamped to zero; the other two values are capped at the preview width
        // and height.
        android.graphics.Rect availableRect = new android.graphics.Rect(
                initRect.left < 0 ? 0 : initRect.left,
                initRect.top >= 0 ? initRect.top : 0,
                initRect.width() <= size.width ? initRect.width() : size.width,
                initRect.height() <= size.height ? initRect.height() : size.height);
        // 各边坐标向下取整到4的倍数
        android.graphics.Rect finalRect = new android.graphics.Rect(
                availableRect.left / 4 * 4,
                availableRect.top / 4 * 4,
                availableRect.right / 4 * 4,
                availableRect.bottom / 4 * 4);
        int sideLength = Math.max(finalRect.right, finalRect.bottom);
        // 上下，左右顶边都留点
        int errorLength = Math.abs(finalRect.right - finalRect.bottom) / 8 * 4;
        // errorLength is half the difference, rounded down to a multiple of 4. E.g. right 400 and
        // bottom 300 give 100/8*4 = 48 and the result (left, top - 48, 400, 400); when bottom is
        // larger the left edge moves instead.
        if (finalRect.right > finalRect.bottom) {
            finalRect = new android.graphics.Rect(finalRect.left, finalRect.top - errorLength, sideLength, sideLength);
        } else {
            finalRect = new android.graphics.Rect(finalRect.left - errorLength, finalRect.top, sideLength, sideLength);
        }
        return finalRect;
    }

    /**
     * Inflates view_scan_food into this layout, then looks up every view field, so nothing else
     * may run first. The ray view gets the finder view before any animation call.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_scan_food, this, true);
        ConstraintLayout contentLayout = findViewById(R.id.constraintLayout_content);
        finderView = findViewById(R.id.finder_view);
        rayView = findViewById(R.id.ray_view);
        rayView.setFinderView(finderView);
        galleryView = findViewById(R.id.imageview_gallery);
        cameraView = findViewById(R.id.imageview_camera);
        flashlightCheckedView = findViewById(R.id.checkedtextview_flashlight);
        tipCodeView = findViewById(R.id.textview_tip_code);
        tipAiView = findViewById(R.id.textview_tip_ai);
        ConstraintLayout tabAiView = findViewById(R.id.tab_ai);
        ImageView imageViewAi = findViewById(R.id.imageview_ai);
        TextView textViewAi = findViewById(R.id.textview_ai);
        ConstraintLayout tabCodeView = findViewById(R.id.tab_code);
        ImageView imageViewCode = findViewById(R.id.imageview_code);
        TextView textViewCode = findViewById(R.id.textview_code);
        // AI tab starts selected, matching scanType's default; tips and the finder background keep
        // their layout values until a tab is switched.
        tabAiView.setSelected(true);
        imageViewAi.setSelected(true);
        textViewAi.setSelected(true);
        tabCodeView.setSelected(false);
        imageViewCode.setSelected(false);
        textViewCode.setSelected(false);
        // Re-clicking the selected tab does nothing. Views update first, the animation restarts,
        // the listener is told, and scanType changes last, so getType() inside onAiTabSelected
        // still returns the previous type.
        tabAiView.setOnClickListener(v -> {
            if (tabAiView.isSelected()) {
                return;
            }
            if (scanFoodListener == null) {
                return;
            }
            tabAiView.setSelected(true);
            imageViewAi.setSelected(true);
            textViewAi.setSelected(true);
            tabCodeView.setSelected(false);
            imageViewCode.setSelected(false);
            textViewCode.setSelected(false);
            onAiSelected();
            onStartScan();
            scanFoodListener.onAiTabSelected();
            scanType = TYPE_AI;
        });
        // Mirror of the AI tab handler; scanType becomes TYPE_BAR_CODE only after
        // onBarCodeTabSelected returns.
        tabCodeView.setOnClickListener(v -> {
            if (tabCodeView.isSelected()) {
                return;
            }
            if (scanFoodListener == null) {
                return;
            }
            tabCodeView.setSelected(true);
            imageViewCode.setSelected(true);
            textViewCode.setSelected(true);
            tabAiView.setSelected(false);
            imageViewAi.setSelected(false);
            textViewAi.setSelected(false);
            onBarCodeSelected();
            onStartScan();
            scanFoodListener.onBarCodeTabSelected();
            scanType = TYPE_BAR_CODE;
        });
        galleryView.setOnClickListener(v -> {
            if (scanFoodListener == null) {
                return;
            }
            scanFoodListener.onOpenGallery();
        });
        cameraView.setOnClickListener(v -> {
            if (scanFoodListener == null) {
                return;
            }
            scanFoodListener.onTakePhoto();
        });
        // Checked means the flash is on, so a tap while checked requests off and otherwise
        // requests on. The check mark is not changed here; only turnOnSuccess and turnOffSuccess
        // set it.
        flashlightCheckedView.setOnClickListener(v -> {
            if (scanFoodListener == null) {
                return;
            }

            if (flashlightCheckedView.isChecked()) {
                scanFoodListener.onFlashTurnOff();
            } else {
                scanFoodListener.onFlashTurnOn();
            }
        });
    }

    public final void onAiSelected() {
        tipCodeView.setVisibility(GONE);
        tipAiView.setVisibility(VISIBLE);
        finderView.setBackgroundImage(R.drawable.ic_scan_corner_ai);
        // Posted so the animation reset runs on a later pass of the main thread, after the current
        // click handling.
        finderView.post(() -> rayView.resetScanAnimation());
    }

    public final void onBarCodeSelected() {
        tipCodeView.setVisibility(VISIBLE);
        tipAiView.setVisibility(GONE);
        finderView.setBackgroundImage(R.drawable.ic_scan_corner_barcode);
        finderView.post(() -> rayView.resetScanAnimation());
    }

    public void onStartScan() {
        rayView.startScanAnimation();
    }

    @Override
    public void onStopScan() {
        rayView.stopScanAnimation();
    }

    public void setOnScanFoodListener(OnScanFoodListener scanFoodListener) {
        this.scanFoodListener = scanFoodListener;
    }

    public void turnOffSuccess() {
        flashlightCheckedView.setChecked(false);
    }

    public void turnOnSuccess() {
        flashlightCheckedView.setChecked(true);
    }

    public interface OnScanFoodListener {

        void onAiTabSelected();

        void onBarCodeTabSelected();

        void onOpenGallery();

        void onTakePhoto();

        void onFlashTurnOn();

        void onFlashTurnOff();
    }
}
