/*
 * AspectJ AroundClosure whose state array holds the fragment, the boxed request code, the
 * permissions, the grant results and the join point, in that order. Running it forwards them to
 * WebViewFragment.superOnRequestPermissionsResultClosure; the run arguments are ignored.
 */
package com.norvefen.androidbase.web;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnRequestPermissionsResultClosure extends AroundClosure {
    public OnRequestPermissionsResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewFragment.superOnRequestPermissionsResultClosure((WebViewFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
