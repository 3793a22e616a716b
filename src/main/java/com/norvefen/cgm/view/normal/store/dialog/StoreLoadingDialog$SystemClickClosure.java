package com.norvefen.cgm.view.normal.store.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that show hands to SystemClickAspect's around advice; its run reads the dialog from slot
 * 0 and the join point from slot 1 and passes both to showSingleClick.
 */
public class StoreLoadingDialog$SystemClickClosure extends AroundClosure {
    public StoreLoadingDialog$SystemClickClosure (Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        StoreLoadingDialog dialog = (StoreLoadingDialog)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        StoreLoadingDialog.showSingleClick(dialog, thisJoinPoint);
        return null;
    }
}
