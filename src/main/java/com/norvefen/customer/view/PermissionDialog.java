/*
 * Shows a two-button permission dialog: show() puts the title, content and button labels into the
 * fragment arguments, and initView() reads them back and routes both buttons to onClick. Each
 * click builds a join point from the static part prepared at class initialization. It then passes
 * a closure holding the dialog, view and join point to SystemClickAspect's around advice. When
 * that advice proceeds, dispatchClick calls onEnsure or onCancel on the listener by button id and
 * dismisses the dialog.
 */
package com.norvefen.customer.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.click.SystemClickAspect;
import com.norvefen.customer.databinding.DialogPermissionBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** @noinspection AlibabaLowerCamelCaseVariableNaming*/
public class PermissionDialog
        extends BaseDialogFragment<DialogPermissionBinding>
        implements View.OnClickListener {

    /** onClick 方法执行的静态连接点 */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public OnItemClickListener onItemClickListener;

    static {
        ajc$preClinit();
    }

    /** 点击事件的实际处理，由切面放行后调用 */
    public static final void dispatchClick(PermissionDialog dialog, View view, JoinPoint point) {
        if (null != dialog.onItemClickListener) {
            if (view.getId() == dialog.getViewBinding().textviewConfirm.getId()) {
                dialog.onItemClickListener.onEnsure();
            } else if (view.getId() == dialog.getViewBinding().textviewCancel.getId()) {
                dialog.onItemClickListener.onCancel();
            }
        }
        // Dismisses on every dispatched click; a null listener, or a view matching neither button
        // id, just skips the callback.
        dialog.dismiss();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PermissionDialog.java", PermissionDialog.class);
        // The file name and line given here are the source location that handlers read via
        // getStaticPart() for their debounce keys.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.customer.view.PermissionDialog", "android.view.View",
                        "view", "", "void"), 38);
    }

    /**
     * The strings go into the arguments under the keys that initView reads; the listener is set on
     * the instance, not in the Bundle.
     */
    public static PermissionDialog show(FragmentManager manager,
                                        String title,
                                        String content,
                                        String cancel,
                                        String ensure,
                                        OnItemClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("cancel", cancel);
        bundle.putString("ensure", ensure);
        PermissionDialog dialog = new PermissionDialog();
        dialog.setArguments(bundle);
        dialog.setOnItemClickListener(listener);
        dialog.show(manager, PermissionDialog.class.getSimpleName());
        return dialog;
    }


    @Override
    public DialogPermissionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(DialogPermissionBinding binding) {
        super.initView(binding);
        binding.textviewTitle.setText(getArguments().getString("title"));
        binding.textviewContent.setText(getArguments().getString("content"));
        binding.textviewCancel.setText(getArguments().getString("cancel"));
        binding.textviewConfirm.setText(getArguments().getString("ensure"));
        binding.textviewCancel.setOnClickListener(this);
        binding.textviewConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order this, view, point must match the indices that
            // PermissionDialog$AjcClosure1.run casts.
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new PermissionDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ passes any Throwable from the advice on unchanged, even though onClick
            // cannot declare checked exceptions.
            throw rethrow$(throwable);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 不声明受检异常地重新抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is; the return type
        // only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    public interface OnItemClickListener {
        void onEnsure();
        void onCancel();
    }
}
