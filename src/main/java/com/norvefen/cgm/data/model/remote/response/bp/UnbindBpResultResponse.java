/*
 * The result of an unbind request: a success flag and a message.
 */
package com.norvefen.cgm.data.model.remote.response.bp;

public class UnbindBpResultResponse {

    /**
     * IsUnBindSuccess : true
     * Message : string
     */

    public boolean IsUnBindSuccess;
    public String Message;
}
