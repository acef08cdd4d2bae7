package com.easefun.polyvsdk.video;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the video cloud SDK's player (a player is not rebuilt here): a plain view whose
 * position is the time played since setVid, held while paused.
 */
public class PolyvVideoView extends View {
    private String vid;
    private long playedBefore;
    private long startedAt = -1;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the video from its start.
     */
    public void setVid(String vid) {
        // Unlike the SDK player, which loads and plays the video, setVid only restarts a clock;
        // nothing is fetched or shown.
        this.vid = vid;
        playedBefore = 0;
        startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        playedBefore = getCurrentPosition();
        startedAt = -1;
    }

    public int getCurrentPosition() {
        return (int) (startedAt == -1 ? playedBefore : playedBefore + SystemClock.uptimeMillis() - startedAt);
    }
}
