package com.dornenex.ppbase.vo;

/**
 * 体脂秤当前状态
 */
public class PPScaleState {
}
