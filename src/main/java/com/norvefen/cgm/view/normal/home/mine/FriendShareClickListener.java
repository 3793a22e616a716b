/*
 * Records a tracking event and starts NewRelativeShareActivity with Mine's unread count when the
 * share entry is tapped. onClick hands itself, the view and a JoinPoint to SystemClickAspect
 * inside a FriendShareClickClosure. handleClick runs when the aspect proceeds.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.share.NewRelativeShareActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendShareClickListener implements View.OnClickListener {
    public final Mine mine;

    public FriendShareClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", FriendShareClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$o", "android.view.View", "view", "", "void"), 456);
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
            aspect.aroundSystemClick(new FriendShareClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes the aspect's Throwable out unchanged.
            throw rethrow(throwable);
        }
    }


    public static final void handleClick(FriendShareClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_亲友共享");
        // The count is read at tap time through Mine.getUnReadNum. It holds the last successful
        // value from ShareViewModel and starts at 0. When it is above 0 it also shows the badge on
        // this entry.
        NewRelativeShareActivity.start(info.mine.getContext(), Mine.getUnReadNum(info.mine));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
