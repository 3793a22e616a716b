/*
 * Declares the data-binding contract for the activity_report_reader_home layout. It exposes two
 * ConstraintLayout sections, two dividers, four image views, a disclaimer text, an explanation
 * text, plan and reader text groups, and the toolbar include as a nested binding. Instances come
 * only from the static factories. bind asks the data binding library for the binding tied to this
 * layout id on an existing root. inflate uses inflateInternal to inflate and bind in one step.
 * Overloads without a component pass DataBindingUtil's default component and forward to the
 * deprecated overloads that accept one. The class is abstract, so a concrete subclass supplies
 * every constructor argument.
 */
package com.norvefen.cgm.databinding;

import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

@SuppressWarnings("unused")
public abstract class ActivityReportReaderHomeBinding extends ViewDataBinding {
    
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clReadReport;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintlayout;
    /**
     * Exposed as a plain View rather than a widget subclass, so only View members apply to it.
     */
    @androidx.annotation.NonNull
    public final android.view.View divider1;
    @androidx.annotation.NonNull
    public final android.view.View divider2;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPlanReport;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivQuestionPlan;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivQuestionReport;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivReadReport;
    @androidx.annotation.NonNull
    public final android.widget.TextView textviewDisclaimer;
    @androidx.annotation.NonNull
    public final android.widget.TextView textviewExplain;
    /**
     * Declared non-null, so the subclass must always provide a toolbar binding here, unlike the
     * desc binding's nullable toolbar field.
     */
    @androidx.annotation.NonNull
    public final ToolbarBinding toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPlanDesc;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPlanItem;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPlanRead;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPlanTag;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvReaderDesc;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvReaderItem;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvReaderReport;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvReaderTag;
    /**
     * Arguments are matched by position only. Many are TextViews of the same type, so swapping two
     * of them in a caller still compiles but binds the wrong views.
     */
    public ActivityReportReaderHomeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clReadReport
        , androidx.constraintlayout.widget.ConstraintLayout constraintlayout
        , android.view.View divider1
        , android.view.View divider2
        , android.widget.ImageView ivPlanReport
        , android.widget.ImageView ivQuestionPlan
        , android.widget.ImageView ivQuestionReport
        , android.widget.ImageView ivReadReport
        , android.widget.TextView textviewDisclaimer
        , android.widget.TextView textviewExplain
        , ToolbarBinding toolbar
        , android.widget.TextView tvPlanDesc
        , android.widget.TextView tvPlanItem
        , android.widget.TextView tvPlanRead
        , android.widget.TextView tvPlanTag
        , android.widget.TextView tvReaderDesc
        , android.widget.TextView tvReaderItem
        , android.widget.TextView tvReaderReport
        , android.widget.TextView tvReaderTag
        ) {
        // ViewDataBinding receives the component, root and field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clReadReport = clReadReport;
        this.constraintlayout = constraintlayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.ivPlanReport = ivPlanReport;
        this.ivQuestionPlan = ivQuestionPlan;
        this.ivQuestionReport = ivQuestionReport;
        this.ivReadReport = ivReadReport;
        this.textviewDisclaimer = textviewDisclaimer;
        this.textviewExplain = textviewExplain;
        this.toolbar = toolbar;
        this.tvPlanDesc = tvPlanDesc;
        this.tvPlanItem = tvPlanItem;
        this.tvPlanRead = tvPlanRead;
        this.tvPlanTag = tvPlanTag;
        this.tvReaderDesc = tvReaderDesc;
        this.tvReaderItem = tvReaderItem;
        this.tvReaderReport = tvReaderReport;
        this.tvReaderTag = tvReaderTag;
    }
    /**
     * 绑定
     * @param root 根节点
     * @return {@link ActivityReportReaderHomeBinding}
     */
    public static ActivityReportReaderHomeBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Uses the library's default component, which keeps callers independent of any custom
        // component.
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * 绑定
     * @param root 根节点
     * @return {@link ActivityReportReaderHomeBinding}
     */
    @Deprecated
    public static ActivityReportReaderHomeBinding bind(@androidx.annotation.NonNull android.view.View root, @androidx.annotation.Nullable java.lang.Object component) {
        // The library resolves the binding for root by this layout id. The result is cast down to
        // this abstract type.
        return (ActivityReportReaderHomeBinding)bind(component, root, R.layout.activity_report_reader_home);
    }
    /**
     * @param inflater 布局填充器
     * @param root 父布局
     * @param attachToRoot 第三个参数是是否需要绑定到父布局
     * @return 填充绑定后布局视图对象
     */
    @androidx.annotation.NonNull
    public static ActivityReportReaderHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, keeping the caller's parent and attach flag
        // unchanged.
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
    public static ActivityReportReaderHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // inflateInternal honours attachToRoot itself, so no separate addView step is needed,
        // unlike the plain view bindings.
        return (ActivityReportReaderHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_reader_home, root, attachToRoot, component);
    }
    /**
     * 获取布局填充视图对象
     * @param inflater 布局填充器
     * @return 填充绑定后布局视图对象
     */
    @androidx.annotation.NonNull
    public static ActivityReportReaderHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Forwards without a parent through the component-taking overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * 填充绑定
     * @param inflater 布局填充器
     * @return 填充绑定后布局视图对象
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityReportReaderHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // A null parent and attachToRoot false return a detached view whose root layout parameters
        // are not resolved against any container.
        return (ActivityReportReaderHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_reader_home, null, false, component);
    }
}
