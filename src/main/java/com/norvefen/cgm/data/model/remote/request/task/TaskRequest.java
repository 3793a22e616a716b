/*
 * Holds three string fields that callers assign directly; each one starts null.
 */
package com.norvefen.cgm.data.model.remote.request.task;

public class TaskRequest {
    public String voucher;
    public String taskCode;
    public String taskToken;
}
