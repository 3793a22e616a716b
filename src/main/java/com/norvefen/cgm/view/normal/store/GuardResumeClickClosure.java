/*
 * Closure that onResume hands to the system-click aspect; run unpacks the activity and join point
 * from state, in that order, calls guardResumeClick and returns null.
 */
package com.norvefen.cgm.view.normal.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardResumeClickClosure extends AroundClosure {
    
    public GuardResumeClickClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        StoreGoodsListActivity.guardResumeClick((StoreGoodsListActivity) state[0],(JoinPoint) state[1]);
        return null;
    }
    
}
