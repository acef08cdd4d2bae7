/*
 * Overlays danmaku (timed on-screen messages) on a PolyvVideoView. setVideoDanmu stores the video
 * and asks danmuManager for its message list, and getDanmakuListener hands the parsed result,
 * together with danmuConfig, to danmuView. onActivityCreated must run initView before initDanmu;
 * any loadDanmu or resumeDanmu call made earlier is recorded in pendingLoad or pendingResume and
 * replayed at the end of initDanmu. The playback hooks flip isDanmuEnabled, topDanmuEnabled and
 * bottomDanmuEnabled, and a Handler runs delayed work through message 12 (the syncDanmu loop) and
 * message 13 (onPlayProgress). sendDanmu shows the user's message locally before posting it, and
 * onDestroy drops pending messages and the view.
 */
package com.valrira.mchgroup.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valrira.mchgroup.R;
import com.valrira.mchgroup.utils.NetworkUtils;
import com.easefun.polyvsdk.sub.danmaku.auxiliary.BilibiliDanmakuTransfer;
import com.easefun.polyvsdk.sub.danmaku.auxiliary.PolyvDanmakuTransfer;
import com.easefun.polyvsdk.sub.danmaku.entity.PolyvDanmakuEntity;
import com.easefun.polyvsdk.sub.danmaku.entity.PolyvDanmakuInfo;
import com.easefun.polyvsdk.sub.danmaku.main.PolyvDanmakuManager;
import com.easefun.polyvsdk.video.PolyvVideoView;

import dr.f_2;

import java.util.HashMap;

public class PolyvDanmakuFragment extends Fragment {
    private static final String TAG = PolyvDanmakuFragment.class.getSimpleName();
    private View rootView;
    /**
     * Null until initView runs and again after releaseDanmu; the public methods test it first, so
     * calls before onActivityCreated or after onDestroy skip the view.
     */
    private f_2 danmuView;
    /**
     * Set true by updateDanmu and false by refreshDanmu; message 13 is posted, and acts on
     * arrival, only while it is true.
     */
    private boolean isDanmuEnabled;
    private PolyvDanmakuManager danmuManager;
    private du.c_2 danmuConfig;

    /**
     * Set when loadDanmu runs before danmuManager exists or resumeDanmu runs before danmuView
     * exists; initDanmu replays both using the stored videoId and videoIndex.
     */
    private boolean pendingLoad;
    private boolean pendingResume;

    /**
     * Both start true. updateDanmu clears topDanmuEnabled for progress calls and
     * bottomDanmuEnabled otherwise, and refreshDanmu sets them back.
     */
    private boolean topDanmuEnabled = true, bottomDanmuEnabled = true;

    // 载入弹幕
    private PolyvDanmakuManager.GetDanmakuListener getDanmakuListener;
    // 发送弹幕
    private PolyvDanmakuManager.SendDanmakuListener sendDanmakuListener;
    // 弹幕回调
    private dr.c_2.a_2 danmuCallback;

    private PolyvVideoView videoView;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread constructing the
     * fragment. Because message 13 checks isDanmuEnabled again on arrival, a refreshDanmu within
     * its 30 ms delay cancels its effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    syncDanmu();
                    break;
                case 13:
                    if (isDanmuEnabled) {
                        onPlayProgress();
                    }
                    break;
            }
        }
    };
    private String videoId;
    private int videoIndex;
    /**
     * -1 means unset. syncDanmu records the position at the start of a sync loop and the latest
     * position seen since, and resets both to -1 when the loop ends.
     */
    private long startPosition = -1, maxPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the view is recreated, so the danmuView
        // found in initView comes from the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.polyv_fragment_player_danmu, container, false);
        }
        return rootView;
    }

    public void loadVideoDanmu(String videoId, PolyvVideoView videoView) {
        // pageId -1 reaches danmuManager.getDanmaku unchanged.
        setVideoDanmu(videoId, -1, videoView);
    }

    public void setVideoDanmu(String videoId, int pageId, PolyvVideoView videoView) {
        // The fields are stored before loadDanmu, so a deferred load replayed from initDanmu uses
        // this video and page.
        this.videoView = videoView;
        this.videoId = videoId;
        this.videoIndex = pageId;
        loadDanmu(videoId, pageId);
    }

    private void initView() {
        // Must run before initDanmu, which calls danmuView without a null check.
        danmuView = rootView.findViewById(R.id.dv_danmaku);
    }

    private void initDanmu() {
        danmuManager = new PolyvDanmakuManager(getContext());

        // The two maps share the keys 1, 5 and 4 and reach danmuConfig through the a(HashMap) and
        // b(HashMap) calls in the chain below.
        HashMap<Integer, Integer> maxMap = new HashMap<>();
        maxMap.put(1, 5);
        maxMap.put(5, 2);
        maxMap.put(4, 2);

        HashMap<Integer, Boolean> overlappingMap = new HashMap<>();
        overlappingMap.put(1, true);
        overlappingMap.put(5, true);
        overlappingMap.put(4, true);

        // getDanmakuListener passes this danmuConfig with every parsed list and showDanmu reads
        // from it, so it must be set before either runs.
        danmuConfig = du.c_2.a();
        danmuConfig
                .a(2, 2.0f)
                .a(false)
                .b(1.6f)
                .a(1.3f)
                .a(maxMap)
                .b(overlappingMap);

        danmuView.b(false);
        danmuView.a(false);

        getDanmakuListener = new PolyvDanmakuManager.GetDanmakuListener() {
            @Override
            public void success(dw.a_2 danmakuParser, PolyvDanmakuEntity polyvDanmakuEntity) {
                // danmuView is null after releaseDanmu, so a response arriving after onDestroy is
                // dropped; failures are ignored.
                if (danmuView != null) {
                    danmuView.a(danmakuParser, danmuConfig);
                }
            }

            @Override
            public void fail(Throwable throwable) {

            }
        };

        sendDanmakuListener = new PolyvDanmakuManager.SendDanmakuListener() {
            @Override
            public void success(String message) {
            }

            @Override
            public void fail(Throwable throwable) {
                // Only a failure while NetworkUtils reports type -1 shows a toast; other failures
                // and all successes are silent.
                if (NetworkUtils.getNetworkType(getContext()) == -1) {
                    showToast("无网络连接");
                }
            }
        };

        // Does the same steps as the second branch of resumeDanmu: it gives danmuView the player's
        // current position, then posts message 13 after 30 ms while isDanmuEnabled. resumeDanmu
        // installs this callback when danmuView.a() is false.
        danmuCallback = new dr.c_2.a_2() {
            @Override
            public void a() {
                if (danmuView != null) {
                    danmuView.a(videoView.getCurrentPosition());
                    if (isDanmuEnabled) {
                        handler.sendEmptyMessageDelayed(13, 30);
                    }
                }
            }

            @Override
            public void a(dt.f_2 timer) {
            }

            @Override
            public void b() {
            }

            @Override
            public void a(dt.d_2 danmaku) {
            }
        };

        if (pendingLoad) {
            loadDanmu(videoId, videoIndex);
        }

        if (pendingResume) {
            resumeDanmu();
        }
    }

    private void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 载入弹幕
     */
    private void loadDanmu(String videoId, int pageId) {
        // Without danmuManager the request is only flagged, and initDanmu later issues it with the
        // stored videoId and videoIndex.
        if (danmuManager != null) {
            if (danmuView != null) {
                danmuView.e();
            }
            danmuManager.getDanmaku(videoId, pageId, getDanmakuListener);
        } else {
            pendingLoad = true;
        }
    }

    public void resumeDanmu() {
        if (danmuView != null) {
            // While danmuView.a() is false, only the callback is registered and its a() does the
            // positioning when invoked; otherwise the positioning is done here.
            if (!danmuView.a()) {
                danmuView.setCallback(danmuCallback);
            } else {
                danmuView.a(videoView.getCurrentPosition());
                if (isDanmuEnabled)
                    handler.sendEmptyMessageDelayed(13, 30);
            }
        } else {
            pendingResume = true;
        }
    }

    public void pauseDanmu() {
        if (danmuView != null) {
            danmuView.g();
        }
    }

    public void stopDanmu() {
        if (danmuView != null) {
            danmuView.f();
        }
    }

    public void onPlayProgress() {
        updateDanmu(true);
    }

    public void updateDanmu(boolean isProgress) {
        // Example: onPlayProgress passes true, so topDanmuEnabled becomes false while
        // bottomDanmuEnabled keeps its value; isDanmuEnabled becomes true either way.
        if (isProgress) {
            topDanmuEnabled = false;
        } else {
            bottomDanmuEnabled = false;
        }
        isDanmuEnabled = true;

        if (danmuView != null && danmuView.a()) {
            danmuView.c();
        }
    }

    public void onPlayResume() {
        refreshDanmu(true);
    }

    public void refreshDanmu(boolean isProgress) {
        // Continues only when isProgress equals bottomDanmuEnabled. onPlayResume passes true and
        // continues while bottomDanmuEnabled is true; a false argument continues only after
        // updateDanmu(false) has cleared it.
        if (!(bottomDanmuEnabled && isProgress || !bottomDanmuEnabled && !isProgress)) {
            return;
        }
        isDanmuEnabled = false;

        if (danmuView != null && danmuView.a() && danmuView.b()) {
            // With isProgress false this branch restores bottomDanmuEnabled, restarts syncing
            // through seekDanmu, and calls d() only if topDanmuEnabled is also true; with true it
            // restores topDanmuEnabled and calls d().
            if (!bottomDanmuEnabled) {
                bottomDanmuEnabled = true;
                seekDanmu();
                if (topDanmuEnabled)
                    danmuView.d();
            } else {
                topDanmuEnabled = true;
                danmuView.d();
            }
        }
    }

    /**
     * 释放弹幕资源
     */
    private void releaseDanmu() {
        // Removing message 12 ends the sync loop, which would otherwise keep rescheduling itself
        // from videoView positions after the release.
        handler.removeMessages(12);
        handler.removeMessages(13);
        if (danmuView != null) {
            danmuView.e();
            danmuView = null;
        }
    }

    /**
     * 同步弹幕位置
     */
    public void seekDanmu() {
        // Starts the sync loop only while danmuView exists; syncDanmu itself also needs videoView.
        if (danmuView != null) {
            syncDanmu();
        }
    }

    /**
     * 同步弹幕位置
     */
    private void syncDanmu() {
        if (videoView == null)
            return;
        // Example: a first call at 5000 ms sets both markers to 5000 and schedules message 12 in
        // 300 ms. If the next call reads 4000, that is below startPosition, so danmuView receives
        // 4000, message 13 is posted while enabled, both markers return to -1 and no further step
        // is scheduled.
        if (startPosition == -1) {
            startPosition = videoView.getCurrentPosition();
        }

        long position = videoView.getCurrentPosition();

        // maxPosition -1 means no maximum has been recorded yet, so only the lower bound applies.
        if (position < startPosition || maxPosition != -1 && position > maxPosition) {
            if (danmuView != null) {
                danmuView.a(position);
                if (isDanmuEnabled)
                    handler.sendEmptyMessageDelayed(13, 30);
            }

            startPosition = -1;
            maxPosition = -1;
            return;
        }

        if (position >= startPosition) {
            maxPosition = position;
        }

        // Removing any queued 12 first keeps a single sync step pending even when seekDanmu is
        // called repeatedly.
        handler.removeMessages(12);
        Message syncMsg = handler.obtainMessage();
        syncMsg.what = 12;
        handler.sendMessageDelayed(syncMsg, 300);
    }

    /**
     * 发送弹幕
     */
    public void sendDanmu(PolyvVideoView player, String msg, String fontMode, String fontSize, int fontColor) {
        // msg must be non-null; whitespace-only text shows a toast, and nothing is shown or sent.
        if (msg.trim().length() == 0) {
            showToast("发送信息不能为空！");
            return;
        }
        // 显示在界面上
        showDanmu(msg, fontMode, fontSize, fontColor);

        // 发送至服务器
        String time = player != null ? PolyvDanmakuTransfer.toPolyvDanmakuTime(player.getCurrentPosition()) : "00:00:00";
        // Without a player the time falls back to "00:00:00". The info carries the videoId stored
        // by setVideoDanmu, and danmuManager must already exist, which means initDanmu has run.
        PolyvDanmakuInfo danmakuInfo = new PolyvDanmakuInfo(videoId, msg, time, fontSize, fontMode, fontColor);
        danmuManager.sendDanmaku(danmakuInfo, sendDanmakuListener);
    }

    private void showDanmu(CharSequence danmuStr, String fontMode, String fontSize, int fontColor) {
        // The font mode string is converted before asking danmuConfig.u for a new item. A null
        // item or a missing danmuView skips the local display, but sendDanmu still sends the
        // message.
        dt.d_2 danmu = danmuConfig.u.a(BilibiliDanmakuTransfer.toBilibiliFontMode(fontMode));
        if (danmu != null && danmuView != null) {
            danmu.b = danmuStr;
            danmu.l = 5;
            danmu.m = 1;
            danmu.w = false;
            danmu.d(danmuView.getCurrentTime() + 100);
            // fontSize must parse as an integer, or Integer.parseInt throws. Example: if
            // danmuConfig.b().g() returns 2.0 and fontSize is "20", j becomes (2.0 - 0.6) × 20 =
            // 28.
            danmu.j = (danmuConfig.b().g() - 0.6f) * Integer.parseInt(fontSize);
            danmu.e = fontColor;
            // h is black for every color except black, and white for black, so it always differs
            // from e.
            if (fontColor != Color.BLACK) {
                danmu.h = Color.BLACK;
            } else {
                danmu.h = Color.WHITE;
            }
            danmu.i = Color.GREEN;
            danmuView.a(danmu);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come before initDanmu, which uses danmuView; pending loads and resumes are
        // replayed inside initDanmu.
        initView();
        initDanmu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the public methods skip the view, and no queued sync or progress message
        // remains.
        releaseDanmu();
    }
}
