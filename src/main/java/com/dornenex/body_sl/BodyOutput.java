package com.dornenex.body_sl;

/**
 * LFBody.fun_getBodyFat_sl 的输出
 */
public class BodyOutput {
}
