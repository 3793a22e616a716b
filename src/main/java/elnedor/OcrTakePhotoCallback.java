/*
 * Handles the captured camera frame: keeps the full bitmap on the activity, then crops it to the
 * rectangle shown by the mask view, scales the crop and stores it in a second activity field.
 */
package elnedor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.dtf.face.camera.ICameraTakePicture;
import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.dtf.face.ocr.ui.widget.RectMaskView;
import com.dtf.face.utils.MiscUtil;

public class OcrTakePhotoCallback implements ICameraTakePicture {

    public final OcrTakePhotoActivity activity;

    public OcrTakePhotoCallback(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakenPicture(Bitmap bitmap) {
        activity.b = bitmap;
        activity.a(true);
        RectMaskView maskView = (RectMaskView) activity.findViewById(R.id.ocr_take_photo_rect_mask);
        final int width = maskView.getWidth();
        final int height = maskView.getHeight();

        int left = (int) maskView.getRectLeft();
        int top = (int) maskView.getRectTop();
        int rectWidth = (int) maskView.getRectWidth();
        int rectHeight = (int) maskView.getRectHeigth();

        // crop rectangle relative to the mask view's size
        final RectF rectF = new RectF();
        // Each edge becomes a 0..1 fraction of the view's size; e.g. a 1000x2000 view with a rect
        // at left 100, top 400, 800 wide and 500 high gives left 0.1, top 0.2, right 0.9, bottom
        // 0.45.
        rectF.left = left * 1.0f / width;
        rectF.top = top * 1.0f / height;
        rectF.right = rectF.left + 1.0f * rectWidth / width;
        rectF.bottom = rectF.top + 1.0f * rectHeight / height;
        bitmap = MiscUtil.cropBitmap(activity.b, rectF);
        bitmap = MiscUtil.scaleBitmap(bitmap, 800);
        activity.c = bitmap;
    }
}
