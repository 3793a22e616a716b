package com.norvefen.cgm.data.model.remote.response.account;

/**
 * Tel is filled only when the phone number is already bound to an account.
 */
public class BindWechatResponse {
    /**
     * Whether the operation was successful. true: success, false: failure. When 'false', consult the 'ErrorMsg' for more details.
     */
    public boolean IsSuccess;

    /**
     * When 'IsSuccess' is 'false', it contains detailed error information
     */
    public String ErrorMsg;

    /**
     * When the associated mobile phone number is already bound to an account, return the corresponding mobile phone number.
     */
    public String Tel;
}
