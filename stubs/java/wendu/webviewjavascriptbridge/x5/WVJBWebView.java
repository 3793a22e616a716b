// Stand-in for WebViewJavascriptBridge's x5 WVJBWebView (Tencent X5 WebView): registers native handlers the
// page can call and calls the page's handlers, through WVJBBridge.
package wendu.webviewjavascriptbridge.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import wendu.webviewjavascriptbridge.WVJBBridge;

public class WVJBWebView extends WebView {
    public interface WVJBResponseCallback<T> {
        void onResult(T result);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private final WVJBBridge bridge = new WVJBBridge(this::evaluateJavascript);

    public WVJBWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge, WVJBBridge.INTERFACE);
    }

    @SuppressWarnings("unchecked")
    public <T, R> void registerHandler(String name, WVJBHandler<T, R> handler) {
        bridge.register(name, (data, answer) -> handler.handler((T) data, answer::accept));
    }

    public void callHandler(String name) {
        bridge.call(name, null, null);
    }

    public void callHandler(String name, Object data, WVJBResponseCallback<String> callback) {
        bridge.call(name, data, result -> callback.onResult(result == null ? null : result.toString()));
    }

    /** Runs a script in the page, with the page side of the bridge. */
    public void evaluateJavascript(String script) {
        evaluateJavascript(WVJBBridge.withBridge(script), null);
    }
}
