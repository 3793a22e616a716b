/*
 * Calls the guide activity's d with true when the view is clicked, with the click aspect wrapped
 * around the click. onClick gathers itself, the view and a join point into a closure and passes it
 * to aroundSystemClick. The closure runs onClickBody only if that advice proceeds, so the advice
 * can suppress the click.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShowGuideClickListener implements View.OnClickListener {
    /**
     * Built once per class load; every onClick wraps it in a fresh join point.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrGuideBaseActivity activity;
    public ShowGuideClickListener(OcrGuideBaseActivity ocrGuideBaseActivity) {
        this.activity = ocrGuideBaseActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", ShowGuideClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.d", "android.view.View", "arg0", "", "void"), 0);
    }

    public static final void onClickBody(ShowGuideClickListener showGuideClickListener, View view, JoinPoint jp) {
        showGuideClickListener.activity.d(true);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new ShowGuideClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // pass anything thrown by the advice on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lets a checked Throwable leave onClick without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
