/*
 * Shows a web page inside a pull-to-refresh layout and links it to native screens. initView
 * configures the WebView, installs CustomWebViewClient and exposes JsBridge to page script as
 * "android"; the bridge's calls start an order, call back into the page, or open a video screen.
 * loadData enqueues two asynchronous requests: the user profile, cached under "USER_DATA", drives
 * a once-per-day task dialog and the MainActivity unread dot, and the last watched video can raise
 * a snackbar offering to resume it. The views come from WebHostFragmen_ViewBinding and become null
 * once unbound, which is why the asynchronous callbacks test them first.
 */
package com.valrira.mchgroup.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mchgroup.R;
import com.valrira.mchgroup.activity.ConfirmOrderActivity;
import com.valrira.mchgroup.activity.MainActivity;
import com.valrira.mchgroup.activity.VideoDetailActivity;
import com.valrira.mchgroup.baseclass.BaseFragment;
import com.valrira.mchgroup.baseclass.BaseResponse;
import com.valrira.mchgroup.bean.LastVideoSeeData;
import com.valrira.mchgroup.bean.PersonalBean;
import com.valrira.mchgroup.bean.SubmitOrderBean;
import com.valrira.mchgroup.callback.HttpCallback;
import com.valrira.mchgroup.utils.DateUtils;
import com.valrira.mchgroup.utils.UrlUtils;
import com.valrira.mchgroup.utils.dialog.DialogHelper;
import com.valrira.mchgroup.utils.statusbarutil.StatusBarUtils;
import com.valrira.mchgroup.view.TopBar;

import jsbridge.BaseJsBridge;
import retrofit2.Call;
import preference.SpHelper;
import webhost.WebHostCallback;

/**
 * Hosts one fixed web page in a WebView and bridges page calls back to native screens. The same
 * start URL is loaded in initView, refresh and onRefresh(); keep the three in step.
 */
public class WebHostFragmen extends BaseFragment implements CanRefreshLayout.OnRefreshListener, WebHostCallback {

    /**
     * Package-private so WebHostFragmen_ViewBinding can assign and clear these fields.
     */
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    WebView webView;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // createView sets the theme color only when the view is built, so showing a hidden
        // fragment applies it again here.
        if (!hidden) {
            StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.theme_color));
        }
    }

    @Override
    public void refresh(boolean rightButtonClick) {
        // Only the right-button path acts, refreshing the cached profile and reloading the start
        // page; topBar receives this fragment as its callback in initView.
        if (rightButtonClick) {
            loadUserInfo();
            webView.loadUrl("https://page.learning.example/#/?id=323");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.theme_color));
        return inflater.inflate(R.layout.fragment_web_host, container, false);
    }

    @Override
    public void initView(View mainView) {
        topBar.getTv_left().setVisibility(View.GONE);
        topBar.setWebHostCallback(this);
        crlRefresh.setOnRefreshListener(this);
        // 初始化webview
        WebSettings wSet = webView.getSettings();
        // The UrlUtils suffix is appended to the WebView's own user agent, so pages see the
        // default string followed by the suffix.
        String ua = wSet.getUserAgentString();
        wSet.setUserAgentString(ua + UrlUtils.getUserAgentSuffix(500));
        webView.setWebViewClient(new CustomWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Registered under "android", so page script calls android.goBuy(...) and the like; only
        // methods marked @JavascriptInterface are reachable.
        webView.addJavascriptInterface(new JsBridge(context, webView), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl("https://page.learning.example/#/?id=323");
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void loadData() {
        loadUserInfo();
        loadLastVideoSee();
    }

    @Override
    public void onRefresh() {
        webView.loadUrl("https://page.learning.example/#/?id=323");
    }

    /**
     * 购买课程
     */
    private void submitOrder(String courseId) {
        // Reached from JsBridge.goBuy, with the two other arguments sent as empty strings. A
        // response without data is ignored; otherwise the order id is converted to a string and
        // passed to ConfirmOrderActivity under "id". Errors show the server message as a toast.
        apiService.postSubmitOrder("", courseId, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                if (response.getData() == null) return;
                String orderId = String.valueOf(response.getData().getId());
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", orderId);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(int errorcode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean bean = response.getData();
                if (bean == null) return;
                // The profile is cached before the activity check, so USER_DATA is updated even
                // after the fragment has left.
                SpHelper.putObject(context, "USER_DATA", bean);
                // No dialog or dot once the fragment has left its activity.
                if (getActivity() == null) return;
                PersonalBean.TaskBean taskBean = bean.getTask();
                if (taskBean != null) {
                    // count and credits must be integer strings, or parseInt throws. Example: with
                    // count "3", credits "20", stored day 14 and today 15, the dialog shows 3 and
                    // 20 and stores 15, so a second response the same day shows nothing; a count
                    // of 1 never shows it.
                    if (Integer.parseInt(taskBean.getCount()) > 1 && DateUtils.getCurrentDay() != SpHelper.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY")) {
                        new DialogHelper(context).showTaskDialog(Integer.parseInt(taskBean.getCount()), Integer.parseInt(taskBean.getCredits()));
                        SpHelper.putInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                    }
                }
                // The cast requires the host to be MainActivity; any non-zero unread value shows
                // the dot.
                if (bean.getUnread() != 0)
                    ((MainActivity) getActivity()).showUnreadDot();
                else
                    ((MainActivity) getActivity()).hideUnreadDot();
            }

            @Override
            public void onError(int errorcode, String msg) {

            }
        });
    }

    /**
     * 上次离开时是否在看视频，是则提示继续观看
     */
    private void loadLastVideoSee() {
        apiService.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                // Declared final so the snackbar's click listener can read it.
                final LastVideoSeeData lastVideoSeeData = response.getData();
                // No data, or the views are unbound once the screen is left.
                if (lastVideoSeeData == null || clSnackbar == null) return;
                if (lastVideoSeeData.getHave() == 0) {
                    // have==0表示没有继续播放任务
                    LastVideoSeeData.AdBean adBean = lastVideoSeeData.getAd();
                    if (adBean != null && adBean.getImg() != null && adBean.getLinkurl() != null) {
                    }
                } else {
                    // 有继续播放任务,弹出snackbar
                    if (lastVideoSeeData.getPosition() != 0) {
                        // The action opens VideoDetailActivity with the chapter id as "cid" and
                        // the video id as "vid", both as strings.
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + lastVideoSeeData.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG)
                                .setAction("继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("cid", String.valueOf(lastVideoSeeData.getChapter_id()));
                                bundle.putString("vid", String.valueOf(lastVideoSeeData.getVideo_id()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        snackbar.getView().setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onError(int errorcode, String msg) {

            }
        });
    }

    /*
        goBuy(String courseId):购买课程id=courseId的课程
        buySuccess():购买课程完毕
        goToCourseDetail(String courseId):跳转到id为courseId的课程播放
         */
    public class JsBridge extends BaseJsBridge {
        /**
         * initView creates one instance, bound to this fragment's context and webView.
         */
        public JsBridge(Context context, WebView webView) {
            super(context, webView);
        }

        /**
         * Starts the order request from the bridge thread; the result arrives through
         * submitOrder's callback.
         */
        @JavascriptInterface
        public void goBuy(String courseId) {
            // 直接发起购买，
            submitOrder(courseId);
        }

        @JavascriptInterface
        public void buySuccess() {
            // Bridge methods run on a background thread; the WebView is called on its own.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Loading a javascript: URL runs the page's own buySuccess() in the current
                    // document, passing the purchase signal back to page script.
                    webView.loadUrl("javascript:buySuccess()");
                }
            });
        }

        // 跳转到id为courseId的课程播放
        @JavascriptInterface
        public void goToCourseDetail(String courseId) {
            // Only "cid" is set here, unlike the resume snackbar, which also passes "vid".
            Intent intent = new Intent(context, VideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cid", courseId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Ends the refresh animation after each load, cancels pages that have certificate errors, and
     * answers blocked requests with an empty response.
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished load, whichever of the three load calls started it; the
            // views are unbound once the screen is left.
            if (crlRefresh != null) crlRefresh.refreshComplete();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes any page with a certificate error fail to load instead of
            // proceeding.
            handler.cancel();// Android默认的处理方式
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
            // Called for each resource request, off the main thread; the lowercased URL is both
            // checked and passed on.
            String url_in = url.toLowerCase();// 转小写
            if (!UrlUtils.isBlocked(context, url_in))
                return super.shouldInterceptRequest(view, url_in);
            else {
                // A response with null MIME type, encoding and data gives the page no content for
                // a blocked URL, while the super call returns null so the WebView loads the URL
                // normally.
                return new WebResourceResponse(null, null, null);
            }
        }
    }
}
