/*
 * Shows the keep-alive settings page: a help line that opens a tutorial chosen by phone
 * manufacturer in a web view, with the settings themselves hosted in a KeepAliveFragment.
 * Page-time tracking is begun in trackOnResume and ended in onPause. onResume passes through
 * SystemClickAspect, whose closure calls handleSingleClick, which passes through
 * SingleClickAspect, whose closure calls trackOnResume. The static initializer must fill
 * onResumeStaticPart before any onResume builds its join point, and rethrow$ lets throwables from
 * that chain leave onResume without wrapping.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityKeepAliveBinding;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KeepAliveActivity extends ToolbarActivity {
    /**
     * Static descriptor of the onResume join point; filled once by ajc$preClinit and reused for
     * every JoinPoint that onResume builds.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public ActivityKeepAliveBinding binding;
    public PowerManager powerManager;

    static {
        // Runs during class initialization, before any instance exists, so onResumeStaticPart is
        // already set when the first onResume reaches Factory.makeJP.
        ajc$preClinit();
    }

    // Join point metadata for the aspect-wrapped onResume
    public static void ajc$preClinit() {
        Factory factory = new Factory("KeepAliveActivity.java", KeepAliveActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.KeepAliveActivity", "", "",
                "", "void"), 37);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, KeepAliveActivity.class));
    }

    /**
     * Last step of the onResume chain: it calls the superclass onResume through super$onResume,
     * because a static method cannot use super, and then begins page tracking under the same name
     * that onPause ends.
     */
    public static final void trackOnResume(KeepAliveActivity activity, JoinPoint point) {
        activity.super$onResume();
        TrackingUtil.onPageBegin(activity, "保活设置页");
    }

    /**
     * Second stage of onResume: packs the activity and join point into a closure whose run calls
     * trackOnResume, and hands it to SingleClickAspect.aroundSingleClick.
     */
    public static final void handleSingleClick(KeepAliveActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new KeepAliveActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.color_f7f8fa);
        // Binding must be inflated and set as content before the listener below, which reaches
        // into its views.
        binding = ActivityKeepAliveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        binding.tvHelp.setText(TextUtil.getTextWithColor("由于系统机制，为了更好的确保您能实时收到血糖数据和消息提醒，建议您进行以下设置查看教程", ContextCompat.getColor(this, R.color.bg_normal), 39, 43));
        // Picks a tutorial article by exact, case-sensitive match on Build.MANUFACTURER, and
        // HUAWEI and HONOR share one article. For any other manufacturer url stays empty, the
        // check below fails and the tap does nothing.
        binding.tvHelp.setOnClickListener(v -> {
            String url = "";
            switch (Build.MANUFACTURER) {
                case "Xiaomi":
                    url = "https://cms.example/cmsfront/?from=groupmessage#/article?UID=a4cd1460e23e4e70a9c6e735ade5bdd2";
                    break;
                case "vivo":
                    url = "https://cms.example/cmsfront/?from=groupmessage#/article?UID=039080743f6d46858d73ecbc95a291d0";
                    break;
                case "HUAWEI":
                case "HONOR":
                    url = "https://cms.example/cmsfront/?from=groupmessage#/article?UID=42f2e1bee0474c0e9b104ce75a9f54d2";
                    break;
                case "OnePlus":
                    url = "https://cms.example/cmsfront/?from=groupmessage#/article?UID=184c95058b4945729d77841e0db22a3c";
                    break;
                case "OPPO":
                    url = "https://cms.example/cmsfront/?from=groupmessage#/article?UID=36be2bf44d664129a87e6eb07e2b25cc";
                    break;
                case "samsung":
                    url = "https://cms.example/cmsfront/?from=groupmessage#/article?UID=1fab495af3bc43e2bfed68a17520fdaf";
                    break;
                case "Meizu":
                    url = "https://cms.example/cmsfront/?from=groupmessage#/article?UID=834908f0138c4cddb3df531e8060898a";
                    break;
            }
            if (!TextUtils.isEmpty(url)) {
                CGMWebViewActivity.start(this, url, R.string.keep_alive_title);
            }
        });
        // Puts the settings fragment into R.id.content under the tag keep_alive; replace removes
        // any fragment already there, and commitAllowingStateLoss avoids the exception a plain
        // commit throws once state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new KeepAliveFragment(), "keep_alive").commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-time record that trackOnResume begins, under the same page name.
        TrackingUtil.onPageEnd(this, "保活设置页");
    }


    // Runs through SystemClickAspect, then SingleClickAspect, before trackOnResume
    @Override
    public void onResume() {
        try {
            // Pairs the static descriptor with this instance; the closure's run calls
            // handleSingleClick, which starts the second stage.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new KeepAliveActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    @Override
    public String getTitleText() {
        return "保活设置";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave a method that declares
        // none. The RuntimeException return type only lets callers write throw, since this method
        // never returns.
        throw (T) thrown;
    }

    private void super$onResume() {
        // Bridge that lets the static trackOnResume reach the superclass onResume on a given
        // instance.
        super.onResume();
    }
}
