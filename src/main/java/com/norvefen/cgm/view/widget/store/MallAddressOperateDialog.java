/*
 * Bottom-positioned bubble menu with edit, delete and default-address entries, each forwarding to
 * a caller-set listener. A tap reaches onClick, which packs the dialog, view and a join point into
 * a closure and hands it to SystemClickAspect; the dispatch itself is in handleClick, which runs
 * when that closure is run. The setters return this so they can be chained.
 */
package com.norvefen.cgm.view.widget.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MallAddressOperateDialog extends BubbleDialog implements View.OnClickListener {
    /**
     * Describes onClick as a method-execution join point; the static initializer fills it before
     * any click can occur.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public View.OnClickListener defaultClickListener;
    public View.OnClickListener editClickListener;
    public View.OnClickListener deleteClickListener;

    public static class MenuViewHolder {
        public TextView editView;
        public TextView deleteView;
        public TextView defaultView;

        public MenuViewHolder(View view) {
            editView = view.findViewById(R.id.tvEdit);
            deleteView = view.findViewById(R.id.tvDelete);
            defaultView = view.findViewById(R.id.tvDefault);
        }
    }

    public MenuViewHolder menuViews;

    static {
        initStaticPart();
    }

    public MallAddressOperateDialog(Context context) {
        super(context);

        setTransParentBackground();
        setPosition(Position.BOTTOM);

        BubbleLayout bubbleLayout = new BubbleLayout(context);
        bubbleLayout.setLookLength(0);
        setBubbleLayout(bubbleLayout);

        // Inflated with no parent and set as the bubble content; the holder keeps the three menu
        // TextViews for the setters.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_update_menu, null);
        menuViews = new MenuViewHolder(contentView);
        setBubbleContentView(contentView);

        menuViews.editView.setOnClickListener(this);
        menuViews.deleteView.setOnClickListener(this);
        menuViews.defaultView.setOnClickListener(this);
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MallAddressOperateDialog.java", MallAddressOperateDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.store.MallAddressOperateDialog",
                        "android.view.View", "v", "", "void"), 44);
    }

    // 点击事件的实际处理，由 SystemClickAspect 环绕调用
    public static final void handleClick(MallAddressOperateDialog dialog, View v, JoinPoint joinPoint) {
        // Dispatches by view id and silently skips an unset listener. Whatever the id, the dialog
        // is dismissed afterwards, so every menu tap closes it.
        switch (v.getId()) {
            case R.id.tvEdit:
                if (dialog.editClickListener != null) {
                    dialog.editClickListener.onClick(v);
                }
                break;
            case R.id.tvDelete:
                Logger.i("MallAddressOperateDialog", "tvDelete click");
                if (dialog.deleteClickListener != null) {
                    dialog.deleteClickListener.onClick(v);
                }
                break;
            case R.id.tvDefault:
                Logger.i("MallAddressOperateDialog", "tvDefault click");
                if (dialog.defaultClickListener != null) {
                    dialog.defaultClickListener.onClick(v);
                }
                break;
            default:
                break;
        }

        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The closure's run method reads its state array by index, so the order dialog, view,
            // join point must stay in step with it.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new MallAddressOperateDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public MallAddressOperateDialog setEditClick(View.OnClickListener l) {
        editClickListener = l;
        return this;
    }

    public MallAddressOperateDialog setDelClick(View.OnClickListener l) {
        deleteClickListener = l;
        return this;
    }

    /**
     * An address that is already default gets the unset-default label, otherwise the set-default
     * label; the same listener is stored either way, so it must choose the action itself.
     */
    public MallAddressOperateDialog setDefaultClick(boolean isDefault, View.OnClickListener l) {
        defaultClickListener = l;
        menuViews.defaultView.setText(isDefault ? R.string.store_address_set_not_default
                : R.string.store_address_set_default);
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
