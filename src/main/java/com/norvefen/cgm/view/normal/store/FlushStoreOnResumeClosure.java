/*
 * Wraps the activity and its onResume join point in an AroundClosure so aspect advice can run
 * flushStoreOnResume; run reads both back from state and returns null.
 */
package com.norvefen.cgm.view.normal.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlushStoreOnResumeClosure extends AroundClosure {
    public FlushStoreOnResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StoreGoodsListActivity.flushStoreOnResume((StoreGoodsListActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
