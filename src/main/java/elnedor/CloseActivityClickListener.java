/*
 * Closes the take-photo activity with an OK result when the view is clicked, but only through the
 * click aspect. onClick wraps the listener, the view and a join point into a closure and hands it
 * to aroundSystemClick. The advice decides whether to proceed, and only then does the closure call
 * onClickBody. The join point's static part is built once, when the class loads.
 */
package elnedor;

import android.app.Activity;
import android.view.View;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseActivityClickListener implements View.OnClickListener {

    /**
     * Set by the static initializer before any instance can exist, and shared by every instance;
     * onClick reads it on each click.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrTakePhotoActivity activity;
    public CloseActivityClickListener(OcrTakePhotoActivity ocrTakePhotoActivity) {
        this.activity = ocrTakePhotoActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", CloseActivityClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.p", "android.view.View", "arg0", "", "void"), 0);
    }

    public static final void onClickBody(CloseActivityClickListener closeActivityClickListener, View view, JoinPoint jp) {
        // The result must be set before finish() for the caller to receive it. RESULT_OK is sent
        // with no data Intent.
        closeActivityClickListener.activity.setResult(Activity.RESULT_OK, null);
        closeActivityClickListener.activity.finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new CloseActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // pass anything thrown by the advice on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave onClick, which cannot declare one;
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
