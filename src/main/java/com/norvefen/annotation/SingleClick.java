/*
 * Declares a method annotation kept at runtime so reflection can read its value, an interval in
 * milliseconds defaulting to 2000.
 */
package com.norvefen.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 时间标记注解
 * 加上方法防重复点击
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    int value() default 2000 ;//默认2s间隔
}
