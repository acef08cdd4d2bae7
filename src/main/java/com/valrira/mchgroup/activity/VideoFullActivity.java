/*
 * Plays the video named by the pl_id extra and adds a danmaku fragment over it. The fragment is
 * given the same id and video view, so comments follow playback, and typed text is sent through
 * it. Leaving the screen pauses both.
 */
package com.valrira.mchgroup.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.mchgroup.R;
import com.valrira.mchgroup.fragment.PolyvDanmakuFragment;

/**
 * 全屏播放：播放 pl_id，弹幕层盖在播放器上
 */
public class VideoFullActivity extends AppCompatActivity {
    private PolyvVideoView videoView;
    private PolyvDanmakuFragment danmakuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full);
        videoView = findViewById(R.id.video_view);
        final EditText etDanmu = findViewById(R.id.et_danmu);
        String plId = getIntent().getStringExtra("pl_id");
        danmakuFragment = new PolyvDanmakuFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_danmu, danmakuFragment).commit();
        // The view gets its id before the danmaku layer is loaded against it.
        videoView.setVid(plId);
        danmakuFragment.loadVideoDanmu(plId, videoView);
        danmakuFragment.resumeDanmu();
        //发送弹幕
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the edit text's current content as it is; the field is not cleared
                // afterwards.
                danmakuFragment.sendDanmu(videoView, etDanmu.getText().toString(), "roll", "16", Color.WHITE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
        // Pausing the danmaku as well keeps comments from scrolling on while the video is stopped.
        danmakuFragment.pauseDanmu();
    }
}
