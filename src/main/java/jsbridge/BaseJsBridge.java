/*
 * Holds the Context and WebView that JavaScript interface subclasses need, set once in the
 * constructor and reached through protected fields.
 */
package jsbridge;

import android.content.Context;
import android.webkit.WebView;

/**
 * 网页 JS 接口的基类
 */
public class BaseJsBridge {
    protected Context context;
    protected WebView webView;

    public BaseJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
