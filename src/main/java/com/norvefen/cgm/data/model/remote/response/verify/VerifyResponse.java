/*
 * Carries one flag saying whether the user must go to behavior verification.
 */
package com.norvefen.cgm.data.model.remote.response.verify;

public class VerifyResponse {
    public  boolean  IsJumpToBehaviorVefication;
}
