package dr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the danmaku engine's view (a renderer is not rebuilt here): keeps the danmaku and a
 * clock that runs from prepare until paused or stopped, and draws the text of those shown in the
 * last five seconds.
 */
public class f_2 extends View {
    private final List<dt.d_2> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c_2.a_2 callback;
    private boolean prepared;
    private boolean paused = true;
    private long baseTime;
    private long startedAt;
    public boolean drawingCache;
    public boolean showFps;

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(boolean drawingCache) {
        this.drawingCache = drawingCache;
    }

    public void b(boolean showFps) {
        this.showFps = showFps;
    }

    public void setCallback(c_2.a_2 callback) {
        this.callback = callback;
    }

    /**
     * Prepares from the parser's danmaku, starts the clock and tells the callback.
     */
    public void a(dw.a_2 parser, du.c_2 config) {
        danmakus.clear();
        danmakus.addAll(parser.a(config));
        prepared = true;
        baseTime = 0;
        d();
        if (callback != null) {
            callback.a();
        }
    }

    public boolean a() {
        return prepared;
    }

    public boolean b() {
        return paused;
    }

    public void c() {
        baseTime = getCurrentTime();
        paused = true;
    }

    public void d() {
        startedAt = SystemClock.uptimeMillis();
        paused = false;
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Releases: clears the danmaku, not prepared.
     */
    public void e() {
        danmakus.clear();
        prepared = false;
        f();
    }

    /**
     * Stops: paused at time 0.
     */
    public void f() {
        paused = true;
        baseTime = 0;
    }

    public void g() {
        setVisibility(INVISIBLE);
    }

    /**
     * Seeks to time.
     */
    public void a(long time) {
        baseTime = time;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        return paused ? baseTime : baseTime + SystemClock.uptimeMillis() - startedAt;
    }

    public void a(dt.d_2 danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    public List<dt.d_2> getDanmakus() {
        return danmakus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = getCurrentTime();
        float y = 0;
        // Unlike the engine's view, which moves rolling danmaku across the screen, each danmaku
        // here is drawn standing at the left edge, one text size below the last, while its time
        // lies within the past 5000 ms.
        for (dt.d_2 danmaku : danmakus) {
            if (danmaku.time <= now && now - danmaku.time < 5000) {
                paint.setColor(danmaku.e);
                paint.setTextSize(danmaku.j);
                y += danmaku.j;
                canvas.drawText(danmaku.b.toString(), 0, y, paint);
            }
        }
        if (!paused) {
            postInvalidateDelayed(100);
        }
    }
}
