/*
 * Robolectric tests of the web tab of MainActivity, driven through WebHostFragmen, its WebView,
 * its JavaScript bridge and the stub API server's recorded requests. The fragment must load PAGE
 * with JavaScript and DOM storage on, a user agent suffix and the "android" bridge, and it must
 * give the status bar the theme colour. Refreshing and the top bar must reload the page, and
 * bridge calls must start activities or call back into the page. Its WebViewClient blocks some
 * hosts and cancels SSL errors, and answers from user/personal and video/last drive the unread
 * dot, a dialog and the continue item. The fields main, web and webView are shared: each test
 * fills them through openWebTab (or, in userInfoAndLastVideo, by hand) before using bridge() or
 * statusBarColor().
 */
package com.valrira.mchgroup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonParser;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mchgroup.activity.ConfirmOrderActivity;
import com.valrira.mchgroup.activity.MainActivity;
import com.valrira.mchgroup.activity.VideoDetailActivity;
import com.valrira.mchgroup.fragment.WebHostFragmen;
import com.valrira.mchgroup.utils.UrlUtils;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebHostFragmenTest extends AppTestBase {
    /**
     * The URL the fragment is expected to load first and again on every reload; the tests compare
     * the WebView's last loaded URL against it.
     */
    private static final String PAGE = "https://page.learning.example/#/?id=323";
    private MainActivity main;
    private WebHostFragmen web;
    private WebView webView;

    private void openWebTab() {
        main = startMain();
        main.findViewById(R.id.tv_tab_web).performClick();
        settle();
        // The cast holds only while the web fragment is the second one in the manager's list,
        // which is the case only after the tab click and settle above; another tab order would
        // make it fail with a ClassCastException.
        web = (WebHostFragmen) main.getSupportFragmentManager().getFragments().get(1);
        webView = (WebView) web.getView().findViewById(R.id.can_content_view);
    }

    private WebHostFragmen.JsBridge bridge() {
        // Robolectric's shadow keeps the objects passed to addJavascriptInterface by name, so null
        // here means nothing was registered under "android", the name the page's scripts call.
        return (WebHostFragmen.JsBridge) shadowOf(webView).getJavascriptInterface("android");
    }

    private int statusBarColor() {
        return main.getWindow().getStatusBarColor();
    }

    @Test
    public void pageLoadsWithBridgeAndStatusBarColour() {
        openWebTab();
        int theme = ContextCompat.getColor(main, R.color.theme_color);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());
        String ua = webView.getSettings().getUserAgentString();
        // The suffix must end the user agent and occur exactly once (its first and last index are
        // equal), so appending it a second time would fail the test.
        assertTrue(ua.endsWith(UrlUtils.getUserAgentSuffix(500)) && ua.indexOf(UrlUtils.getUserAgentSuffix(500)) == ua.lastIndexOf(UrlUtils.getUserAgentSuffix(500)));
        assertNotNull(bridge());
        assertEquals(theme, statusBarColor());
        // The colour is reset to 0 before leaving and returning to the tab, so the second check
        // passes only if the colour is set again each time the tab is shown, not only when the
        // fragment is created.
        main.getWindow().setStatusBarColor(0);
        main.findViewById(R.id.tv_tab_host).performClick();
        main.findViewById(R.id.tv_tab_web).performClick();
        idle();
        assertEquals(theme, statusBarColor());
    }

    @Test
    public void pullAndTopBarReloadThePage() {
        openWebTab();
        CanRefreshLayout refresh = (CanRefreshLayout) web.getView().findViewById(R.id.crl_refresh);
        // Loading about:blank first lets the next check prove that onRefresh loaded PAGE again,
        // rather than PAGE being left over from the first load.
        webView.loadUrl("about:blank");
        refresh.setRefreshing(true);
        web.onRefresh();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // The spinner ends only when the page finishes loading; without this call isRefreshing
        // would still be true.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertFalse(refresh.isRefreshing());

        webView.loadUrl("about:blank");
        // The list is cleared first, so the emptiness check covers only refresh(false), which
        // neither reloads the page nor sends a request.
        server.getRequests().clear();
        web.refresh(false);
        settle();
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        assertTrue(server.getRequests().isEmpty());
        // The top bar's "刷新" text must reload PAGE and send user/personal exactly once.
        findText(web.getView().findViewById(R.id.topbar), "刷新").performClick();
        settle();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(Arrays.asList("user/personal"), server.getRequests());
    }

    @Test
    public void bridgeBuysAndOpensCourses() {
        openWebTab();
        // Course 22 must be accepted by order/submit; the stub server numbers orders from 1000, so
        // this first order's id travels to ConfirmOrderActivity as the "id" extra.
        bridge().goBuy("22");
        settle();
        Intent order = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1000", order.getStringExtra("id"));
        // An unknown course gets code 1001 from the stub server; its msg is shown as a toast and
        // no activity starts.
        bridge().goBuy("99");
        settle();
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        bridge().buySuccess();
        idle();
        // buySuccess answers the page by loading a javascript: URL that calls the page's
        // buySuccess function.
        assertEquals("javascript:buySuccess()", shadowOf(webView).getLastLoadedUrl());
        bridge().goToCourseDetail("21");
        // No settle or idle precedes this read, so the course detail screen must be started at
        // once, with the id passed unchanged as "cid".
        Intent detail = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("21", detail.getStringExtra("cid"));
    }

    @Test
    public void blockedUrlsAndSslErrors() {
        openWebTab();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The host matches in any letter case, and a blocked URL gets a response with no data
        // instead of null, so the WebView receives an empty answer; null for PAGE lets the WebView
        // load it normally.
        assertNull(client.shouldInterceptRequest(webView, "https://ADS.Blocked.example/a.js").getData());
        assertNull(client.shouldInterceptRequest(webView, PAGE));
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // The SslError passed is null, so the client must cancel without reading the error;
        // cancelling rather than proceeding is what the shadow records.
        client.onReceivedSslError(webView, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void answersWithoutDataShowNothing() throws IOException {
        // Both answers have code 200 but no data, so neither the "继续" item nor the unread dot may
        // appear.
        for (String key : new String[]{"user/personal", "video/last"}) data.add(key, new JsonParser().parse("{\"code\":200,\"msg\":\"ok\"}"));
        serve();
        openWebTab();
        assertNull(findText(main.findViewById(android.R.id.content), "继续"));
        assertEquals(View.GONE, main.findViewById(R.id.v_unread_dot).getVisibility());
    }

    @Test
    public void userInfoAndLastVideo() throws IOException {
        main = startMain();
        SharedPreferences sp = main.getSharedPreferences("mchgroup", 0);
        // Clearing the preferences makes sure that the USER_DATA checked below was written by this
        // load and does not linger from an earlier test.
        sp.edit().clear().commit();
        // An unread count of 0 must leave the unread dot hidden.
        answer("user/personal").addProperty("unread", 0);
        serve();
        // Counting dialogs before the tab opens shows that the first load adds exactly one dialog
        // and that refresh(true) adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.tv_tab_web).performClick();
        settle();
        web = (WebHostFragmen) main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(sp.getString("USER_DATA", "").contains("\"count\":\"3\""));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, main.findViewById(R.id.v_unread_dot).getVisibility());
        web.refresh(true);
        settle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // "继续" opens VideoDetailActivity with cid 21 and vid 7 from the video/last answer.
        findText(web.getView(), "继续").performClick();
        Intent intent = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("21 7", intent.getStringExtra("cid") + " " + intent.getStringExtra("vid"));
    }
}
