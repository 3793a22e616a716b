/*
 * Maps the error code returned after a diet library add or edit to a user-facing message, through
 * getErorrMessage.
 */
package com.norvefen.cgm.data.model.remote.response.food;

import android.text.TextUtils;

/**
 * 该类用于博禾饮食库添加和编辑失败的错误描述
 */
public class EditUserDietResponse {

    /**
     * ERROR_CODE_NONE has no branch in getErorrMessage, so a success code returns null, the same
     * as an unknown code.
     */
    public static final String ERROR_CODE_NONE = "None";
    public static final String ERROR_CODE_CONTAINS_SENSITIVE_WORDS = "ContainsSensitiveWords";
    public static final String ERROR_CODE_EXCEED_MAX_NUM = "ExceedMaxNum";
    public static final String ERROR_CODE_NOT_FREQUENT_OPERATION = "NotFrequentOperation";
    public static final String ERROR_CODE_COMMONLIB_ADD_REPEAT = "CommonLibAddRepeat";
    public static final String ERROR_CODE_NO_FOOD_CODE = "NoFoodCode";

    /**
     * 枚举状态: None-成功
     */
    public String EnumErrorCode;

    /**
     * Compares EnumErrorCode with each known constant in turn. For example, "ExceedMaxNum" returns
     * the food library limit message, while null, empty, "None" or any unlisted code falls through
     * to null. Callers must check for null before showing the text.
     */
    public String getErorrMessage(){
        if(!TextUtils.isEmpty(EnumErrorCode)){
            if(TextUtils.equals(EnumErrorCode,ERROR_CODE_NOT_FREQUENT_OPERATION)){
                return "请勿频繁操作";
            }else if(TextUtils.equals(EnumErrorCode,ERROR_CODE_CONTAINS_SENSITIVE_WORDS)){
                return "包含敏感词";
            }else if(TextUtils.equals(EnumErrorCode,ERROR_CODE_EXCEED_MAX_NUM)){
                return "超出食物库最大数量";
            }else if(TextUtils.equals(EnumErrorCode,ERROR_CODE_COMMONLIB_ADD_REPEAT)){
                return "常用库添加重复";
            }else if(TextUtils.equals(EnumErrorCode,ERROR_CODE_NO_FOOD_CODE)){
                return "常用库食物code不存在";
            }
        }
        return null;
    }
}
