/*
 * Lets an intercepted click proceed only when its key has no stored time or one older than the
 * interval. The key joins the join point's source file and line with the clicked view's class name
 * and id. The interval is the method's SingleClick value when it can be read, else 2000 ms, and
 * the static map is shared by every instance.
 */
package com.norvefen.handler;

import android.view.View;

import com.norvefen.annotation.SingleClick;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.reflect.SourceLocation;

/**
 * 将文件名、行数、控件类名和控件 id 拼接起来作为记录点击时间的键
 *
 * @noinspection ResultOfMethodCallIgnored, AlibabaLowerCamelCaseVariableNaming
 */
public class SinglerClickHandler extends ClickHandler {

    /** 保存控件点击的时间 */
    public static Map<String, Date> clickTimes = Collections.synchronizedMap(new HashMap<>());

    @Override
    public void handleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // A call with no arguments empties the whole map, resetting the debounce for every view,
        // then proceeds.
        if (joinPoint.getArgs() == null || joinPoint.getArgs().length == 0) {
            clickTimes.clear();
            joinPoint.proceed();
            return;
        }
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        View view = null;
        // Takes the first View among the arguments; when there is none, the call proceeds with no
        // debounce and nothing is stored.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view == null) {
            joinPoint.proceed();
            return;
        }
        SourceLocation sourceLocation = joinPoint.getStaticPart().getSourceLocation();
        String key = sourceLocation.getFileName() + sourceLocation.getLine() + view.getClass().getName() + view.getId();
        boolean overClick = false;
        if (clickTimes.isEmpty() || !clickTimes.containsKey(key)) {
            overClick = true;
        } else {
            Date lastClickTime = clickTimes.get(key);
            if (lastClickTime != null) {
                // A woven signature may name a class that is not in the build; getMethod() is then
                // null and the SingleClick default of 2000 ms applies.
                SingleClick singleClick = signature.getMethod() == null ? null : signature.getMethod().getAnnotation(SingleClick.class);
                long intervalMillis = singleClick != null ? singleClick.value() : 2000;
                // With a time stored at 1000 ms and a 2000 ms interval, a click at 2500 is dropped
                // and the old time kept, so the next click proceeds only once past 3000.
                if (System.currentTimeMillis() - lastClickTime.getTime() > intervalMillis) {
                    overClick = true;
                }
            } else {
                overClick = true;
            }
        }
        if (overClick) {
            clickTimes.put(key, new Date());
            joinPoint.proceed();
        }
    }
}
