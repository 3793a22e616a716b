/*
 * Handles taps on the video player's back button by passing them through the system click aspect
 * before the player screen closes. onClick packs this listener, the view and a join point into a
 * PlayerActivity$2$AjcClosure1. That closure's run calls handleBackClick, which calls the
 * activity's onBackPressed, and it runs only if the aspect invokes the closure.
 */
package com.norvefen.cgm.view.normal.home.guide;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackClickListener implements View.OnClickListener {

        public final PlayerActivity activity;

        public BackClickListener(PlayerActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.aroundSystemClick(new PlayerActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static void initStaticPart() {
            Factory factory = new Factory("PlayerActivity.java", BackClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.guide.PlayerActivity$b", "android.view.View", "v", "", "void"), 93);
        }

        public static final void handleBackClick(BackClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.onBackPressed();
        }

        /**
         * Rethrows any Throwable unwrapped; the generic throws clause lets onClick pass on checked
         * exceptions it cannot declare.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Runs at class load, so clickPoint is set before the first click.
            initStaticPart();
        }

        public static JoinPoint.StaticPart clickPoint;
    }
