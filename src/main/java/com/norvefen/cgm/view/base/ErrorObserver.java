/*
 * Observer that turns a GlobalError into a user-facing message and either toasts it or hands it to
 * getMessage. The description comes from a string resource named "error_" followed by the error
 * type, with fixed fallback text when no such resource exists. ERROR_RET errors show only the
 * throwable's own message, and other types show the description. An ERROR_SERVER caused by an HTTP
 * 401 also gets a re-login notice. Subclasses can return false from showErrorMessage and override
 * getMessage to route the text elsewhere.
 */
package com.norvefen.cgm.view.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.cgm.utils.ToastUtil;

import retrofit2.HttpException;

public class ErrorObserver implements Observer<GlobalError> {

    public Context context;
    public ToastUtil toastUtil;

    public ErrorObserver(Context context){
        this.context = context;
        toastUtil = new ToastUtil(context);
    }

    @Override
    public void onChanged(GlobalError error) {
        // A result of 0 or less means no resource with that name exists.
        int resId = ResourceUtil.getStringId(context, "error_" + error.type);
        String desc = resId > 0 ? context.getString(resId) : "未知错误类型";
        Throwable throwable = error.throwable;
        // Expects every GlobalError to carry a non-null throwable.
        String errorMsg = throwable.getMessage();

        StringBuilder message = new StringBuilder();
        //附加异常错误信息
        if(error.type == GlobalError.ERROR_RET){
            if(!TextUtils.isEmpty(errorMsg)){
                message.append(errorMsg);
            }
        }else {
            message.append(desc);
            if(error.type == GlobalError.ERROR_SERVER){
                //网络出错
                if(throwable instanceof HttpException){
                    int responseCode = ((HttpException) throwable).code();
                    // An HTTP 401 on an ERROR_SERVER error adds the re-login hint after the description.
                    if(responseCode == 401){
                        message.append(",");
                        message.append("登录信息过期，请重新登录");
                    }
                }
            }
        }
        // An ERROR_RET whose throwable has an empty message leaves the builder empty, so nothing
        // is toasted or forwarded.
        if(!TextUtils.isEmpty(message.toString())){
            if(showErrorMessage()){
                toastUtil.showToast(message.toString());
            }else {
                getMessage(message.toString());
            }
        }
    }

    public void getMessage(String message){

    }

    public boolean showErrorMessage(){
        return true;
    }
}
