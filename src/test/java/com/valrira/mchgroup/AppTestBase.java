/*
 * Shared setup for the app tests. One ApiStubServer per test class answers from a JSON file. Each
 * test resets that file from stubs/data/api.json, and may edit it and rewrite it through serve.
 * Helpers drive the app on Robolectric's main looper: startMain walks from the guide to
 * MainActivity, await and settle run the looper until a condition holds or requests stop, and
 * tapRow and findText act on views. Tests see which paths the app asked for through
 * server.getRequests.
 */
package com.valrira.mchgroup;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrira.mchgroup.activity.GuideActivity;
import com.valrira.mchgroup.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in on the port of api_base_url with data the test writes, and the app from
 * its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiStubServer server;
    private static final File DATA = new File("target/api-test.json");
    /**
     * Per-test stub data keyed by request path; each key's data member is what answer returns for
     * editing.
     */
    protected JsonObject data;

    /** On the port of api_base_url. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Given the file rather than its contents, so edits written by serve take effect without
        // restarting the server.
        server = new ApiStubServer(8765, DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetData() throws IOException {
        try (FileReader reader = new FileReader("stubs/data/api.json")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        // Written before the log is cleared, so every test starts from unmodified stub data and an
        // empty request list.
        serve();
        server.getRequests().clear();
    }

    /** Writes data for the stand-in to answer from. */
    protected void serve() throws IOException {
        Files.write(DATA.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    protected JsonObject answer(String key) {
        // Returns the live nested object, so addProperty on it changes data. The change reaches
        // the app only after serve.
        return data.getAsJsonObject(key).getAsJsonObject("data");
    }

    /** The launcher, its 进入 button, then MainActivity with the home data loaded. */
    protected MainActivity startMain() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        // The button starts MainActivity by intent, which Robolectric only records. So the intent
        // is taken and the activity is built from it by hand.
        guide.findViewById(R.id.btn_enter).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits for the home requests to finish, so callers start from loaded data.
        settle();
        return main;
    }

    /** Runs the main looper until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // A 10 s real-time limit. Each pass sleeps 15 ms, so the loop makes at most about 600
        // passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
        }
    }

    /** Runs the main looper until no request has come for a while. */
    protected static void settle() {
        int quiet = 0;
        int count = -1;
        // quiet counts consecutive passes in which the request count did not change. count starts
        // at -1, so the first pass never counts. At 15 ms per pass, 30 quiet passes means roughly
        // 450 ms with no new request.
        while (quiet < 30) {
            quiet = count == server.getRequests().size() ? quiet + 1 : 0;
            count = server.getRequests().size();
            idle();
        }
    }

    /** Waits a little in real time, then runs the main looper. */
    protected static void idle() {
        try {
            // The real-time pause gives work on other threads time to post results before the
            // queued main-looper tasks run.
            Thread.sleep(15);
        } catch (InterruptedException e) {
            // Wrapped so callers need not declare InterruptedException.
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started. */
    protected static Intent nextStarted() {
        // Each call removes and returns the oldest recorded start, so a second call gives the next
        // one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view under root whose text is text, or null. */
    protected static View findText(View root, String text) {
        // Depth first, returning the first match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on the row at position, a second after the last one. */
    protected static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row must be laid out. For an off-screen position this is null and the next line
        // fails.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Two pixels inside the row's top-left corner, in the list's coordinates, so
        // findChildViewUnder resolves to this row.
        float x = row.getLeft() + 2;
        float y = row.getTop() + 2;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time with an event time 50 ms later makes a short tap, which a GestureDetector
        // reports through onSingleTapUp.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
