/*
 * Closure for onClick: when the system-click aspect proceeds, run reads the activity, the clicked
 * view and the join point from state slots 0, 1 and 2, then runs the click body.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareReward$AjcClosure5 extends AroundClosure {
    public ShareReward$AjcClosure5(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareReward ajc$this = (ShareReward)state[0];
        View view = (View)state[1];
        JoinPoint ajc$tjp_0 = (JoinPoint)state[2];
        ShareReward.finishOnCustomerClick(ajc$this, view, ajc$tjp_0);
        return null;
    }
}
