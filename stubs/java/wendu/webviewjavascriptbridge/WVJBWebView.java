// Stand-in for WebViewJavascriptBridge's WVJBWebView (system WebView): registers native handlers the page
// can call and calls the page's handlers, through WVJBBridge.
package wendu.webviewjavascriptbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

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

    /** The handler gets the page's data as parsed JSON (JSONObject, JSONArray, String, number, boolean or null). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void registerHandler(String name, WVJBHandler handler) {
        bridge.register(name, (data, answer) -> handler.handler(data, answer::accept));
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
