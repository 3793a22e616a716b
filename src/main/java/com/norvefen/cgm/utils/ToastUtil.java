/*
 * Builds custom-layout Android toasts from a context held only through a weak reference, so each
 * factory returns null once that context has been collected, and the show methods then do nothing.
 * Plain text toasts use the toast_text layout and sit near the bottom of the screen. Icon toasts
 * use toast_icon_text and can carry an icon, a background and a gravity. The four-argument
 * showToast keeps one toast and its message TextView in fields and reuses them on later calls, and
 * cancelToast dismisses and forgets that shared toast; every other show method builds a fresh
 * toast on each call.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.norvefen.cgm.R;

import java.lang.ref.WeakReference;

public class ToastUtil {

    public Toast currentToast;
    public TextView messageView;
    /**
     * Held weakly so this helper does not keep the context alive; each factory checks it before
     * inflating anything.
     */
    public WeakReference<Context> contextRef;

    public ToastUtil(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    public final Toast createIconToast(String message, @DrawableRes int resourceId, int gravity, int backgroundResId) {
        if (contextRef.get() == null) {
            return null;
        }
        Toast toast = new Toast(contextRef.get());
        View customView = LayoutInflater.from(contextRef.get()).inflate(R.layout.toast_icon_text, null);
        ImageView imageView = customView.findViewById(R.id.iv_icon);
        // An id of 0 means no icon, so the image view is removed from the layout instead of
        // leaving an empty gap.
        if (resourceId != 0) {
            imageView.setImageResource(resourceId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView tv = customView.findViewById(R.id.textview_msg);
        tv.setText(message);
        if (backgroundResId != 0) {
            RelativeLayout relativeLayout = customView.findViewById(R.id.relativelayout);
            relativeLayout.setBackgroundResource(backgroundResId);
        }
        toast.setView(customView);
        // Zero gravity is treated as unset. The icon toast never calls setDuration, so it keeps
        // the default duration of a new Toast.
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        } else {   // 未设置位置时居中显示
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }

    public final Toast createToastFromResource(int resId, int duration) {
        if (contextRef.get() == null) {
            return null;
        }
        String str = contextRef.get().getString(resId);
        return createTextToast(str, duration);
    }

    public final Toast createTextToast(String text, int duration) {
        if (contextRef.get() == null) {
            return null;
        }
        Toast toast = new Toast(contextRef.get());
        View customView = LayoutInflater.from(contextRef.get()).inflate(R.layout.toast_text, null);
        TextView tv = customView.findViewById(R.id.textview_msg);
        tv.setText(text);
        toast.setView(customView);
        toast.setDuration(duration);
        // The toast is lifted 100 pixels up from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        return toast;
    }

    public void cancelToast() {
        // Clearing messageView as well forces the next four-argument showToast to build a new
        // toast. A different icon, gravity or background only takes effect after this call.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
            messageView = null;
        }
    }

    public void showFailToast(String text) {
        showToast(text, R.drawable.ic_toast_fail);
    }

    public void showSuccessToast(String text) {
        showToast(text, R.drawable.ic_toast_success);
    }

    public void showToast(String text) {
        Toast toast = createTextToast(text, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    public void showToastLong(String text) {
        Toast toast = createTextToast(text, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }

    public void showToast(int resId) {
        Toast toast = createToastFromResource(resId, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    public void showToastLong(int resId) {
        Toast toast = createToastFromResource(resId, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }

    public void showToast(String text, int resourceId, int gravity, int backgroundResId) {
        // Null or empty text shows nothing and leaves the shared toast as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //如果 Toast 单实例不为空，直接设置 Toast 的文字信息并显示
        if (currentToast != null) {
            // On the reuse path only the text changes; the icon, gravity and background passed now
            // are ignored in favour of those from the first call.
            if (messageView != null) {
                messageView.setText(text);
            }
            currentToast.show();
        } else {
            //创建一个新的 Toast
            Toast toast = createIconToast(text, resourceId, gravity, backgroundResId);
            if (toast != null) {
                //为 Toast 单实例赋值，并获取 messageView 的实例保存为成员变量
                currentToast = toast;
                View contentView = currentToast.getView();
                if (contentView != null) {
                    // The TextView is kept so that later calls can change the text without
                    // inflating the layout again.
                    messageView = (TextView) contentView.findViewById(R.id.textview_msg);
                }
                toast.show();
            }
        }
    }

    public void showToast(String text, int resourceId) {
        // Gravity 0 selects the centred default, and background 0 keeps the layout's own
        // background. showFailToast and showSuccessToast come through here, so they never reuse
        // the shared toast.
        Toast toast = createIconToast(text, resourceId, 0, 0);
        if (toast != null) {
            toast.show();
        }
    }
}
