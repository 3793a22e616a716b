/*
 * Forwards a click on the guide screen to OcrGuideBaseActivity.a, with the click aspect wrapped
 * around the click. onClick packs itself, the view and a join point built from the static part
 * into a closure and hands it to aroundSystemClick. If that advice never proceeds, a is not
 * called.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GuideClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer before any onClick can run, and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoint();
    }

    public final OcrGuideBaseActivity activity;

    public GuideClickListener(OcrGuideBaseActivity ocrGuideBaseActivity) {
        this.activity = ocrGuideBaseActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", GuideClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "elnedor.g", "android.view.View", "arg0", "", "void"), 0);
    }

    public static final void onClickBody(GuideClickListener guideClickListener, View view, JoinPoint jp) {
        OcrGuideBaseActivity.a(guideClickListener.activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new GuideClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // pass anything thrown by the advice on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T lets a checked Throwable escape onClick undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
