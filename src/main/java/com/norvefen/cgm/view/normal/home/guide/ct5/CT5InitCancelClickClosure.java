/*
 * Carries the cancel click into SystemClickAspect's around advice. run ignores its argument and
 * calls handleCancelClick with the listener, view and join point stored at construction, in that
 * order.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 系统点击切面中取消按钮点击事件的闭包类
 */
public class CT5InitCancelClickClosure extends AroundClosure {
    public CT5InitCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        CT5InitCancelClickListener mData = (CT5InitCancelClickListener) args[0];
        CT5InitCancelClickListener.handleCancelClick(mData, (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
