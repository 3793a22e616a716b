/*
 * Shows the desktop-widget screen and, when its add button is clicked, opens the URL of the CMS
 * article fetched under the key "AddDesktopWidget" in a web view. The article is requested through
 * ServiceViewModel while the view is being built and is cached in the article field. A click made
 * before it arrives, or when its Url is empty, does nothing. Clicks are routed through
 * SystemClickAspect: onClick builds a join point and a closure, and the aspect decides whether
 * onAddWidgetClicked runs.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.databinding.ActivityWidgetBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.ServiceViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WidgetActivity extends ToolbarActivity implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public ArticleResponse article;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static description of the onClick join point once, at class load, and every click
     * reuses it.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("WidgetActivity.java", WidgetActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.WidgetActivity",
                        "android.view.View", "v", "", "void"), 64);
    }

    public static void start(Context context) {

        context.startActivity(new Intent(context, WidgetActivity.class));
    }

    @Override
    public void initView() {
        ActivityWidgetBinding binding = ActivityWidgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewAdd.setOnClickListener(this);

        initViewModel();
    }

    public ServiceViewModel viewModel;
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        // Only a successful response that carries data replaces the article, so a failed fetch
        // keeps any article that was stored earlier.
        viewModel.getWidgetArticle().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                this.article = ret.data;
            }
        });
        viewModel.getCmsArticleDetail("AddDesktopWidget");
    }

    @Override
    public int getTitleId() {
        return R.string.widget;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // The click body runs through SystemClickAspect, which decides whether to proceed.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The state array must hold this, the view and the point in exactly the order that
            // WidgetActivity$AjcClosure1.run casts them.
            aspect.aroundSystemClick(new WidgetActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the advice escape onClick, which cannot
            // declare it, without wrapping it in another exception.
            throw rethrow(throwable);
        }
    }

    public static final void onAddWidgetClicked(WidgetActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.textview_add) {
            ArticleResponse article = activity.article;
            // This guard covers a click made before the article has loaded and an article whose
            // Url is null or empty.
            if (article != null && !TextUtils.isEmpty(article.Url)) {
                CGMWebViewActivity.start(activity, activity.article.Url);
            }
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown unchanged, and the
     * RuntimeException return type is never actually produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
