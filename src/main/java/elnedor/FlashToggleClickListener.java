/*
 * Toggles the take-photo flash on click and swaps the flash icon to match, behind the click
 * aspect. onClick builds a join point and a closure over itself and the view, then passes the
 * closure to aroundSystemClick. onClickBody runs only when that advice proceeds. The body passes
 * the negation of f to OcrTakePhotoActivity.a, then reads f back to drive both
 * enableTakePhotoFlash and the icon.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FlashToggleClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrTakePhotoActivity activity;
    public FlashToggleClickListener(OcrTakePhotoActivity ocrTakePhotoActivity) {
        this.activity = ocrTakePhotoActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", FlashToggleClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.q", "android.view.View", "arg0", "", "void"), 0);
    }

    public static final void onClickBody(FlashToggleClickListener carmeraFlashClickListener, View view, JoinPoint jp) {
        OcrTakePhotoActivity ocrTakeOffFlashActivity = carmeraFlashClickListener.activity;
        OcrTakePhotoActivity.a(ocrTakeOffFlashActivity, !ocrTakeOffFlashActivity.f);
        // f is read again after the call, so the camera and the icon follow whatever f holds now,
        // not the value negated above.
        OcrTakePhotoActivity ocrTakeOffFlashActivity2 = carmeraFlashClickListener.activity;
        ocrTakeOffFlashActivity2.a.enableTakePhotoFlash(ocrTakeOffFlashActivity2.f);
        ImageView imageView = (ImageView) carmeraFlashClickListener.activity.findViewById(com.dtf.face.ocr.R.id.ocr_close_shark_img);
        // When the layout has no such view, the flash call has already been made but no icon is
        // set.
        if (imageView != null) {
            imageView.setImageResource(carmeraFlashClickListener.activity.f ? com.dtf.face.ocr.R.mipmap.dtf_ocr_open_shark : R.mipmap.dtf_ocr_close_shark);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new FlashToggleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // pass anything thrown by the advice on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable without declaring it, so checked ones pass through onClick.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
