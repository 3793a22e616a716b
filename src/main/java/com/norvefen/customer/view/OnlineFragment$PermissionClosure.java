/*
 * AspectJ around-closure for permission results: when PermissionTipUtil's advice proceeds, it
 * unboxes the saved request code and passes the fragment, permissions, grant results and join
 * point to OnlineFragment.handleRequestPermissionsResult.
 */
package com.norvefen.customer.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnlineFragment$PermissionClosure extends AroundClosure {
    public OnlineFragment$PermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OnlineFragment.handleRequestPermissionsResult((OnlineFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
