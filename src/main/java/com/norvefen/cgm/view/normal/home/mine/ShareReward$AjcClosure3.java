/*
 * Closure that the system-click aspect proceeds into from onResume; run takes the activity and
 * join point from state and passes them to the single-click stage, which may throw.
 */
package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareReward$AjcClosure3 extends AroundClosure {
    public ShareReward$AjcClosure3(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareReward ajc$this = (ShareReward)state[0];
        JoinPoint ajc$tjp_0 = (JoinPoint)state[1];
        ShareReward.guardResumeClick(ajc$this, ajc$tjp_0);
        return null;
    }
}
