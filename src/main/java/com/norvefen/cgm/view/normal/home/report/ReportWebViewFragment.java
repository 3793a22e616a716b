package com.norvefen.cgm.view.normal.home.report;

import android.webkit.WebView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.base.web.CGMWebViewFragment;
import com.norvefen.cgm.view.base.web.ErrorPageFragment;

/**
 * @ClassName ReportWebViewFragment
 * @Description 描述:报表Web页面
 */
public class ReportWebViewFragment extends CGMWebViewFragment {
    /**
     * 页面加载失败
     * @param view 浏览器视图
     * @param errorCode 错误代码
     * @param description 错误描述
     * @param failingUrl 加载URL
     */
    @Override
    public void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
        // The error page is added on top of the report rather than replacing it, so the report
        // fragment stays underneath under its own tag.
        ErrorPageFragment fragment = ErrorPageFragment.newInstance();
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content, fragment, "error")
                .commitAllowingStateLoss();
    }
}
