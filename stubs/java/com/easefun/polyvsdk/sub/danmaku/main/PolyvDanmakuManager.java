package com.easefun.polyvsdk.sub.danmaku.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easefun.polyvsdk.sub.danmaku.auxiliary.BilibiliDanmakuTransfer;
import com.easefun.polyvsdk.sub.danmaku.auxiliary.PolyvDanmakuTransfer;
import com.easefun.polyvsdk.sub.danmaku.entity.PolyvDanmakuEntity;
import com.easefun.polyvsdk.sub.danmaku.entity.PolyvDanmakuInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video cloud's danmaku service (a remote service is not rebuilt here): the
 * danmaku sent in this process are kept per video and answered back by getDanmaku.
 */
public class PolyvDanmakuManager {
    /**
     * Unlike the SDK, which sends danmaku to the video cloud, SENT keeps them in this process
     * only; being static and never cleared, it is shared by every manager, so danmaku sent in one
     * test stay visible to later ones in the same JVM.
     */
    private static final Map<String, List<PolyvDanmakuInfo>> SENT = new HashMap<>();
    private Context context;

    public PolyvDanmakuManager(Context context) {
        this.context = context;
    }

    public void getDanmaku(String vid, int pageId, GetDanmakuListener listener) {
        final List<PolyvDanmakuInfo> infos = SENT.containsKey(vid) ? new ArrayList<>(SENT.get(vid)) : new ArrayList<PolyvDanmakuInfo>();
        listener.success(new dw.a_2() {
            @Override
            public List<dt.d_2> a(du.c_2 config) {
                List<dt.d_2> danmakus = new ArrayList<>();
                for (PolyvDanmakuInfo info : infos) {
                    dt.d_2 danmaku = config.u.a(BilibiliDanmakuTransfer.toBilibiliFontMode(info.fontMode));
                    if (danmaku != null) {
                        danmaku.b = info.msg;
                        danmaku.e = info.fontColor;
                        danmaku.j = Float.parseFloat(info.fontSize);
                        danmaku.d(PolyvDanmakuTransfer.toMillis(info.time));
                        danmakus.add(danmaku);
                    }
                }
                return danmakus;
            }
        }, new PolyvDanmakuEntity());
    }

    public void sendDanmaku(PolyvDanmakuInfo info, SendDanmakuListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.fail(new IOException("no network"));
            return;
        }
        if (!SENT.containsKey(info.vid)) {
            SENT.put(info.vid, new ArrayList<PolyvDanmakuInfo>());
        }
        SENT.get(info.vid).add(info);
        listener.success(info.msg);
    }

    public interface GetDanmakuListener {
        void success(dw.a_2 danmakuParser, PolyvDanmakuEntity polyvDanmakuEntity);

        void fail(Throwable throwable);
    }

    public interface SendDanmakuListener {
        void success(String message);

        void fail(Throwable throwable);
    }
}
