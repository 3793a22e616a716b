/*
 * Wraps the arguments as a fixed-size list backed by the same array.
 */
package com.norvefen.cgm.utils;

import java.util.Arrays;
import java.util.List;

public class ListUtils {

    /**
     * 固定内容的只读列表
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }
}
