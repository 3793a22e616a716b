/*
 * On click, passes true and an alert overlay listener to the guide activity's a, and calls the
 * activity's j only on confirm. The click aspect is wrapped around the click. onClick packs
 * itself, the view and a join point into a closure for aroundSystemClick, which runs onClickBody
 * only if it proceeds.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ui.overlay.CommAlertOverlay;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StartCaptureClickListener implements View.OnClickListener {

    /**
     * Set once when the class loads and shared by every instance; onClick needs it before building
     * each join point.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrGuideBaseActivity activity;

    public StartCaptureClickListener(OcrGuideBaseActivity ocrGuideBaseActivity) {
        this.activity = ocrGuideBaseActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", StartCaptureClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.f", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The listener is final so the anonymous listener below can capture it and reach the activity
     * when onConfirm fires.
     */
    public static final void onClickBody(final StartCaptureClickListener startCaptureClickListener, View view, JoinPoint jp) {
        startCaptureClickListener.activity.a(true, new CommAlertOverlay.CommAlertOverlayListener() {
            // Cancel takes no action; j is called only from onConfirm.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                startCaptureClickListener.activity.j();
            }
        });
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new StartCaptureClickClosure(state).linkClosureAndJoinPoint(69648));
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
