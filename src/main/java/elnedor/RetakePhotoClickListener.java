/*
 * Handles a click on the retake button of the take-photo screen, with the click aspect wrapped
 * around the click. onClick packs itself, the view and a join point into a closure for
 * aroundSystemClick. Only if the advice proceeds does onClickBody disable the button and call
 * OcrTakePhotoActivity.c.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RetakePhotoClickListener implements View.OnClickListener {

    /**
     * Built once per class load; every onClick wraps it in a fresh join point.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrTakePhotoActivity activity;
    public final ImageView button;

    public RetakePhotoClickListener(OcrTakePhotoActivity ocrTakePhotoActivity, ImageView imageView) {
        this.activity = ocrTakePhotoActivity;
        this.button = imageView;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", RetakePhotoClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.o", "android.view.View", "arg0", "", "void"), 0);
    }

    public static final void onClickBody(RetakePhotoClickListener retakePhotoClickListener, View view, JoinPoint jp) {
        // Disabled before the activity call so further clicks on it are blocked; nothing in this
        // listener enables it again.
        retakePhotoClickListener.button.setEnabled(false);
        OcrTakePhotoActivity.c(retakePhotoClickListener.activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new RetakePhotoClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // pass anything thrown by the advice on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
