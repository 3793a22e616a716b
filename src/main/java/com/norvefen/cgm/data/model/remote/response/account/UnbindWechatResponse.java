package com.norvefen.cgm.data.model.remote.response.account;

/**
 * Unlike BindWechatResponse, there is no Tel field; check IsSuccess before reading ErrorMsg.
 */
public class UnbindWechatResponse {
    /**
     * Whether the operation was successful. true: success, false: failure. When 'false', consult the 'ErrorMsg' for more details.
     */
    public boolean IsSuccess;

    /**
     * When 'IsSuccess' is 'false', it contains detailed error information.失败时的错误信息
     */
    public String ErrorMsg;
}
