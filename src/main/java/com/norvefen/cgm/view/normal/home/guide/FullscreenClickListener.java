/*
 * Handles taps on the video player's fullscreen button by passing them through the system click
 * aspect, then letting the activity's orientation helper switch orientation. onClick packs this
 * listener, the view and a join point into a PlayerActivity$1$AjcClosure1. That closure's run
 * calls handleFullscreenClick, and it runs only if the aspect invokes the closure.
 */
package com.norvefen.cgm.view.normal.home.guide;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FullscreenClickListener implements View.OnClickListener {
        public final PlayerActivity activity;

        public FullscreenClickListener(PlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        /* android.view.View.OnClickListener */
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.aroundSystemClick(new PlayerActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static void initStaticPart() {
            Factory factory = new Factory("PlayerActivity.java", FullscreenClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.guide.PlayerActivity$a", "android.view.View", "v", "", "void"), 84);
        }

        public static final void handleFullscreenClick(FullscreenClickListener listener, View view, JoinPoint joinPoint) {
            // The listener is attached in PlayerActivity.init after orientationUtils is assigned,
            // so this field is set for every click it receives.
            PlayerActivity.getOrientationUtils(listener.activity).resolveByClick();
        }

        /**
         * Rethrows any Throwable unwrapped; the generic throws clause lets onClick pass on checked
         * exceptions it cannot declare.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Runs at class load, so clickPoint exists before the first click.
            initStaticPart();
        }

        public static JoinPoint.StaticPart clickPoint;
}
