package com.norvefen.cgm.view.normal.store.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure run by SingleClickAspect's around advice, which showSingleClick hands it to; its run
 * takes the dialog from slot 0 and the join point from slot 1 and performs the plain Dialog show.
 */
public class StoreLoadingDialog$SingleClickClosure extends AroundClosure {
    public StoreLoadingDialog$SingleClickClosure (Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StoreLoadingDialog dialog = (StoreLoadingDialog)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        StoreLoadingDialog.callSuperShow(dialog, thisJoinPoint);
        return null;
    }
}
