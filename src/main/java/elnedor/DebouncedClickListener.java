/*
 * Calls the guide activity's k at most once in any 2000 ms window, with the click aspect wrapped
 * around the click. onClick packs itself, the view and a join point into a closure for
 * aroundSystemClick. Only if that advice proceeds does onClickBody compare the current time with
 * the activity's e.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DebouncedClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrGuideBaseActivity activity;

    public DebouncedClickListener(OcrGuideBaseActivity ocrGuideBaseActivity) {
        this.activity = ocrGuideBaseActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", DebouncedClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.e", "android.view.View", "arg0", "", "void"), 0);
    }

    public static final void onClickBody(DebouncedClickListener debouncedClickListener, View view, JoinPoint jp) {
        // More than 2000 ms must pass: with e at 10000, a click at 12000 is dropped, while one at
        // 12001 stores the new time in e and calls k.
        if (System.currentTimeMillis() - debouncedClickListener.activity.e > 2000) {
            debouncedClickListener.activity.e = System.currentTimeMillis();
            debouncedClickListener.activity.k();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new DebouncedClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // pass anything thrown by the advice on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
