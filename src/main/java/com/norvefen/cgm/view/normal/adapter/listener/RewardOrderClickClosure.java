/*
 * Around-closure that unpacks its stored state as listener, view and join point, in that order,
 * and passes them to RewardOrderClickListener.dispatchClick; run ignores its own args.
 */
package com.norvefen.cgm.view.normal.adapter.listener;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//自动生成
public class RewardOrderClickClosure extends AroundClosure {

    public RewardOrderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RewardOrderClickListener.dispatchClick((RewardOrderClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
