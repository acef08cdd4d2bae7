/*
 * Drives PolyvDanmakuFragment inside VideoFullActivity, using a fresh pl_id per test. It checks
 * the f_2 view at dv_danmaku through its a, b, getCurrentTime and getDanmakus members. Tests cover
 * calls the fragment gets before its view exists, sending and reloading entries, reactions to
 * player events and activity pause, and cleanup on destroy. Time moves only by idling the main
 * looper for a set duration.
 */
package com.valrira.mchgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.mchgroup.activity.VideoFullActivity;
import com.valrira.mchgroup.fragment.PolyvDanmakuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import dr.f_2;
import dt.d_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PolyvDanmakuFragmentTest {
    private ActivityController<VideoFullActivity> controller;
    private PolyvDanmakuFragment fragment;
    private PolyvVideoView videoView;
    private f_2 danmakuView;

    /** Opens VideoFullActivity as a free course tap does; the fragment's view comes after 2s. */
    @Before
    public void open() {
        // nanoTime gives each test its own id, so entries sent under an earlier id do not show up
        // here.
        controller = Robolectric.buildActivity(VideoFullActivity.class, new Intent().putExtra("pl_id", "pl" + System.nanoTime())).create();
        // Only create has run when the clock moves 2 s; the rest of the lifecycle follows
        // afterwards.
        advance(2000);
        VideoFullActivity activity = controller.start().postCreate(null).resume().visible().get();
        fragment = (PolyvDanmakuFragment) activity.getSupportFragmentManager().getFragments().get(0);
        videoView = (PolyvVideoView) activity.findViewById(R.id.video_view);
        danmakuView = (f_2) activity.findViewById(R.id.dv_danmaku);
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void send(String text) {
        ((EditText) controller.get().findViewById(R.id.et_danmu)).setText(text);
        controller.get().findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void loadAndResumeAreReplayedWhenTheViewComes() {
        // Calls made before the view existed have reached it: a() is true, b() is false, and the
        // view's time equals the player position of at least 2000 ms.
        assertTrue(danmakuView.a());
        assertFalse(danmakuView.b());
        assertTrue(videoView.getCurrentPosition() >= 2000);
        assertEquals(videoView.getCurrentPosition(), danmakuView.getCurrentTime());
    }

    @Test
    public void sentDanmakuIsShownAndLoadedBack() {
        // Whitespace-only text is refused with a toast and adds nothing.
        send("  ");
        assertEquals("发送信息不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(danmakuView.getDanmakus().isEmpty());
        send("好课");
        d_2 shown = danmakuView.getDanmakus().get(0);
        // The fields are compared as one joined string. The last term is the entry's time minus
        // the view's current time, 100 ms.
        assertEquals("好课 1 -1 -16777216 -16711936 100", shown.b + " " + shown.type + " " + shown.e + " " + shown.h + " " + shown.i + " " + (shown.time - danmakuView.getCurrentTime()));
        // j follows screen density: at density 1.0 it is (1.0 - 0.6) * 16 = 6.4.
        assertEquals((controller.get().getResources().getDisplayMetrics().density - 0.6f) * 16, shown.j, 0.001);

        // Reloading by the same pl_id brings the sent entry back, now with e equal to Color.WHITE.
        fragment.loadVideoDanmu(controller.get().getIntent().getStringExtra("pl_id"), videoView);
        assertEquals("好课", danmakuView.getDanmakus().get(0).b);
        assertEquals(Color.WHITE, danmakuView.getDanmakus().get(0).e);

        ConnectivityManager manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info means no connection, so sending only toasts.
        shadowOf(manager).setActiveNetworkInfo(null);
        send("再来");
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerEventsDriveTheView() {
        // Each call leaves b() as asserted after it. updateDanmu(false) and refreshDanmu(true)
        // both leave it true, and onPlayResume and refreshDanmu(false) leave it false.
        fragment.onPlayProgress();
        assertTrue(danmakuView.b());
        fragment.onPlayResume();
        assertFalse(danmakuView.b());
        fragment.updateDanmu(false);
        assertTrue(danmakuView.b());
        fragment.refreshDanmu(true);
        assertTrue(danmakuView.b());
        fragment.refreshDanmu(false);
        assertFalse(danmakuView.b());

        fragment.onPlayProgress();
        // Paused player, seekDanmu, 600 ms, setVid, then 300 ms must leave the view at time 300;
        // both the order and the delays are part of the check.
        videoView.pause();
        fragment.seekDanmu();
        advance(600);
        videoView.setVid("pl");
        advance(300);
        assertEquals(300, danmakuView.getCurrentTime());

        controller.pause();
        // Pausing the activity makes the view INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, danmakuView.getVisibility());
        // stopDanmu leaves b() true and the view's time at 0.
        fragment.stopDanmu();
        assertTrue(danmakuView.b());
        assertEquals(0, danmakuView.getCurrentTime());
    }

    @Test
    public void destroyReleasesTheView() throws Exception {
        // Destroy follows seekDanmu and onPlayProgress. Afterwards a() is false and the handler
        // holds no message 12 or 13.
        fragment.seekDanmu();
        fragment.onPlayProgress();
        controller.pause().stop().destroy();
        assertFalse(danmakuView.a());
        // The handler field is private, so it is read by reflection; renaming the field breaks
        // this test.
        Field field = PolyvDanmakuFragment.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(fragment);
        assertFalse(handler.hasMessages(12) || handler.hasMessages(13));
    }
}
