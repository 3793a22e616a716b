/*
 * Report feedback: a report ID, tag, status code and content.
 */
package com.norvefen.cgm.data.model.remote.request.report;

public class FeedBackRequest {
    public static final int STATE_ACCEPT = 0; // 接受
    public static final int STATE_NOT_ACCEPT = 1; //不接受

    public String ReportId;
    public String FeedbackTag;
    /**
     * Starts at 0, so a status that is never set is sent as accepted.
     */
    public int FeedbackStatus = STATE_ACCEPT;
    public String FeedbackContent;
}
