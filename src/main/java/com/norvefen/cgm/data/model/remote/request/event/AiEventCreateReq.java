/*
 * Carries a spoken description from which an event is to be created.
 */
package com.norvefen.cgm.data.model.remote.request.event;

public class AiEventCreateReq {

    public String voiceDesc;
}
