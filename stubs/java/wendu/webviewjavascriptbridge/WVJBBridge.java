// Part of the stand-in for WebViewJavascriptBridge (both WVJBWebView variants): the message passing
// between native handlers and the page. The page side is the small script below, put into the page with
// every script the bridge runs; the page registers and calls handlers on window.WebViewJavascriptBridge.
package wendu.webviewjavascriptbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class WVJBBridge {
    /** Name of this object in the page. */
    public static final String INTERFACE = "WVJBInterface";

    static final String PAGE_SCRIPT = "window.WebViewJavascriptBridge||(function(){var h={},c={},n=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(a,f){h[a]=f},"
            + "callHandler:function(a,d,f){if(typeof d=='function'){f=d;d=null}var id='';"
            + "if(f){id='js'+(++n);c[id]=f}" + INTERFACE + ".send(JSON.stringify({handlerName:a,data:d,callbackId:id}))},"
            + "_answer:function(id,d){var f=c[id];delete c[id];if(f)f(d)},"
            + "_call:function(a,d,id){var f=h[a];if(f)f(d,function(r){if(id)" + INTERFACE
            + ".answer(id,JSON.stringify(r===undefined?null:r))})}}})();";

    private final Map<String, BiConsumer<Object, Consumer<Object>>> handlers = new HashMap<>();
    private final Map<String, Consumer<Object>> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Consumer<String> page;
    private int seq;

    /** page runs a script in the page (on the main thread). */
    public WVJBBridge(Consumer<String> page) {
        this.page = page;
    }

    /** The script with the page side of the bridge in front of it. */
    public static String withBridge(String script) {
        return PAGE_SCRIPT + script;
    }

    public void register(String name, BiConsumer<Object, Consumer<Object>> handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler; its answer goes to callback, if any. */
    public void call(String name, Object data, Consumer<Object> callback) {
        main.post(() -> {
            String id = "";
            if (callback != null) {
                id = "n" + (++seq);
                callbacks.put(id, callback);
            }
            page.accept("WebViewJavascriptBridge._call(" + JSONObject.quote(name) + "," + literal(data) + ","
                    + JSONObject.quote(id) + ")");
        });
    }

    /** The page calls a native handler. */
    @JavascriptInterface
    public void send(String message) throws JSONException {
        JSONObject m = new JSONObject(message);
        String name = m.optString("handlerName");
        Object data = value(m.opt("data"));
        String id = m.optString("callbackId");
        main.post(() -> {
            BiConsumer<Object, Consumer<Object>> handler = handlers.get(name);
            if (handler != null) {
                handler.accept(data, result -> {
                    if (!id.isEmpty()) {
                        main.post(() -> page.accept("WebViewJavascriptBridge._answer(" + JSONObject.quote(id) + ","
                                + literal(result) + ")"));
                    }
                });
            }
        });
    }

    /** The page answers a call made by call(). */
    @JavascriptInterface
    public void answer(String id, String json) throws JSONException {
        Object result = value(new JSONTokener(json).nextValue());
        main.post(() -> {
            Consumer<Object> callback = callbacks.remove(id);
            if (callback != null) {
                callback.accept(result);
            }
        });
    }

    private static Object value(Object json) {
        return json == JSONObject.NULL ? null : json;
    }

    private static String literal(Object value) {
        Object w = JSONObject.wrap(value);
        if (w == null || w == JSONObject.NULL) {
            return "null";
        }
        return w instanceof String ? JSONObject.quote((String) w) : w.toString();
    }
}
