/*
 * Holds the activity, clicked view and join point that PurchaseInfo.onClick packs into an array,
 * and when SystemClickAspect's around advice proceeds, run ignores its own args and passes that
 * stored state to handleClick, returning null.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PurchaseInfo$AjcClosure1 extends AroundClosure {
    public PurchaseInfo$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PurchaseInfo.handleClick((PurchaseInfo) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
