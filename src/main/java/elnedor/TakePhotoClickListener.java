/*
 * Starts a photo capture on the take-photo screen when the view is clicked, with the click aspect
 * wrapped around the click. onClick builds a join point and a closure over itself and the view,
 * then gives the closure to aroundSystemClick. onClickBody runs only if that advice proceeds. The
 * body disables the button, then asks the camera interface of the activity's surface view to take
 * a photo. It passes a new OcrTakePhotoCallback bound to the activity.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.camera.ICameraInterface;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TakePhotoClickListener implements View.OnClickListener {
    /**
     * Built once per class load; every onClick wraps it in a fresh join point.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrTakePhotoActivity activity;
    public final ImageView button;

    public TakePhotoClickListener(OcrTakePhotoActivity ocrTakePhotoActivity, ImageView imageView) {
        this.activity = ocrTakePhotoActivity;
        this.button = imageView;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", TakePhotoClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.m", "android.view.View", "arg0", "", "void"), 0);
    }

    public static final void onClickBody(TakePhotoClickListener takePhotoClickListener, View view, JoinPoint jp) {
        // Disabled first, so a second click cannot request another photo; this listener never
        // enables it again.
        takePhotoClickListener.button.setEnabled(false);
        OcrTakePhotoActivity ocrTakePhotoActivity = takePhotoClickListener.activity;
        CameraSurfaceView cameraSurfaceView = ocrTakePhotoActivity.a;
        // If the surface view or its camera interface is null, no photo is requested and the
        // button stays disabled.
        if (cameraSurfaceView != null) {
            ICameraInterface iCameraInterface = cameraSurfaceView.getCameraInterface();
            if (iCameraInterface != null) {
                iCameraInterface.takePhoto(new OcrTakePhotoCallback(ocrTakePhotoActivity));
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new TakePhotoClickClosure(state).linkClosureAndJoinPoint(69648));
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
