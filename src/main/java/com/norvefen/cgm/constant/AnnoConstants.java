/*
 * Attaches a string resource id describing the field, kept at runtime so reflection can read
 * descStrId.
 */
package com.norvefen.cgm.constant;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 常量字段的描述文字，运行时由 StoreConstants 反射读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AnnoConstants {
    int descStrId();
}
