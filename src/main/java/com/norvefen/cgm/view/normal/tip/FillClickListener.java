/*
 * Handles the Fill button on the after-sale panel by sending the click through SystemClickAspect.
 * If the aspect proceeds, FillClickClosure calls openSelfService. That method needs a network
 * connection and the tip's SelfAfterSale record; it opens a web page and then closes the tip.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.NetworkUtil;
import com.norvefen.cgm.view.base.web.SingleWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FillClickListener implements View.OnClickListener{
    public final ErrorTipCT5 tip;

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("ErrorTipCT5.java", FillClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.ErrorTipCT5$d", "android.view.View", "view", "", "void"), 80);
    }

    public FillClickListener(ErrorTipCT5 tip) {
        this.tip = tip;
    }

    public static final void openSelfService(FillClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint)  {
        // There are three outcomes. Online with a record opens the page and finishes the tip.
        // Online without a record does nothing, and the tip stays open. Offline shows the
        // check-network message.
        if (NetworkUtil.isOnline(listener.tip)) {
            if (ErrorTipCT5.getAfterSale(listener.tip) != null) {
                // The record is joined to the page address by string concatenation, so its
                // toString form becomes the end of the address.
                SingleWebViewActivity.start(listener.tip, "https://cgm.vendor.example/cgmweb2/#/selfService" + ErrorTipCT5.getAfterSale(listener.tip));
                listener.tip.finish();
            }
        } else {
            listener.tip.showMessage(R.string.check_network);
        }
    }

    /**
     * This null assignment runs before the static block below because static initializers run in
     * source order. Moving the field after that block would clear the static part.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try{
            // The state array order, listener, view, join point, must match the casts in
            // FillClickClosure.run.
            org.aspectj.lang.JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            Object[] closureArgs = {this, view, makeJP};
            FillClickClosure closure = new FillClickClosure(closureArgs);
            aspectOf.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect unchecked, because onClick cannot declare checked
     * exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
