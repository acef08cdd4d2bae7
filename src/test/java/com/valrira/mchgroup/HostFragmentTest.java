/*
 * Exercises the home tab of MainActivity against the stubbed API. It covers the loaded lists, the
 * specials pager and its indicator, pull-to-refresh and its error paths, and the customer service
 * dialog. It also covers navigation to other screens, free course taps under different networks,
 * personal data with the once-a-day task dialog, and the resume-last-video snackbar. Most tests
 * call start, which enters through the guide and waits for the three subject rows. Tests that
 * change answers edit data and call serve before the request they affect. Network state, installed
 * packages and dialogs are faked with Robolectric shadows.
 */
package com.valrira.mchgroup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.valrira.mchgroup.activity.CourseCenterActivity;
import com.valrira.mchgroup.activity.MainActivity;
import com.valrira.mchgroup.activity.PackageWebActivity;
import com.valrira.mchgroup.activity.SettingActivity;
import com.valrira.mchgroup.activity.VideoDetailActivity;
import com.valrira.mchgroup.activity.VideoFullActivity;
import com.valrira.mchgroup.fragment.HostFragment;
import com.valrira.mchgroup.utils.DateUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HostFragmentTest extends AppTestBase {
    private MainActivity main;
    private HostFragment host;

    private View start() {
        main = startMain();
        // The home fragment is expected first in the manager.
        host = (HostFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Three subject rows confirm the home answer was bound before any test reads views.
        await(() -> list(R.id.rv_index_subject).getChildCount() == 3);
        return host.getView();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) host.getView().findViewById(id);
    }

    private ProgressDialog loading() {
        // Returns the first ProgressDialog among those shown, treated as the loading dialog. If
        // none was shown it returns null, and loading().isShowing() then throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) return (ProgressDialog) dialog;
        }
        return null;
    }

    private String rowText(int listId, int position) {
        // The row at that position must be a plain TextView, or the cast fails.
        return ((TextView) list(listId).getLayoutManager().findViewByPosition(position)).getText().toString();
    }

    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no network, with null as the active network info. Otherwise it is
        // a connected network of that ConnectivityManager type.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void homeDataIsShown() {
        View view = start();
        // The loading dialog from the first load must already be dismissed once home data has
        // arrived.
        assertFalse(loading().isShowing());
        assertEquals("试听：函数基础", rowText(R.id.rv_taste_course, 1));
        // The package page address from the home answer is saved under PACKAGE_URL in the mchgroup
        // file, the same file SpHelper uses.
        assertEquals("https://page.learning.example/package", RuntimeEnvironment.getApplication().getSharedPreferences("mchgroup", 0).getString("PACKAGE_URL", null));
        // Only the start of the loading URI is compared, so anything appended after the stubbed
        // image path still passes.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) view.findViewById(R.id.riv_package_web)).startsWith("http://localhost:8765/img/ad.png"));
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_specials_course);
        assertEquals(3, pager.getAdapter().getCount());
        // Three specials open on the middle page, index 1, and only the matching dot is selected.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView dots = list(R.id.rv_indicator);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected() && !dots.getChildAt(2).isSelected());

        // Selecting page 2 moves the selected state to the third dot and clears the second.
        pager.setCurrentItem(2);
        idle();
        assertTrue(dots.getChildAt(2).isSelected() && !dots.getChildAt(1).isSelected());

        ((View) findText(pager, "口语专题").getParent()).performClick();
        Intent intent = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("23", intent.getStringExtra("cid"));
    }

    @Test
    public void pullRefreshReloadsHomeDataOnly() {
        View view = start();
        // Cleared after start, so only requests caused by the refresh are counted.
        server.getRequests().clear();
        ((CanRefreshLayout.OnRefreshListener) host).onRefresh();
        // The loading dialog shows at once, before any answer arrives.
        assertTrue(loading().isShowing());
        settle();
        // The image request is removed if present. The exact comparison then shows a refresh asks
        // only for the home path, not personal data or other sections.
        server.getRequests().remove("img/ad.png");
        assertEquals(Arrays.asList("index/host?id=466"), server.getRequests());
        assertFalse(loading().isShowing());
    }

    private void refreshWith(String answer) throws IOException {
        if (answer == null) data.remove("index/host?id=466");
        else data.add("index/host?id=466", new JsonParser().parse(answer));
        serve();
        CanRefreshLayout refresh = (CanRefreshLayout) host.getView().findViewById(R.id.crl_refresh);
        // Marked refreshing first, so the wait below ends only when the app itself stops it.
        refresh.setRefreshing(true);
        host.onRefresh();
        await(() -> !refresh.isRefreshing());
        // Every outcome, error or not, must also dismiss the loading dialog.
        assertFalse(loading().isShowing());
    }

    @Test
    public void homeErrorsEndTheRefresh() throws IOException {
        View view = start();
        // A 500 body makes the app toast the server's msg.
        refreshWith("{\"code\":500,\"msg\":\"服务器错误\"}");
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        refreshWith(null);
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        // With the server down the connection fails and the toast names port 8765.
        server.stop();
        try {
            refreshWith("{}");
            assertTrue(ShadowToast.getTextOfLatestToast().contains("8765"));
        } finally {
            startServer();
        }
        // code 200 without data leaves the three subjects in place.
        refreshWith("{\"code\":200,\"msg\":\"ok\"}");
        assertEquals(3, list(R.id.rv_index_subject).getAdapter().getItemCount());
        // An empty temais list empties both the specials pager and its indicator.
        refreshWith("{\"code\":200,\"msg\":\"ok\",\"data\":{\"temais\":[]}}");
        assertEquals(0, ((ViewPager) view.findViewById(R.id.vp_specials_course)).getAdapter().getCount());
        assertEquals(0, list(R.id.rv_indicator).getAdapter().getItemCount());
        // Taps still work after all the failures: the second subject opens with subject 6, and the
        // first free course opens with its pl_id once Wi-Fi is set.
        tapRow(list(R.id.rv_index_subject), 1);
        assertEquals(6, nextStarted().getIntExtra("subject", 0));
        network(ConnectivityManager.TYPE_WIFI);
        tapRow(list(R.id.rv_taste_course), 0);
        assertEquals("pl101", nextStarted().getStringExtra("pl_id"));
    }

    @Test
    public void answersAfterTheScreenIsGoneAreDropped() {
        // The stand-in answers nothing while the test holds it, so every answer comes after destroy.
        synchronized (server) {
            // Built without an intent straight into MainActivity, so the guide step is skipped.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Opening the web tab adds its requests to those made by the home tab.
            controller.get().findViewById(R.id.tv_tab_web).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        settle();
        // All answers arrive once the lock is released. Five requests were made, and none of the
        // late answers leaves the loading dialog showing.
        assertEquals(5, server.getRequests().size());
        assertFalse(loading().isShowing());
    }

    @Test
    public void customerServiceDialog() {
        View view = start();
        View service = view.findViewById(R.id.tv_customer_service);
        service.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the account number. tv_copy puts it on the clipboard, toasts 复制成功 and
        // dismisses the dialog.
        assertNotNull(findText(dialog.getWindow().getDecorView(), "微信号：10000000000"));
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        service.performClick();
        // A second open reuses the same dialog instance instead of building a new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_jump).performClick();
        // With neither package installed, tv_jump toasts a hint and starts nothing.
        assertEquals("未检测到QQ，请先安装QQ~", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Either package name is enough. Each is installed alone, the jump starts the chat URI,
        // then the package is removed so the next round starts clean.
        for (String qq : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = qq;
            shadowOf(main.getPackageManager()).installPackage(info);
            service.performClick();
            dialog.findViewById(R.id.tv_jump).performClick();
            assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000", nextStarted().getDataString());
            shadowOf(main.getPackageManager()).deletePackage(qq);
        }
        service.performClick();
        // iv_close dismisses without starting anything.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void packageImageOpensItsPage() {
        start().findViewById(R.id.riv_package_web).performClick();
        Intent intent = nextStarted();
        // Built from the recorded intent. The page's WebView is the first child of the content
        // view and has loaded the saved package address.
        PackageWebActivity page = Robolectric.buildActivity(PackageWebActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://page.learning.example/package", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bannerAndSubjectsOpenCourseCenter() {
        start().findViewById(R.id.iv_home_banner).performClick();
        // The banner opens the course center with subject 5. The second subject row opens it with
        // subject 6.
        assertEquals(5, nextStarted().getIntExtra("subject", 0));
        tapRow(list(R.id.rv_index_subject), 1);
        Intent intent = nextStarted();
        assertEquals(CourseCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra("subject", 0));
        CourseCenterActivity center = Robolectric.buildActivity(CourseCenterActivity.class, intent).setup().get();
        // The view is checked for null before the cast, since it may not be in place yet. One hot
        // course row is expected.
        await(() -> center.findViewById(R.id.rv_hot_course) != null && ((RecyclerView) center.findViewById(R.id.rv_hot_course)).getChildCount() == 1);
        assertNotNull(findText(center.findViewById(R.id.rv_hot_course), "函数专项"));
    }

    @Test
    public void freeCourseTapFollowsTheNetwork() {
        start();
        RecyclerView frees = list(R.id.rv_taste_course);
        network(-1);
        // With no network the tap only toasts 无网络连接.
        tapRow(frees, 0);
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        network(ConnectivityManager.TYPE_WIFI);
        tapRow(frees, 0);
        Intent play = nextStarted();
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        // Four extras are joined in one string, so a single assert checks them together.
        assertEquals("pl101 101 试听：古诗词入门 http://localhost:8765/img/101.png", play.getStringExtra("pl_id") + " " + play.getStringExtra("shareId") + " " + play.getStringExtra("title") + " " + play.getStringExtra("picUrl"));

        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the second row starts nothing at first. Only the dialog's positive button
        // opens SettingActivity.
        tapRow(frees, 1);
        assertNull(nextStarted());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // After the sw_card_net switch is clicked, the same tap plays pl102 and toasts that mobile
        // data is in use.
        setting.findViewById(R.id.sw_card_net).performClick();
        tapRow(frees, 1);
        assertEquals("pl102", nextStarted().getStringExtra("pl_id"));
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
    }

    private int taskDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Counts only dialogs with this exact message. String.valueOf turns a null message
            // into text instead of throwing.
            if (dialog instanceof AlertDialog && "今天已完成3个任务，获得30积分".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) count++;
        }
        return count;
    }

    @Test
    public void personalDataAndReloadWhenShownAgain() throws IOException {
        start();
        SharedPreferences sp = main.getSharedPreferences("mchgroup", 0);
        // The personal answer is stored as JSON under USER_DATA, and its two unread messages show
        // the dot.
        assertTrue(sp.getString("USER_DATA", "").contains("\"unread\":2"));
        // The day the task dialog last showed is saved, compared against DateUtils.getCurrentDay.
        assertEquals(DateUtils.getCurrentDay(), sp.getInt("SHOW_TASKSUC_DIALOG_LASTDAY", 0));
        assertEquals(1, taskDialogs());
        View dot = main.findViewById(R.id.v_unread_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.tv_tab_web).performClick();
        settle();
        // unread becomes 0 in the personal answer before the home tab comes back.
        answer("user/personal").addProperty("unread", 0);
        serve();
        server.getRequests().clear();
        main.findViewById(R.id.tv_tab_host).performClick();
        settle();
        server.getRequests().remove("img/ad.png");
        // Showing home again reloads both personal and home data. They are compared as a set
        // because they may complete in any order.
        assertEquals(new HashSet<>(Arrays.asList("user/personal", "index/host?id=466")), new HashSet<>(server.getRequests()));
        assertEquals(View.GONE, dot.getVisibility());
        // Still one task dialog: the day saved earlier stops a second one on the same day.
        assertEquals(1, taskDialogs());
    }

    @Test
    public void lastVideoSnackbarContinues() {
        // The snackbar's 继续 action opens the last video with cid 21 and vid 7.
        findText(start(), "继续").performClick();
        Intent intent = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("21 7", intent.getStringExtra("cid") + " " + intent.getStringExtra("vid"));
    }

    @Test
    public void lastVideoAtPositionZeroShowsNoSnackbar() throws IOException {
        // With position 0 in the video/last answer, no 继续 action appears.
        answer("video/last").addProperty("position", 0);
        serve();
        assertNull(findText(start(), "继续"));
    }
}
