/*
 * Records a tracking event and starts ShareReward from the share-reward entry. Mine adds that
 * entry only while its activity list holds the matching share item. onClick hands itself, the view
 * and a JoinPoint to SystemClickAspect inside a ShareRewardClickClosure, and handleClick runs when
 * the aspect proceeds.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareRewardClickListener implements View.OnClickListener {
    public final Mine mine;

    public ShareRewardClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", ShareRewardClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$g", "android.view.View", "view", "", "void"), 539);
    }

    static {
        initClickJoinPoint();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new ShareRewardClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow rethrows the aspect's Throwable without wrapping.
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(ShareRewardClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_分享有礼");
        // Mine's banner opens the same ShareReward screen directly for the matching banner item,
        // so the two paths send different tracking events.
        ShareReward.start(info.mine.requireContext());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
