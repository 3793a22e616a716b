package com.dornenex.ppbluetoothkit.core

/**
 * 字符串切片工具类
 */
object SubstringUtils {

    /**
     * 先校验checkedValue非空，再对字符串进行切片操作
     * @param checkedValue 需校验非空的值
     * @param checkedName 校验失败时异常信息中的表达式名称
     * @param valueString 调用substring的字符串
     * @param startIndex 开始索引
     * @param endIndex 结束索引
     * @param resultName 未使用
     * @return 切片后的字符串
     */
    fun substring(
        checkedValue: String?,
        checkedName: String,
        valueString: String,
        startIndex: Int,
        endIndex: Int,
        resultName: String
    ): String {
        // The null check runs first, so a null checkedValue throws even when the indices are
        // valid.
        if (checkedValue == null) {
            throw NullPointerException("$checkedName must not be null")
        }
        // Indices outside valueString throw StringIndexOutOfBoundsException.
        return valueString.substring(startIndex, endIndex)
    }
}
