/*
 * Declares the data-binding contract for the activity_report_reader_desc layout: one exposed view,
 * tvDesc, plus static factories. Unlike the plain view bindings, it extends ViewDataBinding, so
 * every instance comes through the data binding library. bind hands an existing root to the
 * library's lookup for this layout id. inflate calls inflateInternal, which inflates the layout
 * and returns the matching binding. Each overload without a component supplies DataBindingUtil's
 * default component and forwards to the deprecated overload that takes one explicitly.
 */
package com.norvefen.cgm.databinding;

import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

@SuppressWarnings("unused")
public abstract class ActivityReportReaderDescBinding extends ViewDataBinding {
    
    @androidx.annotation.NonNull
    public final android.widget.TextView tvDesc;
    /**
     * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
     * It is passed through unchanged.
     */
    public ActivityReportReaderDescBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView tvDesc
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
    }
    /**
     * 绑定
     * @param root 根节点
     * @return {@link ActivityReportReaderDescBinding}
     */
    public static ActivityReportReaderDescBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Forwards with the library's default component, so callers never have to supply one.
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * 绑定
     * @param root 根节点
     * @return {@link ActivityReportReaderDescBinding}
     */
    @Deprecated
    public static ActivityReportReaderDescBinding bind(@androidx.annotation.NonNull android.view.View root, @androidx.annotation.Nullable java.lang.Object component) {
        // The layout id tells the library which binding to produce for root. The result is cast to
        // this abstract type.
        return (ActivityReportReaderDescBinding)bind(component, root, R.layout.activity_report_reader_desc);
    }
    /**
     * @param inflater 布局填充器
     * @param root 父布局
     * @param attachToRoot 第三个参数是是否需要绑定到父布局
     * @return 填充绑定后布局视图对象
     */
    @androidx.annotation.NonNull
    public static ActivityReportReaderDescBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * 填充绑定
     * @param inflater 布局填充器
     * @param root 父布局
     * @param attachToRoot 第三个参数是是否需要绑定到父布局
     * @param component 绑定组件
     * @return 填充绑定后布局视图对象
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityReportReaderDescBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // inflateInternal inflates the layout with the given parent and attach flag, then binds
        // the result in the same step.
        return (ActivityReportReaderDescBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_reader_desc, root, attachToRoot, component);
    }
    /**
     * 获取布局填充视图对象
     * @param inflater 布局填充器
     * @return 填充绑定后布局视图对象
     */
    @androidx.annotation.NonNull
    public static ActivityReportReaderDescBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * 填充绑定
     * @param inflater 布局填充器
     * @return 填充绑定后布局视图对象
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityReportReaderDescBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // Passes no parent and attachToRoot false, so the view comes back detached.
        return (ActivityReportReaderDescBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_reader_desc, null, false, component);
    }
}
